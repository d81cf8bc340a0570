package co.selrania.base.plan

import android.content.Intent
import android.net.Uri
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.invoices.forgetFileProviderRoots
import co.selrania.base.main.MainActivity
import co.selrania.base.ui.component.input.TextInputListItemView
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.awaitAt
import co.selrania.base.main.FromTheStart.awaitShown
import co.selrania.base.main.FromTheStart.customer
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.tapCompose
import co.selrania.base.main.FromTheStart.tapLink
import co.selrania.base.main.FromTheStart.tapRow
import co.selrania.base.main.FromTheStart.tapRowAt
import co.selrania.base.main.FromTheStart.tapView
import co.selrania.standin.Account
import co.selrania.standin.HandsetContract
import co.selrania.standin.contactEmails
import co.selrania.standin.customers
import co.selrania.standin.OptionSubscription
import co.selrania.standin.Spec
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.handsets
import co.selrania.standin.repositories
import co.selrania.standin.usage
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The plan tab's jobs, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class PlanTabTest {

    /**
     * Teardown is shared with the other tests that start through FromTheStart.
     */
    @After
    fun stop() = FromTheStart.stop()

    private val state = StandIn.server.repositories

    /** Ines on a post-paid plan with the option "Roaming Europe" on, no email on file; returns her user name. */
    private fun ines(setUp: (msisdn: String) -> Unit = {}): String {
        // email = null leaves no email on file, which the change-plan deep link relies on to reach
        // the email screen.
        val (username, lines) = customer(email = null)
        val msisdn = lines.single().msisdn
        // The suffix keeps ids apart per line: for a line ending 123456 the option is ROAM123456
        // in subcategory "Travel 123456", a text no other customer's data shares.
        val roaming = Spec("ROAM" + msisdn.takeLast(6), "Roaming Europe", "Option", monthly = 5.0, subcategory = "Travel " + msisdn.takeLast(6))
        state.specs[roaming.id] = roaming
        // getValue fails at once if customer registered no subscription for this line.
        state.subscriptions.getValue(msisdn).options += OptionSubscription(roaming, 5.0)
        val usagePlan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go").also { StandIn.server.usage.plans[it.id] = it }
        // The last value is a time one day (86,400,000 ms) after now.
        StandIn.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)
        // setUp runs after the defaults, so it can replace the plan or add specs on top of them,
        // as the tests below do.
        setUp(msisdn)
        return username
    }

    /** Ines's plan tab open. */
    private fun planTab(setUp: (msisdn: String) -> Unit = {}): MainActivity = startMain(ines(setUp)).apply { openTab(R.id.planOverview) }

    @Test
    fun thePlanTabShowsThePlanAndItsOptions() {
        // flatten merges the per-row text lists, so the plan name and the option name may sit on
        // different rows.
        val rows = planTab().rows(showing = "Go").flatten()
        assertTrue(rows.toString(), "Go" in rows)
        assertTrue(rows.toString(), "Roaming Europe" in rows)
    }

    @Test
    fun thePlanDetailsOpen() {
        val main = planTab()
        // The row is found by its localized label, so the test follows the string resource, not a
        // fixed text.
        main.tapRow(application.getString(R.string.plan_overview_btn_details))
        main.awaitAt(R.id.planDetail)
        assertTrue(main.shown().toString(), "Go" in main.shown())
    }

    @Test
    fun thePlanDetailsOpenOnAPlanWhoseDataCostsNothingOutOfBundle() {
        // Replaces the default plan with one whose dataRateCost is "0", so the detail screen is
        // checked for that case too.
        val main = planTab { msisdn ->
            val plan = Spec("PLAN" + msisdn.takeLast(6), "Go", "Post-Paid Mobile", dataRateCost = "0")
            state.specs[plan.id] = plan
            state.subscriptions.getValue(msisdn).plan = plan
        }
        main.tapRow(application.getString(R.string.plan_overview_btn_details))
        main.awaitAt(R.id.planDetail)
        assertTrue(main.shown().toString(), "Go" in main.shown())
    }

    private fun withAHandset(msisdn: String) {
        // The contract ends on the first of the month six months out: from a date in mid-March,
        // the first of September.
        StandIn.server.handsets[msisdn] = HandsetContract("HW1", "Phone X", 24, 240.0, LocalDate.now().plusMonths(6).withDayOfMonth(1).toString())
    }

    @Test
    fun theHandsetContractOpens() {
        // withAHandset fits the setUp slot, so the handset is stored after the default plan and
        // option.
        val main = planTab(::withAHandset)
        main.tapRow(application.getString(R.string.plan_characteristic_handsetcontract_title))
        main.awaitAt(R.id.handsetContract)
        assertTrue(main.shown().toString(), "Phone X" in main.shown())
    }

    @Test
    fun theHandsetContractDeepLinkOpensIt() {
        // The deep link rides in the intent the main screen starts with, so it reaches the handset
        // contract without any tap.
        val main = startMain(ines(::withAHandset), Intent(Intent.ACTION_VIEW, Uri.parse("base-app://plan/handsetcontract")))
        main.awaitAt(R.id.handsetContract)
        main.awaitShown("Phone X")
    }

    @Test
    fun theOptionsDeepLinkShowsTheirCategories() {
        // ines runs the callback before startMain, so travel already holds the category name when
        // rows reads it.
        lateinit var travel: String
        val main = startMain(ines { travel = "Travel " + it.takeLast(6) }, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://servicesmigration/services")))
        main.awaitAt(R.id.optionsOverview)
        main.rows(showing = travel)
    }

    @Test
    fun anOptionIsTurnedOnReviewedAndOrdered() {
        // Unlike the roaming option, this one is only put in the catalogue, not on the
        // subscription, so it starts off and can be turned on.
        lateinit var calls: Spec
        val main = planTab { msisdn ->
            calls = Spec("CALL" + msisdn.takeLast(6), "Unlimited calls", "Option", monthly = 7.5, subcategory = "Calls " + msisdn.takeLast(6))
            state.specs[calls.id] = calls
        }
        main.tapRow(application.getString(R.string.plan_overview_btn_manageoptions))
        main.awaitAt(R.id.optionsOverview)
        // The option costs money: its category includes none.
        val category = main.rows(showing = calls.subcategory!!).single { calls.subcategory!! in it }
        // single picks the one row whose texts contain the subcategory; that row must also carry
        // the not-included label.
        assertTrue(category.toString(), application.getString(R.string.options_overview_optioncategory_body_notincluded) in category)
        main.tapRow(calls.subcategory!!)
        main.awaitAt(R.id.optionDetail)
        // Its detail shows its price.
        assertTrue(main.shown().toString(), main.shown().any { "7.50" in it })
        // Tapping the option's row selects it; the review button lives in the shown fragment's
        // view, which is where tapView looks.
        main.tapRow("Unlimited calls")
        tapView(main.screen.requireView(), application.getString(R.string.options_btn_reviewchanges))
        main.awaitAt(R.id.optionsOrderReview)
        assertTrue(main.shown().toString(), "Unlimited calls" in main.shown())

        // The add button is a Compose element, hence tapCompose rather than tapView.
        tapCompose(main, application.getString(R.string.options_review_cta_change_add))
        // Back on the plan, which shows the option on.
        main.awaitAt(R.id.planOverview)
        main.rows(showing = "Unlimited calls")
    }

    @Test
    fun thePlanIsChangedThroughItsOrder() {
        lateinit var plus: Spec
        val main = planTab { msisdn ->
            plus = goPlusOnOffer(msisdn)
            // Her national number, card number and email are on file: the order asks for nothing.
            StandIn.server.customers.values.single { customer -> customer.lines.any { it.msisdn == "32" + msisdn.drop(1) } }.apply {
                // The customer is found by line: msisdn 0470123456 is stored on her line as
                // 32470123456, "32" plus the number without its leading 0.
                rrn = "85073000160"
                cardIdNumber = "B123456789"
                // Inside apply, username is this customer's own, so the email is stored under her.
                StandIn.server.contactEmails[username] = "ines@example.org"
            }
        }
        main.tapRow(application.getString(R.string.plan_detail_change_plan_postpaid_cta_title))
        main.awaitAt(R.id.planMigration)
        // Index of the first row showing Go Plus; tapRowAt then taps the select button in that
        // row.
        val row = main.rows(showing = "Go Plus").indexOfFirst { "Go Plus" in it }
        main.tapRowAt(row, application.getString(R.string.plan_migration_overview_btn_selectplan))
        main.awaitAt(R.id.orderOverview)
        main.rows(showing = "Go Plus")
        // The contract summary the order links to opens as a PDF.
        forgetFileProviderRoots()
        main.tapLink(application.getString(R.string.order_overview_contractsummary_android))
        // Only the started intent's MIME type is checked, not the file it points to.
        assertEquals("application/pdf", shadowOf(application).nextStartedActivity?.type)
        forgetFileProviderRoots()
        tapView(main.screen.requireView(), application.getString(R.string.order_overview_btn_confirm))
        // Back on the plan tab, which shows the new plan.
        main.awaitAt(R.id.planOverview)
        main.rows(showing = "Go Plus")
    }

    /** The plan "Go Plus" in the stand-in's catalogue, and an account for the line [msisdn] to order it on. */
    private fun goPlusOnOffer(msisdn: String) = Spec("PLUS" + msisdn.takeLast(6), "Go Plus", "Post-Paid Mobile", monthly = 25.0).also {
        state.specs[it.id] = it
        // The account id takes the same suffix, ACC123456 for a line ending 123456, and links the
        // account to that line.
        state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn)
    }

    /** Types [text] in the shown form's field a key at a time, as a user does, and taps its button [button]. */
    private fun MainActivity.fillIn(text: String, button: Int) {
        // Looked up on each call from the fragment shown at that moment, since each missing-info
        // step is its own screen.
        val field = screen.requireView().findViewById<TextInputListItemView>(R.id.input).editText
        // One character per append, so the field's input filter sees each key as typed.
        text.forEach { field.append(it.toString()) }
        tapView(screen.requireView(), application.getString(button))
    }

    @Test
    fun theOrderOfAChangePlanDeepLinkAsksForWhatIsMissingScreenByScreen() {
        lateinit var plus: Spec
        val username = ines { msisdn ->
            plus = goPlusOnOffer(msisdn)
        }
        // plan= names the catalogue spec by id, for example PLUS123456.
        val main = startMain(username, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://servicesmigration/migration/changeplan?plan=${plus.id}")))
        // Her card number, national number and email, one screen each; then the order.
        main.awaitAt(R.id.eidMissingInfo)
        // Twelve bare digits; the customer PUT asserted next must carry them grouped 3-7-2 as
        // 592-1234567-32.
        main.fillIn("592123456732", R.string.core_button_continue)
        main.awaitAt(R.id.nrnMissingInfo)
        // The card number went as the field's filter formats it.
        assertTrue(StandIn.server.received.last { it.method == "PUT" && it.path == "/ocapi/public/customer" }.body.contains("\"592-1234567-32\""))
        main.fillIn("85073000160", R.string.core_button_continue)
        main.awaitAt(R.id.emailMissingInfo)
        main.fillIn("ines@example.org", R.string.core_button_continue)
        main.awaitAt(R.id.orderOverview)
        main.rows(showing = "Go Plus")
    }

    @Test
    fun aChangeOptionsDeepLinkOpensTheReviewOfItsChanges() {
        lateinit var calls: Spec
        val username = ines { msisdn ->
            calls = Spec("CALL" + msisdn.takeLast(6), "Unlimited calls", "Option", monthly = 7.5, subcategory = "Calls " + msisdn.takeLast(6))
            state.specs[calls.id] = calls
        }
        // enableOptions names the spec to turn on; the link lands straight on the review screen.
        val main = startMain(username, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://servicesmigration/services/changeoptions?enableOptions=${calls.id}")))
        main.awaitAt(R.id.optionsOrderReview)
        main.awaitShown("Unlimited calls")
    }
}
