/*
 * End-to-end Robolectric tests that start MainActivity through FromTheStart with a customer on
 * StandIn's server. The payment flow is entered either from a deep link straight into invoice
 * payment or by tapping through the invoices tab, and the real fragments are walked by row labels
 * and button text. Accounts and bills are seeded into StandIn.server before the start. Contacts
 * come from PaymentTest.AddressBook, registered as the contacts provider, and the hosted page is
 * answered through onTheProvidersPage.
 */
package co.selrania.base.payment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.main.MainActivity
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.awaitAt
import co.selrania.base.main.FromTheStart.customer
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.tapRow
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.tapView
import co.selrania.base.ui.component.input.TextInputListItemView
import co.selrania.standin.Account
import co.selrania.standin.Bill
import co.selrania.standin.repositories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Paying for someone else, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class PaymentScreensTest {

    @After
    fun stop() = FromTheStart.stop()

    /** Types [amount] on the amount screen and taps Next. */
    private fun MainActivity.enterAmount(amount: String) {
        // The text is set straight on the input's EditText, then the view labelled with the Next
        // button text is tapped within the current screen.
        screen.requireView().findViewById<TextInputListItemView>(R.id.input).editText.setText(amount)
        tapView(screen.requireView(), application.getString(R.string.core_button_next))
    }

    @Test
    fun theAmountPaidForSomeoneElsesInvoiceIsChecked() {
        // A random six-digit suffix gives each test a number of its own.
        val other = "0470" + (100000..999999).random()
        val main = startMain(customer().first, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://invoices/pay?msisdn=$other")))
        main.awaitAt(R.id.paymentInvoiceAmountSelection)

        // The three amounts probe the limits: empty, zero under the 0.01 minimum, and 1000.01 over
        // the 1000 maximum; each error text is the string resource with {{amount}} replaced by the
        // formatted limit.
        main.enterAmount("")
        assertTrue(main.shown().toString(), application.getString(R.string.payment_someoneelse_amount_invoice_error_empty_body) in main.shown())
        main.enterAmount("0")
        assertTrue(main.shown().toString(), application.getString(R.string.payment_someoneelse_amount_invoice_error_minimum_body).replace("{{amount}}", MyBaseNumberFormat.formatAsCurrency(0.01)) in main.shown())
        main.enterAmount("1000.01")
        assertTrue(main.shown().toString(), application.getString(R.string.payment_someoneelse_amount_invoice_error_maximum_body).replace("{{amount}}", MyBaseNumberFormat.formatAsCurrency(1000.0)) in main.shown())
        // Rejected amounts leave the user on the amount screen.
        main.awaitAt(R.id.paymentInvoiceAmountSelection)

        // Above a hundred euros the user is warned first; going on opens the payment of that amount.
        main.enterAmount("150")
        // The warning is shown while still on the amount screen, and only its positive button
        // moves on.
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        main.awaitAt(R.id.paymentInvoiceAmountSelection)
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(4)
        main.awaitAt(R.id.paymentMethod)
        // The 150 typed shows up formatted on the method screen, so the warned amount was carried
        // through.
        assertTrue(main.shown().toString(), "€150.00" in main.shown())
    }

    @Test
    fun someoneElsesBillIsPaidForAContactWhoIsThenPaidForAmongTheRecentNumbers() {
        val friend = "0470" + (100000..999999).random()
        val bill = Bill("F" + friend.takeLast(6), 20.0, "2026-11-01", "2026-11-20")
        // The account key and bill number reuse the friend's last six digits, so "0470123456"
        // gives account "ACC123456" with bill "F123456".
        StandIn.server.repositories.accounts["ACC" + friend.takeLast(6)] = Account("ACC" + friend.takeLast(6), friend).apply { bills += bill }
        // The address book holds the number with +32 in place of the leading 0, e.g.
        // "+32470123456".
        PaymentTest.AddressBook.friend = "+32" + friend.drop(1)
        Robolectric.setupContentProvider(PaymentTest.AddressBook::class.java, ContactsContract.AUTHORITY)
        // The contacts permission is granted up front, so the contact picker reads the provider
        // without a prompt.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val main = startMain(customer().first).apply { openTab(R.id.invoicesOverview) }
        val someoneElse = application.getString(R.string.invoices_overview_footer_item_someoneelse_title)
        main.tapRow(someoneElse)
        main.awaitAt(R.id.paymentPhoneNumberSelection)
        main.tapRow(application.getString(R.string.payment_someoneelse_msisdnmethod_contacts))
        main.awaitAt(R.id.paymentContactSelection)
        main.tapRow("Jan Janssens")
        main.awaitAt(R.id.paymentInvoiceAmountSelection)
        main.enterAmount("20")
        main.awaitAt(R.id.paymentMethod)
        main.tapRow("Visa")
        // The provider's page names the card chosen.
        val page = main.onTheProvidersPage("Pay")
        // The page HTML is taken before the tap, so it is what the provider rendered for the
        // chosen card.
        assertTrue(page, " by CreditCard VISA<" in page)
        // Pay returns the flow to invoicesOverview, where it began, and the seeded Bill object
        // records the payment.
        main.awaitAt(R.id.invoicesOverview)
        assertTrue(bill.paid)

        // Next time the number is among the recent ones, by the contact's name, and is paid for from there.
        main.tapRow(someoneElse)
        // The recent-paid section heading is looked up among the rows before the contact's row
        // there is tapped.
        main.rows(showing = application.getString(R.string.payment_someoneelse_msisdnmethod_section_recentpaid))
        main.tapRow("Jan Janssens")
        main.awaitAt(R.id.paymentInvoiceAmountSelection)
    }

    @Test
    fun aPictureOfTheProvidersPageThatFailsToLoadDoesNotEndThePayment() {
        val friend = "0470" + (100000..999999).random()
        val bill = Bill("F" + friend.takeLast(6), 20.0, "2026-11-01", "2026-11-20")
        StandIn.server.repositories.accounts["ACC" + friend.takeLast(6)] = Account("ACC" + friend.takeLast(6), friend).apply { bills += bill }
        val main = startMain(customer().first, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://invoices/pay?msisdn=$friend")))
        main.awaitAt(R.id.paymentInvoiceAmountSelection)
        main.enterAmount("20")
        main.awaitAt(R.id.paymentMethod)
        main.tapRow("Visa")
        main.awaitAt(R.id.paymentDetails)
        val web = main.screen.requireView().findViewById<WebView>(R.id.webView)
        // The same bounded wait as onTheProvidersPage: up to 30 idle steps for the page HTML,
        // whose base URL the faked error needs.
        repeat(30) { if (shadowOf(web).lastLoadDataWithBaseURL == null) idle(1) }
        // A picture on the provider's page fails to load; the page itself is there.
        web.webViewClient.onReceivedError(web, object : WebResourceRequest {
            // The failing URL is the page's base URL plus /logo.png; with isForMainFrame false and
            // a null error, the payment must still reach Pay afterwards.
            override fun getUrl(): Uri = Uri.parse(shadowOf(web).lastLoadDataWithBaseURL!!.baseUrl + "/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, null)
        idle(4)

        // Paid, the app goes back to the overview the payment started from.
        main.onTheProvidersPage("Pay")
        // Started by a deep link with no overview behind it, acceptance lands on usageOverview, as
        // in PaymentResultTest.
        main.awaitAt(R.id.usageOverview)
        assertTrue(bill.paid)
    }
}
