package co.selrania.base.usage

import android.widget.CompoundButton
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.MainActivity
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageEvent
import co.selrania.standin.UsageLine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The usage jobs from the app's start: the usage overview that MainActivity opens on, its details
 * and the usage history with its filter, each through the real screens against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class UsageJobsTest {

    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    /** A postpaid line with 6 of 10 GB, 100 of 120 minutes and all of 100 texts left. */
    private fun postpaid(more: UsageLine.() -> Unit = {}): MainActivity {
        val (username, _) = start.customer {
            bundles += UsageBundle("data", "Data", "GB", 10.0).apply { usedUnits = 4.0 }
            bundles += UsageBundle("voice", "Calls", "Minutes", 120.0).apply { usedUnits = 20.0 }
            bundles += UsageBundle("text", "Texts", "SMS", 100.0)
            more()
        }
        return start.startMain(username)
    }

    /** The texts shown that tell [amount] is left. */
    private fun List<String>.left(main: MainActivity, amount: String) =
        count { it.startsWith(main.getString(R.string.usage_amountleft).replace("{{amount}}", amount)) }

    @Test
    fun theOverviewShowsTheDataCallsAndTextsLeft() {
        val main = postpaid()
        val shown = main.shown()
        // 6.0 GB of data in the donut; 100 minutes and 100 texts in the bundle list.
        assertTrue("$shown", "6.0" in shown && shown.left(main, "100") == 2)
    }

    @Test
    fun theOverviewShowsThePrepaidCreditLeft() {
        val (username, _) = start.customer("PrePaid Mobile") {
            credit = 12.5
            bundles += UsageBundle("data", "Data", "GB", 2.0).apply { usedUnits = 0.5 }
        }
        val shown = start.startMain(username).shown()
        assertTrue("$shown", shown.any { "12.50" in it || "12,50" in it })
    }

    @Test
    fun theDetailsShowWhatIsLeftOfEachBundle() {
        val main = postpaid()
        start.tap(main, main.getString(R.string.usage_overview_btn_details))
        assertEquals(R.id.usageDetail, main.navController.currentDestination?.id)
        val shown = main.shown()
        assertTrue("$shown", shown.containsAll(listOf("60%", "83%")))
    }

    @Test
    fun theHistoryFilteredToCallsAndSortedByCost() {
        val now = System.currentTimeMillis()
        val main = postpaid {
            history += UsageEvent(now - 3_600_000, "DATA", 250.0, "MB", 0.0)
            history += UsageEvent(now - 7_200_000, "VOICE", 120.0, "Seconds", 0.5, "0470111222")
            history += UsageEvent(now - 9_000_000, "VOICE", 60.0, "Seconds", 1.25, "0470333444")
            history += UsageEvent(now - 86_400_000, "PAY_BY_MOBILE", null, null, 4.99)
        }
        start.tap(main, main.getString(R.string.usage_overview_btn_details))
        start.tap(main, main.getString(R.string.usage_detail_btn_seehistory))
        assertEquals(R.id.usageHistory, main.navController.currentDestination?.id)
        val all = main.shown()
        assertTrue("$all", all.containsAll(listOf("250 MB", "€0.50", "€1.25")))

        // Calls only, the dearest first.
        start.tap(main, main.getString(R.string.usage_history_filter_header_title))
        assertEquals(R.id.usageHistoryFilter, main.navController.currentDestination?.id)
        listOf(R.id.chipData, R.id.chipTexts, R.id.chipPayByMobile).forEach { main.findViewById<CompoundButton>(it).isChecked = false }
        start.tap(main, main.getString(R.string.usage_history_filter_sorting_costdescending))
        start.tap(main, main.getString(R.string.usage_history_filter_btn_apply))
        assertEquals(R.id.usageHistory, main.navController.currentDestination?.id)
        val calls = main.shown().filter { it.startsWith("€") }
        assertEquals(listOf("€1.25", "€0.50"), calls)
    }
}
