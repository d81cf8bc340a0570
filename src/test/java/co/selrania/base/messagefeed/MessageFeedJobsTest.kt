package co.selrania.base.messagefeed

import android.content.Context
import android.telephony.TelephonyManager
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.standin.FeelGoodEntry
import co.selrania.standin.UsageBundle
import co.selrania.standin.usage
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

    private val start = FromTheStart

    private val telephony get() = shadowOf(start.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

    @After
    fun stop() {
        telephony.setIsNetworkRoaming(false)
        // The stand-in outlives the test: the message would reach every postpaid customer after it.
        start.server.usage.feelGood.removeIf { it.id.startsWith("fg-jobs-") }
        start.stop()
    }

    @Test
    fun roamingLeadsToTheUsageAlertsAndAFeelGoodMessageShows() {
        val now = System.currentTimeMillis()
        start.server.usage.feelGood += FeelGoodEntry("fg-jobs-$now", "Thank you $now", "For being with us", "postpay", "cpr-b2c", now - 60_000, now + 86_400_000)
        val (username, _) = start.customer { bundles += UsageBundle("data", "Data", "GB", 2.0) }
        telephony.setIsNetworkRoaming(true)
        val main = start.startMain(username)
        val roaming = main.getString(R.string.feed_message_userroaming_title)
        start.idleUntil { roaming in main.shown() }
        val shown = main.shown()
        assertTrue("$shown", roaming in shown && "Thank you $now" in shown)
        start.tap(main, main.getString(R.string.feed_message_userroaming_primarycta_title))
        assertEquals(R.id.usageAlertOverview, main.navController.currentDestination?.id)
    }
}
