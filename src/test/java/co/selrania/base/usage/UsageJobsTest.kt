package co.selrania.base.usage

import android.view.ViewGroup
import android.widget.CompoundButton
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.MainActivity
import co.selrania.base.usage.overview.usecases.base0.Base0UsageView
import co.selrania.base.usage.overview.usecases.baseunlimited.BaseUnlimitedUsageView
import co.selrania.base.usage.overview.usecases.boy.BoyUsageView
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageEvent
import co.selrania.standin.UsageLine
import co.selrania.standin.repositories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The usage jobs from the app's start: the usage overview that MainActivity opens on, in the
 * visualisation the plan selects, its details and the usage history with its filter, each through the
 * real screens against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class UsageJobsTest {

    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    /** A postpaid line with 6 of 10 GB, 100 of 120 minutes and all of 100 texts left. */
    private fun postpaid(more: UsageLine.() -> Unit = {}): MainActivity {
        // customer returns the username and the customer's lines; only the username is needed
        // here.
        val (username, _) = start.customer {
            // Left: 10 − 4 = 6 GB of data, 120 − 20 = 100 minutes, and 100 of 100 texts.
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

    /** Opens the main screen of a line of [usage] whose plan is [plan] in the catalogue. */
    private fun onPlan(plan: (id: String) -> Spec, usage: UsageLine.() -> Unit): MainActivity {
        val (username, lines) = start.customer(usage = usage)
        // single() throws unless the customer has exactly one line.
        val msisdn = lines.single().msisdn
        // The product id comes from the line's last six digits. The product and the subscription
        // that ties the number to it are both written before startMain opens the app.
        val spec = plan("PLAN" + msisdn.takeLast(6)).also { start.server.repositories.specs[it.id] = it }
        start.server.repositories.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        return start.startMain(username)
    }

    /** The visualisation the overview shows. */
    private fun MainActivity.visualisation() = findViewById<ViewGroup>(R.id.containerUsage).getChildAt(0)

    @Test
    fun aBudgetPlanShowsWhatIsLeftOfTheBudget() {
        val main = onPlan({ Spec(it, "Go Flex", "Post-Paid Mobile", dataRateCost = "0.01") }) {
            // 20 EUR with 5 used leaves the 15 EUR the details below work from.
            bundles += UsageBundle("monetary", "Budget", "EUR", 20.0).apply { usedUnits = 5.0 }
        }
        assertTrue("${main.visualisation()}", main.visualisation() is BoyUsageView)
        // The budget in data at the plan's rate: what is left of it in all.
        val ofTheBudget = main.getString(R.string.usage_overview_subtitle_remaining).substringBefore("{{")
        assertTrue("${main.shown()}", main.shown().any { it.startsWith(ofTheBudget) })
        // The details: the 15 euros left are 1.46 GB at 0.01 euro a MB; the simulator starts with half of it in data.
        start.tap(main, main.getString(R.string.usage_overview_btn_details))
        // Quantity 1 selects the resource's one-form plural for the gigabyte unit.
        main.rows(showing = "0.73 " + main.resources.getQuantityString(R.plurals.core_unit_gigabytes, 1))
    }

    @Test
    fun anUnlimitedPlanShowsTheDataUsed() {
        val main = onPlan({ Spec(it, "Go Unlimited", "Post-Paid Mobile", unlimited = true) }) {
            // With 12 of 100 GB used, the unlimited view shows the used amount, 12.0, and not what
            // is left.
            bundles += UsageBundle("data", "Data", "GB", 100.0).apply { usedUnits = 12.0 }
        }
        assertTrue("${main.visualisation()}", main.visualisation() is BaseUnlimitedUsageView)
        assertTrue("${main.shown()}", "12.0" in main.shown())
    }

    @Test
    fun aPlanRatedByUseShowsWhatWentOutOfBundle() {
        // 3.5 spent out of bundle is expected on screen with two decimals, as 3.50.
        val main = onPlan({ Spec(it, "Go Zero", "Post-Paid Mobile", usageBasedRatePlan = true) }) { outOfBundleSpent = 3.5 }
        assertTrue("${main.visualisation()}", main.visualisation() is Base0UsageView)
        assertTrue("${main.shown()}", main.shown().any { "3.50" in it })
    }

    @Test
    fun theOverviewShowsThePrepaidCreditLeft() {
        val (username, _) = start.customer("PrePaid Mobile") {
            credit = 12.5
            bundles += UsageBundle("data", "Data", "GB", 2.0).apply { usedUnits = 0.5 }
        }
        val shown = start.startMain(username).shown()
        // Either decimal separator is accepted, so the check holds whichever locale formats the
        // credit.
        assertTrue("$shown", shown.any { "12.50" in it || "12,50" in it })
    }

    @Test
    fun theDetailsShowWhatIsLeftOfEachBundle() {
        val main = postpaid()
        start.tap(main, main.getString(R.string.usage_overview_btn_details))
        assertEquals(R.id.usageDetail, main.navController.currentDestination?.id)
        val shown = main.shown()
        // Left as percentages: 6/10 = 60% for data and 100/120 ≈ 83% for calls.
        assertTrue("$shown", shown.containsAll(listOf("60%", "83%")))
    }

    @Test
    fun theHistoryFilteredToCallsAndSortedByCost() {
        val now = System.currentTimeMillis()
        val main = postpaid {
            // Costs 0.0, 0.5, 1.25 and 4.99. Only the two VOICE events survive the filter applied
            // below.
            history += UsageEvent(now - 3_600_000, "DATA", 250.0, "MB", 0.0)
            history += UsageEvent(now - 7_200_000, "VOICE", 120.0, "Seconds", 0.5, "0470111222")
            history += UsageEvent(now - 9_000_000, "VOICE", 60.0, "Seconds", 1.25, "0470333444")
            history += UsageEvent(now - 86_400_000, "PAY_BY_MOBILE", null, null, 4.99)
        }
        start.tap(main, main.getString(R.string.usage_overview_btn_details))
        start.tap(main, main.getString(R.string.usage_detail_btn_seehistory))
        assertEquals(R.id.usageHistory, main.navController.currentDestination?.id)
        val all = main.shown()
        // Data shows its volume ("250 MB"), and calls show their cost in euros.
        assertTrue("$all", all.containsAll(listOf("250 MB", "€0.50", "€1.25")))

        // Calls only, the dearest first.
        start.tap(main, main.getString(R.string.usage_history_filter_header_title))
        assertEquals(R.id.usageHistoryFilter, main.navController.currentDestination?.id)
        val labels = listOf(R.string.usage_history_filter_onlyoutofbundle, R.string.usage_history_filter_btn_reset).map { main.getString(it) }
        assertTrue("${main.shown()}", main.shown().containsAll(labels))
        // The chips are unchecked by setting isChecked directly, which leaves only the calls chip
        // on.
        listOf(R.id.chipData, R.id.chipTexts, R.id.chipPayByMobile).forEach { main.findViewById<CompoundButton>(it).isChecked = false }
        start.tap(main, main.getString(R.string.usage_history_filter_sorting_costdescending))
        start.tap(main, main.getString(R.string.usage_history_filter_btn_apply))
        assertEquals(R.id.usageHistory, main.navController.currentDestination?.id)
        // Only the call costs start with "€" after the filter, and the sort puts 1.25 before 0.50.
        val calls = main.shown().filter { it.startsWith("€") }
        assertEquals(listOf("€1.25", "€0.50"), calls)
    }
}
