/*
 * Starts MainActivity from scratch for a customer whose account, with two open bills of 30.00 and
 * 42.50, is added on the server before launch, then works through the invoices tab on the real
 * screens: balance and lists, one bill's PDF, payment on the provider's page, e-billing, direct
 * debit and the deep links to them. The customer helper keeps that account in a field, which the
 * assertions read to see what the server recorded. FromTheStart's helpers are imported one by one
 * and used as plain calls and MainActivity extensions; its stop runs after each test.
 */
package co.selrania.base.invoices

import android.content.Intent
import android.net.Uri
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.main.MainActivity
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.awaitShown
import co.selrania.base.main.FromTheStart.awaitAt
import co.selrania.base.main.FromTheStart.customer
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.idleUntil
import co.selrania.base.main.FromTheStart.nextStarted
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.tapRow
import co.selrania.base.main.FromTheStart.tapView
import co.selrania.base.payment.browse
import co.selrania.base.payment.onTheProvidersPage
import co.selrania.standin.Account
import co.selrania.standin.Bill
import co.selrania.standin.customers
import co.selrania.standin.repositories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The invoices tab's jobs and their payment, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class InvoicesTabTest {

    @After
    fun stop() = FromTheStart.stop()

    /**
     * lateinit: any test reading it must have called the customer helper first.
     */
    private lateinit var account: Account

    /** Ines on a post-paid plan with two open bills; returns her user name. */
    private fun ines(): String {
        val (username, lines) = customer()
        val msisdn = lines.single().msisdn
        // The account goes on the server under its own number before the app starts, so the first
        // load already sees both bills; number inside apply is the Account's.
        account = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
            bills += Bill("B1", 30.0, "2026-10-01", "2026-10-20")
            bills += Bill("B2", 42.5, "2026-11-01", "2026-11-20")
            StandIn.server.repositories.accounts[number] = this
        }
        return username
    }

    private fun invoicesTab(): MainActivity = startMain(ines()).apply { openTab(R.id.invoicesOverview) }

    @Test
    fun theInvoicesTabShowsTheBalanceAndTheBillsToPay() {
        val rows = invoicesTab().rows(showing = application.getString(R.string.invoices_overview_section_billstopay))
        // The bills-to-pay section's first row ends with the total, 30.00 + 42.50 = 72.50.
        assertTrue(rows.toString(), rows.first().any { it.endsWith("€72.50") })
        // Each bill is one row holding its amount, so two rows match.
        assertEquals(2, rows.count { row -> "€42.50" in row || "€30.00" in row })
    }

    @Test
    fun allInvoicesAreListed() {
        val main = invoicesTab()
        main.tapRow(application.getString(R.string.invoices_overview_allinvoices_btn))
        main.awaitAt(R.id.invoicesList)
        val rows = main.rows(showing = application.getString(R.string.invoices_allinvoices_title))
        assertEquals(2, rows.count { row -> "€42.50" in row || "€30.00" in row })
    }

    /** Opens the bill of 42.50 from the invoices tab. */
    private fun MainActivity.openTheSecondBill() {
        val rows = rows(showing = application.getString(R.string.invoices_overview_section_billstopay))
        // Taps the text of the 42.50 row that holds the bill's year.
        tapRow(rows.first { row -> "€42.50" in row }.first { "2026" in it })
        awaitAt(R.id.invoiceDetail)
    }

    @Test
    fun oneInvoiceOpensWithItsPdf() {
        forgetFileProviderRoots()
        val main = invoicesTab()
        main.openTheSecondBill()
        main.screen.requireView().findViewById<android.view.View>(R.id.btnOpenFile).performClick()
        // Gives the file time to be fetched and written; the viewer intent is only recorded, so
        // its MIME type is read from it.
        idle(4)
        val viewer = shadowOf(application).nextStartedActivity
        assertEquals("application/pdf", viewer?.type)
        forgetFileProviderRoots()
    }

    @Test
    fun aBusinessCustomerPaysOneInvoiceFromItsDetail() {
        val username = ines()
        // Made a business customer on the server before startMain, so the app's first load sees
        // the category.
        StandIn.server.customers.getValue(username).apply { category = "BUSINESS"; enterpriseNumber = "0403170701" }
        val main = startMain(username).apply { openTab(R.id.invoicesOverview) }
        main.openTheSecondBill()
        tapView(main.screen.requireView(), application.getString(R.string.invoices_detail_btn_pay))
        main.awaitAt(R.id.paymentMethod)
        main.tapRow("Visa")
        main.onTheProvidersPage("Pay")
        // Only B2, the bill opened, is paid; B1 stays open.
        assertEquals(listOf("B2"), account.bills.filter { it.paid }.map { it.number })
    }

    @Test
    fun theOutstandingAmountIsPaidOnceTheDeclinedPaymentIsTriedAgain() {
        val main = invoicesTab()
        main.tapRow(application.getString(R.string.invoices_overview_header_outstandingbills_btn))
        main.awaitAt(R.id.paymentMethod)
        main.tapRow("Mastercard")
        // A decline returns to the payment method screen with nothing paid; the retry with another
        // card pays both bills and ends on the overview.
        main.onTheProvidersPage("Decline")
        main.awaitAt(R.id.paymentMethod)
        assertTrue(account.bills.none { it.paid })
        main.tapRow("Visa")
        main.onTheProvidersPage("Pay")
        main.awaitAt(R.id.invoicesOverview)
        assertTrue(account.bills.all { it.paid })
    }

    @Test
    fun eBillingIsTurnedOn() {
        val main = invoicesTab()
        main.tapRow(application.getString(R.string.invoices_overview_footer_item_e_billing_title))
        main.awaitShown(application.getString(R.string.invoices_overview_footer_item_e_billing_activate_success_title))
        // DIGITAL is the dispatch method the server holds once e-billing is on.
        assertEquals("DIGITAL", account.dispatchMethod)
    }

    @Test
    fun anActivateEBillingDeepLinkTurnsItOn() {
        // The deep link is the launch intent itself, so e-billing turns on with no tap.
        val main = startMain(ines(), Intent(Intent.ACTION_VIEW, Uri.parse("base-app://invoices/overview?e-billing=activate")))
        main.awaitShown(application.getString(R.string.invoices_overview_footer_item_e_billing_activate_success_title))
        assertEquals("DIGITAL", account.dispatchMethod)
    }

    @Test
    fun directDebitIsRequestedOnTheMandatePortal() {
        val main = invoicesTab()
        main.tapRow(application.getString(R.string.invoices_overview_footer_item_direct_debit_title))
        // The portal opens in the browser; signing there makes the account pay by direct debit and sends the user back to the invoices.
        val portal = portalOpened()
        val sign = Regex("<a href=\"([^\"]+)\">Sign</a>").find(browse(portal))!!.groupValues[1]
        assertEquals("base-app://invoices/overview?directdebit=scroll", browse(portal.substringBefore("initiateMandate") + sign))
        assertEquals("DIRECT_DEBIT", account.paymentMethod)
    }

    /** The address of the mandate portal that the app opened in the browser. */
    private fun portalOpened(): String {
        var opened: Intent? = null
        // The lambda stores each intent it takes, so the first non-null one is kept once idleUntil
        // stops.
        idleUntil { nextStarted().also { opened = it } != null }
        // Fails the test when no intent came or it had no data.
        return opened?.data?.toString() ?: error("no portal opened")
    }

    @Test
    fun aRequestDirectDebitDeepLinkOpensTheMandatePortal() {
        startMain(ines(), Intent(Intent.ACTION_VIEW, Uri.parse("base-app://invoices/overview?directdebit=request")))
        val portal = portalOpened()
        assertTrue(portal, "initiateMandate" in portal)
    }

    @Test
    fun anInvoicePaymentDeepLinkPaysTheInvoiceOnTheProvidersPage() {
        val username = ines()
        // Only account number and invoice id, so bill B1 of the user's own account is paid
        // straight away.
        val main = startMain(username, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://invoices/pay?accountNumber=${account.number}&invoiceId=B1")))
        main.awaitAt(R.id.paymentMethod)
        assertTrue(main.shown().toString(), "€30.00" in main.shown())
        main.tapRow("Visa")
        main.onTheProvidersPage("Pay")
        // The bill is paid, the other one still open.
        assertEquals(listOf("B1"), account.bills.filter { it.paid }.map { it.number })
        // After paying from the deep link the app ends on the usage overview.
        main.awaitAt(R.id.usageOverview)
    }
}
