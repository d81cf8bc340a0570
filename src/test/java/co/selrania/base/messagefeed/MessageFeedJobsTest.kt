/*
 * Each test seeds the shared StandIn server through FromTheStart (a customer, feel-good entries,
 * accounts, SIM states, specs), starts the main activity signed in, and idles until a feed card's
 * text is shown. It then taps a card button and checks the nav controller's destination, or the
 * next started activity. Because the server's state outlives each test, `stop` resets roaming and
 * removes by id prefix the entries the tests added, before stopping the start.
 */
package co.selrania.base.messagefeed

import android.content.Context
import android.telephony.TelephonyManager
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.standin.Account
import co.selrania.standin.Bill
import co.selrania.standin.FeelGoodEntry
import co.selrania.standin.SimCardState
import co.selrania.standin.Spec
import co.selrania.standin.UsageBundle
import co.selrania.standin.repositories
import co.selrania.standin.simCards
import co.selrania.standin.usage
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The message feed's cards on the usage overview from the app's start, each leading where its code
 * leads (the check-up card's way into the check-up runs in CheckUpJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class MessageFeedJobsTest {

    /**
     * FromTheStart is a single object, so every test works on the same server and start.
     */
    private val start = FromTheStart

    /**
     * Kept as a getter so each use reaches the TelephonyManager of the current test's application;
     * Robolectric creates a new application for every test.
     */
    private val telephony get() = shadowOf(start.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

    @After
    fun stop() {
        // Roaming is set on the shadow, and later tests would see it if it were not turned off
        // here.
        telephony.setIsNetworkRoaming(false)
        // The stand-in outlives the test: the message would reach every postpaid customer after it.
        start.server.usage.feelGood.removeIf { it.id.startsWith("fg-jobs-") }
        // Removes, through the map's key view, the REDEEM specs that the redeem test adds, so they
        // are gone from the server's map as well.
        start.server.repositories.specs.keys.removeIf { it.startsWith("REDEEM") }
        start.stop()
    }

    @Test
    fun roamingLeadsToTheUsageAlertsAndAFeelGoodMessageShows() {
        val now = System.currentTimeMillis()
        // The id carries `now`, so `stop` can find the entry by its prefix and the asserted title
        // is unique. The two last values make the entry valid from one minute before now until one
        // day after (86_400_000 ms).
        start.server.usage.feelGood += FeelGoodEntry("fg-jobs-$now", "Thank you $now", "For being with us", "postpay", "cpr-b2c", now - 60_000, now + 86_400_000)
        // Only the username is needed; the customer gets a data bundle for the overview to show.
        val (username, _) = start.customer { bundles += UsageBundle("data", "Data", "GB", 2.0) }
        telephony.setIsNetworkRoaming(true)
        val main = start.startMain(username)
        val roaming = main.getString(R.string.feed_message_userroaming_title)
        // The feed loads asynchronously, so the test idles until the roaming card's title appears
        // rather than asserting straight away.
        start.idleUntil { roaming in main.shown() }
        val shown = main.shown()
        // On failure, the message lists everything shown.
        assertTrue("$shown", roaming in shown && "Thank you $now" in shown)
        start.tap(main, main.getString(R.string.feed_message_userroaming_primarycta_title))
        assertEquals(R.id.usageAlertOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun prepaidCreditCardsLeadToTheTopUps() {
        // 2 euro left (below 5), and the credit runs out in three days.
        val (username, lines) = start.customer("PrePaid Mobile") {
            plan.category = "PrePaid Mobile"
            credit = 2.0
            nextBillingMillis = System.currentTimeMillis() + 3 * 86_400_000L
            bundles += UsageBundle("data", "Data", "GB", 2.0)
        }
        val main = start.startMain(username)
        val almostEmpty = main.getString(R.string.feed_message_creditalmostempty_title)
        // Waits on one card's title, then asserts that both credit cards are present.
        start.idleUntil { almostEmpty in main.shown() }
        assertTrue("${main.shown()}", main.shown().containsAll(listOf(almostEmpty, main.getString(R.string.feed_message_creditwillexpire_title))))
        start.tap(main, main.getString(R.string.feed_message_creditalmostempty_primarycta_title))
        assertEquals(R.id.topUpOverview, main.navController.currentDestination?.id)

        // Topped up meanwhile: back on the overview the credit has grown, and its card leads to the top-ups made.
        lines.single().credit = 22.0
        // Back on the usage overview, the feed loads again and now sees the credit of 22.0 set
        // just above.
        main.onBackPressedDispatcher.onBackPressed()
        val increased = main.getString(R.string.feed_message_creditincreased_title)
        start.idleUntil { increased in main.shown() }
        // With the credit at 22.0, the almost-empty card must be gone as well as the increased
        // card shown.
        assertTrue("${main.shown()}", increased in main.shown() && almostEmpty !in main.shown())
        start.tap(main, main.getString(R.string.feed_message_creditincreased_primarycta_title))
        assertEquals(R.id.topUpHistory, main.navController.currentDestination?.id)
    }

    @Test
    fun invoiceCardsLeadToThePaymentAndTheInvoice() {
        // The default customer, with a single line whose number keys the account below.
        val (username, lines) = start.customer()
        val msisdn = lines.single().msisdn
        val today = LocalDate.now()
        // The account id is built from the line's number. N1 was issued two days ago and is due in
        // twelve days. O1 was issued 40 days ago and was due 20 days ago, so it is overdue.
        start.server.repositories.accounts["ACC$msisdn"] = Account("ACC$msisdn", msisdn).apply {
            bills += Bill("N1", 31.0, today.minusDays(2).toString(), today.plusDays(12).toString())
            bills += Bill("O1", 17.0, today.minusDays(40).toString(), today.minusDays(20).toString())
        }
        val main = start.startMain(username)
        val newInvoice = main.getString(R.string.feed_message_newinvoice_secondarycta_title)
        val overdue = main.getString(R.string.feed_message_invoiceoverdue_secondarycta_title)
        // Waits until both cards' secondary buttons are shown; the assertion that follows reports
        // what was shown if the wait timed out.
        start.idleUntil { main.shown().containsAll(listOf(newInvoice, overdue)) }
        assertTrue("${main.shown()}", main.shown().containsAll(listOf(newInvoice, overdue)))
        // The new invoice's button pays; the overdue one's second button opens that invoice.
        val payNew = listOf(R.string.feed_message_newinvoice_primarycta_title_invoice, R.string.feed_message_newinvoice_primarycta_title_outstandingamount).map { main.getString(it) }
        // Taps whichever pay label is shown first.
        start.tap(main, main.shown().first { it in payNew })
        assertEquals(R.id.paymentMethod, main.navController.currentDestination?.id)
        // Returning from the payment screen rebuilds the overview, so the test waits for the
        // overdue card again before tapping it.
        main.onBackPressedDispatcher.onBackPressed()
        start.idleUntil { overdue in main.shown() }
        start.tap(main, overdue)
        assertEquals(R.id.invoiceDetail, main.navController.currentDestination?.id)
    }

    @Test
    fun theLineSwitchPromoLeadsToMore() {
        // The customer is given two lines.
        val (username, _) = start.customer(lineCount = 2)
        // The user signed in before this start, and the sign-in loaded the lines.
        StandIn.signInAtLaunch(username)
        // The authentication work runs to completion before the activity starts, so the lines are
        // already loaded when the overview builds its feed.
        runBlocking { start.get<DataSyncManager>().onAuthenticated() }
        val main = start.startMain(username)
        val promo = main.getString(R.string.feed_message_mobilelineswitchpromo_title)
        start.idleUntil { promo in main.shown() }
        start.tap(main, main.getString(R.string.feed_message_mobilelineswitchpromo_primarycta_title))
        assertEquals(R.id.moreOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun aPendingActivationLeadsToTheActivation() {
        val (username, lines) = start.customer()
        // The line's SIM card is recorded on the server with the status "Activation in progress".
        start.server.simCards[lines.single().msisdn] = SimCardState(lines.single().msisdn).apply { status = "Activation in progress" }
        val main = start.startMain(username)
        val pending = main.getString(R.string.feed_message_pendingactivationcard_primarycta_title)
        start.idleUntil { pending in main.shown() }
        start.tap(main, pending)
        // This card starts another activity instead of navigating, so the check reads the class of
        // the next started intent.
        assertEquals("co.selrania.base.mobileonboarding.MOActivity", start.nextStarted()?.component?.className)
    }

    @Test
    fun redeemingTheCreditLeadsToTheDataOptions() {
        val (username, lines) = start.customer("PrePaid Mobile") {
            plan.category = "PrePaid Mobile"
            credit = 8.0
        }
        // The spec id is REDEEM plus the last six digits of the line's number, unique per customer
        // and removable by prefix in `stop`. It is priced at a monthly 5.0, against a credit of
        // 8.0.
        val data = Spec("REDEEM" + lines.single().msisdn.takeLast(6), "Data 1 GB", "Option", monthly = 5.0, subcategory = "Data bundles", serviceType = "MOBILE_INTERNET")
        start.server.repositories.specs[data.id] = data
        val main = start.startMain(username)
        val redeem = main.getString(R.string.feed_message_remainingcallcredit_cta)
        start.idleUntil { redeem in main.shown() }
        start.tap(main, redeem)
        assertEquals(R.id.optionDetail, main.navController.currentDestination?.id)
    }
}
