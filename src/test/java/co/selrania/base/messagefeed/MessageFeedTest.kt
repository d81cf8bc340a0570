/*
 * Builds a UsageOverviewViewModel directly on an AppOnStandIn app, with Koin started as the app
 * does. It collects the view model's usage data into a list of message types while idling the main
 * looper, polling until a condition holds. The test checks which cards the signed-in holder's data
 * produces. It then binds an OutOfBundleCheckupCard to a NavHostController with a navigator that
 * only records destinations, and clicks the card's start button to see where it leads. Roaming is
 * set on the TelephonyManager shadow and reset after each test.
 */
package co.selrania.base.messagefeed

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ContextThemeWrapper
import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import co.selrania.base.R
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.messagefeed.cards.OutOfBundleCheckupCard
import co.selrania.base.usage.overview.UsageOverviewViewModel
import co.selrania.base.usage.signInOnNewLine
import co.selrania.base.usage.startKoinWithTheApp
import co.selrania.standin.FeelGoodEntry
import co.selrania.standin.UsageBundle
import co.selrania.standin.usage
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message feed of the usage overview, as its view model loads it from the app's feed sync on the
 * stand-in: which cards the user's data gives, and where a card leads.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFeedTest {

    /**
     * JUnit makes a new instance per test, so each test has its own host and app.
     */
    private val host = AppOnStandIn()
    private val app = host.app
    /**
     * The theme is applied so the card's views inflate with the app theme's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyBase)
    private val telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

    @Before
    fun startKoinAsTheAppDoes() = startKoinWithTheApp(app)

    @After
    fun stop() {
        // Stops Koin so the next test's `@Before` can start it again.
        stopKoin()
        telephony.setIsNetworkRoaming(false)
    }

    /** Stands in for the fragments of the main graph: a destination the controller can enter. */
    @Navigator.Name("screen")
    private class Screens : Navigator<NavDestination>() {
        /**
         * A plain NavDestination is enough for the controller to hold an id and make it current.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returns the destination unchanged, so every navigation succeeds and becomes the current
         * destination without showing anything.
         */
        override fun navigate(destination: NavDestination, args: android.os.Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
            destination
    }

    /** The contract holder of a postpaid line whose plan offers out-of-bundle limits, none set. */
    private fun signInAsHolder() {
        // The line's next billing is one day ahead (86_400_000 ms). The plan offers the
        // out-of-bundle limits 0, 10 and 20, and the line has one data bundle.
        host.signInOnNewLine("Noor", "Jacobs", scope = "openid sales profile") {
            nextBillingMillis = System.currentTimeMillis() + 86_400_000
            plan.outOfBundleLimits += listOf(0, 10, 20)
            bundles += UsageBundle("data", "Data", "GB", 10.0)
        }
    }

    /** The cards the usage overview shows, once the feed's sync has made [done] hold (10 s at most). */
    private fun feedUntil(done: (List<MessageType>) -> Boolean): List<MessageType> {
        // A new view model on each call, so each call loads the feed afresh.
        val viewModel = UsageOverviewViewModel(app.dataProviders.usage, app.useCases.inbox.getInboxMessagesList)
        var messages: List<MessageType> = emptyList()
        // Collects on the app's client scope. Each emission that carries messages replaces
        // `messages`, so the result is the latest emission's types, in order and with duplicates
        // kept.
        val job = app.target.clientScope.launch {
            viewModel.usageData.collect { data -> data.messages.data?.let { messages = it.map { message -> message.type } } }
        }
        // Collection is already running when the refresh starts the load.
        viewModel.refreshUsageOverview()
        val until = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s of wall clock. On timeout it returns whatever was last
        // collected, so the caller's assertion can print it.
        while (!done(messages) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelling the job stops the collector, so it does not outlive the call or write into a
        // later call's list.
        job.cancel()
        return messages
    }

    @Test
    fun cardsByTheUsersDataAndTheCheckUpCardLeadsToTheCheckUp() {
        signInAsHolder()
        telephony.setIsNetworkRoaming(true)
        // A feel-good message for postpaid customers, and one for prepaid ones, which this user doesn't get.
        val now = System.currentTimeMillis()
        // One entry is aimed at postpaid customers and one at prepaid customers, both valid from
        // one minute ago until one day ahead. The count below expects exactly one feel-good card,
        // so the prepaid entry must be filtered out.
        host.server.usage.feelGood += FeelGoodEntry("fg-post-$now", "Thank you", "For being with us", "postpay", "cpr-b2c", now - 60_000, now + 86_400_000)
        host.server.usage.feelGood += FeelGoodEntry("fg-pre-$now", "Top up", "Double credit", "prepay", "cpr-b2c", now - 60_000, now + 86_400_000)

        val wanted = listOf(MessageType.UserRoaming, MessageType.OutOfBundleCheckup, MessageType.FeelGood)
        val shown = feedUntil { it.containsAll(wanted) }
        assertTrue("$shown", shown.containsAll(wanted))
        assertEquals(1, shown.count { it == MessageType.FeelGood })

        // The check-up card opens the check-up.
        val nav = NavHostController(context)
        nav.navigatorProvider.addNavigator(Screens())
        val screens = nav.navigatorProvider.getNavigator(Screens::class.java)
        // The graph holds only the overview and the check-up, both on the recording navigator, and
        // starts at the overview, so the check-up is the only place the click can lead.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            listOf(R.id.usageOverview, R.id.checkUpOutOfBundle).forEach { id -> addDestination(screens.createDestination().also { it.id = id }) }
            setStartDestination(R.id.usageOverview)
        }
        val card = OutOfBundleCheckupCard(context)
        // Attaching the controller to the card's view lets navigation looked up from the card's
        // buttons find it.
        Navigation.setViewNavController(card, nav)
        // The message needs no data for this card; only its type and id matter to the bind here.
        card.bind(FeedMessage(id = "oob_checkup", type = MessageType.OutOfBundleCheckup, data = null, priority = 1))
        card.findViewById<View>(R.id.btnStart).performClick()
        assertEquals(R.id.checkUpOutOfBundle, nav.currentDestination!!.id)

        // Home again, and the check-up seen: both cards go.
        telephony.setIsNetworkRoaming(false)
        // Marks the check-up as seen at the current time, which together with roaming off should
        // remove both cards.
        app.hasSeenOutOfBundleCheckup = System.currentTimeMillis()
        val after = feedUntil { MessageType.UserRoaming !in it && MessageType.OutOfBundleCheckup !in it }
        assertTrue("$after", MessageType.UserRoaming !in after && MessageType.OutOfBundleCheckup !in after)
    }
}
