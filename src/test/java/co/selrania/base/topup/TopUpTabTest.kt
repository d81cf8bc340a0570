package co.selrania.base.topup

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.main.MainActivity
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.awaitAt
import co.selrania.base.main.FromTheStart.customer
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.tapRow
import co.selrania.base.main.FromTheStart.tapView
import co.selrania.base.payment.onTheProvidersPage
import co.selrania.base.ui.component.input.TextInputListItemView
import co.selrania.standin.PrepaidLine
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.repositories
import co.selrania.standin.usage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The top-up tab's jobs and their payment, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class TopUpTabTest {

    @After
    fun stop() = FromTheStart.stop()

    /**
     * Set by ines(); reading it before ines() has run throws UninitializedPropertyAccessException.
     */
    private lateinit var line: PrepaidLine
    private lateinit var usage: UsageLine

    /** A prepaid line of the brand that may be topped up with 10 or 15 euros. */
    private fun prepaidLine(msisdn: String) = PrepaidLine(msisdn).apply {
        // These are the amounts the amount screens offer as rows, and the tests pick them by their
        // labels "15" and "10".
        topUpAmounts += listOf(15.0, 10.0)
        // Lines are registered on the server by number, so this serves both the customer's own
        // line and a friend's.
        StandIn.server.repositories.prepaidLines[msisdn] = this
    }

    /** Ines on a prepaid plan with 5 euros of credit, who may top up 10 or 15; returns her user name. */
    private fun ines(): String {
        val (username, lines) = customer("PrePaid Mobile")
        val msisdn = lines.single().msisdn
        line = prepaidLine(msisdn)
        // The plan id ends in the last six digits of the number, so each line gets its own plan
        // entry.
        val usagePlan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go").also { StandIn.server.usage.plans[it.id] = it }
        // The line is valid for one day from now (86,400,000 ms) and holds 5.0 of credit, which
        // the tab shows as €5.00.
        usage = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000).apply { credit = 5.0 }
        StandIn.server.usage.lines[msisdn] = usage
        return username
    }

    private fun topUpTab(): MainActivity = startMain(ines()).apply { openTab(R.id.topUpOverview) }

    /**
     * The {{credit}} placeholder is filled by plain text replacement, so credit("€5.00") yields
     * the header exactly as the tab should render it.
     */
    private fun credit(amount: String) = application.getString(R.string.topup_overview_header_creditleft).replace("{{credit}}", amount)

    /** Taps the amount [amount] on the screen's amounts, then confirms it in the sheet that opens. */
    private fun MainActivity.pickAndConfirm(amount: String) {
        tapRow(amount)
        // single() fails when no sheet or more than one sheet has opened.
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<android.view.View>(R.id.btnConfirm).performClick()
        // This gives the confirmation time to navigate before the caller waits on the next
        // destination.
        idle(4)
    }

    @Test
    fun anAmountIsPickedConfirmedAndPaidOnTheProvidersPage() {
        val main = topUpTab()
        main.rows(showing = credit("€5.00"))
        main.pickAndConfirm("15")
        main.awaitAt(R.id.paymentMethod)
        main.tapRow("Bancontact")
        main.onTheProvidersPage("Pay")
        // Back on the top-up tab: the new credit and the top-up among the recent ones.
        main.awaitAt(R.id.topUpOverview)
        // The 5.00 of credit plus the 15.00 paid gives €20.00, and the top-up itself must appear
        // exactly once among the rows.
        val rows = main.rows(showing = credit("€20.00"))
        assertEquals(1, rows.count { row -> "€15.00" in row })
    }

    @Test
    fun theTopUpHistoryOpens() {
        val username = ines()
        // More top-ups than the tab shows.
        (1..4).forEach { line.topUps += System.currentTimeMillis() - it * 86_400_000L to 10.0 }
        // Opened by the top-up overview's deep link.
        val main = startMain(username, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://topup/overview")))
        main.awaitAt(R.id.topUpOverview)
        main.tapRow(application.getString(R.string.topup_overview_history_btn))
        main.awaitAt(R.id.topUpHistory)
        // The history screen lists all four €10.00 top-ups.
        assertEquals(4, main.rows(showing = application.getString(R.string.topup_history_header_title)).count { "€10.00" in it })
    }

    @Test
    fun someoneElseIsToppedUpByTheirTypedNumber() {
        // A random six-digit suffix gives the friend a number other than the customer's line.
        val friend = "0470" + (100000..999999).random()
        val friendsLine = prepaidLine(friend)
        val main = topUpTab()
        main.tapRow(application.getString(R.string.topup_overview_item_someoneelse_title))
        main.awaitAt(R.id.paymentPhoneNumberSelection)
        main.tapRow(application.getString(R.string.payment_someoneelse_msisdnmethod_phonenumber))
        main.screen.requireView().findViewById<TextInputListItemView>(R.id.input).editText.setText(friend)
        tapView(main.screen.requireView(), application.getString(R.string.core_button_next))
        main.awaitAt(R.id.paymentTopUpAmountSelection)
        main.pickAndConfirm("10")
        main.tapRow("Visa")
        main.onTheProvidersPage("Pay")
        // The payment reaches the friend's line rather than the customer's, as exactly one top-up
        // of 10.0.
        assertEquals(listOf(10.0), friendsLine.topUps.map { it.second })
        main.awaitAt(R.id.topUpOverview)
    }

    @Test
    fun aTopUpDeepLinkForANumberAsksForTheAmount() {
        val username = ines()
        val main = startMain(username, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://topup/pay?msisdn=${line.msisdn}")))
        main.awaitAt(R.id.paymentTopUpAmountSelection)
        // The amount screen lists the line's allowed amounts, so the check passes once "15" is
        // shown.
        main.rows(showing = "15")
    }
}
