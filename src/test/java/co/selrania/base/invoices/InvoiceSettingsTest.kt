/*
 * Drives the invoices data provider of an app signed in on the server's account, reading the
 * account back with NETWORK_ONLY after each step so that no cached copy hides the change.
 * E-billing is turned on directly, while direct debit needs the mandate portal: its Sign link is
 * scraped from the page and following it switches the account.
 */
package co.selrania.base.invoices

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.repositories.isDirectDebitActive
import co.selrania.base.data.repositories.isEBillingActive
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.payment.browse
import co.selrania.base.payment.signInOnLine
import co.selrania.standin.Account
import co.selrania.standin.Bill
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How the invoices' account is paid and sent: turning on e-billing and asking for direct debit on
 * the mandate portal, as the invoices overview does it through its data provider.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceSettingsTest {

    private val host = AppOnStandIn()
    private val app = host.app
    private val msisdn = "0470" + (100000..999999).random()

    private fun account() = runBlocking {
        app.repositories.invoices.getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first().account
    }

    @Test
    fun turnOnEBillingAndSignADirectDebitMandate() = runBlocking {
        // The account number is ACC plus the line's last six digits, e.g. 0470123456 gives
        // ACC123456.
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
            bills += Bill("B1", 30.0, "2026-10-01", "2026-10-20")
        }
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        assertFalse(account().dispatchMethod.isEBillingActive())

        app.dataProviders.invoices.enableEInvoice().unwrap().first()
        assertTrue(account().dispatchMethod.isEBillingActive())

        val portal = app.dataProviders.invoices.getDirectDebitRedirectUrl().unwrap().first()
        // Fetching the portal address changes nothing yet; only signing on the portal does.
        assertFalse(account().paymentInfo.isDirectDebitActive())
        val page = browse(portal)
        val sign = Regex("<a href=\"([^\"]+)\">Sign</a>").find(page)!!.groupValues[1]
        // The Sign href is joined to the portal address cut just before initiateMandate.
        assertEquals("base-app://invoices/overview?directdebit=scroll", browse(portal.substringBefore("initiateMandate") + sign))
        assertTrue(account().paymentInfo.isDirectDebitActive())
    }
}
