/*
 * Builds InvoicesViewModel and InvoiceDetailViewModel by hand on the app's invoices data provider
 * and preference managers, for an account put on the server before sign-in. Each refresh publishes
 * its state through the main looper, so awaitState idles it and reads the state flow until the
 * wanted Success type shows. FileProvider's roots are cleared around every test because the detail
 * writes the PDF through it. The second test checks that closing the out-of-bundle alert holds
 * across a refresh.
 */
package co.selrania.base.invoices

import android.os.Looper
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.dynamicimages.DynamicImageManager
import co.selrania.base.data.models.billing.InvoiceSectionType
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.invoices.detail.InvoiceDetailViewModel
import co.selrania.base.invoices.detail.getFile
import co.selrania.base.invoices.overview.InvoicesViewModel
import co.selrania.base.payment.signInOnLine
import co.selrania.base.plan.usageOnGo
import co.selrania.standin.Account
import co.selrania.standin.Bill
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invoices tab: the balance and latest invoices with their alerts, all invoices, one invoice and its PDF. */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest {

    /**
     * JUnit runs this one method both before and after each test.
     */
    @Before
    @After
    fun forgetFiles() = forgetFileProviderRoots()


    private val host = AppOnStandIn()
    private val app = host.app
    private val context = RuntimeEnvironment.getApplication()
    private val msisdn = "0470" + (100000..999999).random()

    @Test
    fun seeTheBalanceAndInvoicesThenOpenOneAsPdf() = runBlocking {
        // B1 unpaid and past due, B2 paid, B3 unpaid and not yet due.
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
            bills += Bill("B1", 30.0, "2026-09-01", "2026-09-20")
            bills += Bill("B2", 42.5, "2026-10-01", "2026-10-20").apply { paid = true }
            bills += Bill("B3", 20.0, "2099-11-01", "2099-11-20")
        }
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val prefs = CorePrefsManager(context)
        // The same CorePrefsManager fills two of the view model's preference parameters.
        val viewModel = InvoicesViewModel(
            app.dataProviders.invoices, prefs, InvoicesPrefsManager(context), prefs,
            DynamicImageManager(context, app.dataProviders.dynamicImages),
        )

        viewModel.refreshInvoiceOverview()
        val overview = awaitState { viewModel.state.first() as? InvoicesViewModel.State.Success.OverviewSuccess }
        // The balance is the unpaid 30.0 + 20.0 = 50.0; abs leaves its sign unchecked.
        assertEquals(50.0, kotlin.math.abs(overview.data.balance.amount), 0.001)
        assertEquals(2, overview.data.unpaidInvoiceCount)
        assertTrue(overview.data.hasOverdueInvoices)
        // Three bills already: no first-bill alert.
        assertFalse(overview.shouldShowFirstBillAlert)
        // Unpaid bills go under outstanding, the paid one under recent.
        assertEquals(
            mapOf(InvoiceSectionType.OutstandingInvoices to setOf("B1", "B3"), InvoiceSectionType.RecentInvoices to setOf("B2")),
            overview.data.invoiceSections.associate { section -> section.type to section.invoices.map { it.invoiceId }.toSet() },
        )

        viewModel.refreshAllInvoices()
        val all = awaitState { viewModel.state.first() as? InvoicesViewModel.State.Success.AllInvoicesSuccess }
        assertEquals(setOf("B1", "B2", "B3"), all.data.groupedInvoices.flatMap { it.invoices }.map { it.invoiceId }.toSet())

        val detail = InvoiceDetailViewModel(context, app.dataProviders.invoices, "B2")
        val invoice = detail.getInvoiceData()
        assertEquals(42.5, invoice.amount, 0.001)
        assertTrue(detail.getInvoicePdfIntent(invoice) is InvoiceDetailViewModel.PdfResult.Success)
        val pdf = invoice.getFile(context).readText()
        // The PDF is checked by its header and a line with the bill and its amount to two decimals
        // in EUR.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Invoice B2: 42.50 EUR"))
    }

    @Test
    fun theOutOfBundleAlertClosedWithoutALimitStaysClosed() = runBlocking {
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
            bills += Bill("B1", 30.0, "2026-09-01", "2026-09-20")
            bills += Bill("B2", 42.5, "2026-10-01", "2026-10-20")
        }
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        // Her limit is off, with none set; she last saw the alert while it was on.
        host.usageOnGo(msisdn)
        // Recording the limit as on while the server has it off is what makes the overview show
        // the alert.
        val prefs = CorePrefsManager(context).apply { wasOutOfBundleLimitEnabled = true }
        val viewModel = InvoicesViewModel(
            app.dataProviders.invoices, prefs, InvoicesPrefsManager(context), prefs,
            DynamicImageManager(context, app.dataProviders.dynamicImages),
        )

        viewModel.refreshInvoiceOverview()
        val shown = awaitState { viewModel.state.first() as? InvoicesViewModel.State.Success.OverviewSuccess }
        assertTrue(shown.shouldShowOutOfBundleLimitAlert)
        // She closes it; the next visit does not bring it back.
        viewModel.markOutOfBundleLimitAlertAsSeen(shown.data.outOfBundleState!!)
        viewModel.refreshInvoiceOverview()
        // takeIf skips the Success already seen, compared by identity, so the wait ends only on
        // the refreshed one.
        val again = awaitState { (viewModel.state.first() as? InvoicesViewModel.State.Success.OverviewSuccess)?.takeIf { it !== shown } }
        assertFalse(again.shouldShowOutOfBundleLimitAlert)
    }
}

/**
 * Runs the main looper until [read] gives a state (5 s at most) and returns it. Inline, so that [read] may
 * suspend where its caller may (a view model's flow read in runBlocking).
 */
internal inline fun <T : Any> awaitState(read: () -> T?): T {
    // 250 rounds of a 20 ms sleep make the 5 s.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        // The return inside let leaves awaitState itself, which the inlined lambda allows.
        read()?.let { return it }
        Thread.sleep(20)
    }
    error("no state in time")
}
