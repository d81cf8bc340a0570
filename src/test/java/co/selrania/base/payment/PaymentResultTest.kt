/*
 * Drives PaymentCoordinator on a NavHostController from mainGraphController, which starts at the
 * usage tab and is pushed through a chosen route ending at the method and details screens. Each
 * result callback is then checked for where it lands. Every case builds a fresh controller, so
 * back stacks never carry over between cases.
 */
package co.selrania.base.payment

import androidx.navigation.NavHostController
import co.selrania.base.R
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.invoices.mainGraphController
import co.selrania.base.payment.model.PaymentTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the payment screen's coordinator takes the user once the provider's page has given its result. */
@RunWith(RobolectricTestRunner::class)
class PaymentResultTest {

    private val friend = "0470111222"
    private val tenEuro = Price(10.0, "EUR", PriceType.OneTime)

    /** The main graph at the usage tab, then through [screens] to the payment screen. */
    private fun paying(vararg screens: Int): NavHostController = mainGraphController(
        R.id.usageOverview, R.id.moreOverview, R.id.topUpOverview, R.id.invoicesOverview, R.id.paymentPhoneNumberSelection,
        R.id.paymentInvoiceAmountSelection, R.id.paymentTopUpAmountSelection, R.id.paymentMethod, R.id.paymentDetails,
    ).apply { (screens.toList() + R.id.paymentMethod + R.id.paymentDetails).forEach { navigate(it) } }

    private fun NavHostController.at() = currentDestination!!.id

    @Test
    fun anAcceptedPaymentGoesBackToTheOverviewItStartedFrom() {
        val topUp = PaymentTarget.TopUp.SomeoneElse(friend, tenEuro)
        // paying() pushes the given route and then paymentMethod and paymentDetails, so this stack
        // runs usage, top-up tab, number, amount, method, details.
        val fromTopUpTab = paying(R.id.topUpOverview, R.id.paymentPhoneNumberSelection, R.id.paymentTopUpAmountSelection)
        PaymentCoordinator(fromTopUpTab).onPaymentAccepted(topUp)
        assertEquals(R.id.topUpOverview, fromTopUpTab.at())

        val invoice = PaymentTarget.Invoice.SomeoneElse(friend, tenEuro)
        val fromMore = paying(R.id.moreOverview, R.id.paymentPhoneNumberSelection, R.id.paymentInvoiceAmountSelection)
        PaymentCoordinator(fromMore).onPaymentAccepted(invoice)
        assertEquals(R.id.moreOverview, fromMore.at())

        // Opened by a deep link, with no overview behind it: the usage tab.
        val fromLink = paying()
        PaymentCoordinator(fromLink).onPaymentAccepted(PaymentTarget.Invoice.MySelf("ACC1", "B1"))
        assertEquals(R.id.usageOverview, fromLink.at())
        // popBackStack returning false shows that usage is the only entry left, so the payment
        // screens were cleared rather than a new usage tab stacked on them.
        assertFalse(fromLink.popBackStack())
    }

    @Test
    fun otherResultsGoBackToTheMethodAndAnAmountRefusedToTheAmount() {
        // The three non-accepted results each run on their own controller started from
        // invoicesOverview, and all must come back to paymentMethod.
        listOf<(PaymentCoordinator) -> Unit>({ it.onPaymentDeclined() }, { it.onPaymentCancelled() }, { it.onPaymentException() }).forEach { result ->
            val nav = paying(R.id.invoicesOverview)
            result(PaymentCoordinator(nav))
            assertEquals(R.id.paymentMethod, nav.at())
        }

        val typed = paying(R.id.invoicesOverview, R.id.paymentPhoneNumberSelection, R.id.paymentInvoiceAmountSelection)
        // The amount screen sits on this route, so onAmountNotAllowed returns true and pops back
        // to it; without one, as below, it returns false.
        assertTrue(PaymentCoordinator(typed).onAmountNotAllowed())
        assertEquals(R.id.paymentInvoiceAmountSelection, typed.at())
        // An invoice of the user's own has no amount to change.
        assertFalse(PaymentCoordinator(paying(R.id.invoicesOverview)).onAmountNotAllowed())
    }
}
