/*
 * Turns invoice screen actions and pay deep links into NavController navigations. The only state
 * it holds is the controller. Payment targets are encoded to a JSON string with myBaseJson and
 * passed as the payment method screen's argument. Paying for someone else starts at phone number
 * selection unless a deep link already supplies the number, or the number and the amount.
 */
package co.selrania.base.invoices

import android.net.Uri

import androidx.navigation.NavController

import co.selrania.base.R
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.formatting.safeToDouble
import co.selrania.base.invoices.detail.InvoiceDetailFragmentArgs
import co.selrania.base.payment.details.PaymentMethodFragmentArgs
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.InvoiceAmountSelectionFragmentArgs
import co.selrania.base.payment.someoneelse.PhoneNumberSelectionFragmentArgs

class InvoicesCoordinator(
    private val navController: NavController,
) : ICoordinator {

    fun onClickInvoicesOverview() {
        navController.navigate(R.id.invoicesOverview)
    }

    fun onClickAllInvoices() {
        navController.navigate(R.id.invoicesList)
    }

    fun onClickPayOutstandingAmount(accountId: String) {
        // PaymentTarget is sealed and polymorphic, so the serializer is passed explicitly to keep
        // the subtype in the JSON.
        navController.navigate(R.id.paymentMethod, PaymentMethodFragmentArgs(
            myBaseJson.encodeToString(PaymentTarget.serializer(), PaymentTarget.OutstandingAmount(accountId))
        ).toBundle())
    }

    fun onClickPayInvoice(accountId: String, invoiceId: String) {
        navController.navigate(R.id.paymentMethod, PaymentMethodFragmentArgs(
            myBaseJson.encodeToString(PaymentTarget.serializer(), PaymentTarget.Invoice.MySelf(accountId, invoiceId))
        ).toBundle())
    }

    fun onClickPayForSomeoneElse() {
        navController.navigate(R.id.paymentPhoneNumberSelection, PhoneNumberSelectionFragmentArgs(
            paymentType = PaymentType.Invoice.SomeoneElse,
        ).toBundle())
    }

    fun onClickInvoice(invoiceId: String) {
        navController.navigate(R.id.invoiceDetail, InvoiceDetailFragmentArgs(invoiceId).toBundle())
    }

    /**
     * The deep link branches run in priority order. Account and invoice pay your own invoice.
     * Amount and msisdn go straight to the payment method. Msisdn alone asks for an amount.
     * Anything else asks for a phone number.
     */
    fun onInvoicesPayDeepLink(uri: Uri?): Boolean  {
        if (uri == null) return false

        // The amount branch runs only when this gives a non-null value.
        val amount = uri.getQueryParameter("amount").safeToDouble()
        val msisdn = uri.getQueryParameter("msisdn")
        val accountNumber = uri.getQueryParameter("accountNumber")
        val invoiceId = uri.getQueryParameter("invoiceId")

        // An accountNumber without an invoiceId matches nothing here and is ignored by the later
        // branches.
        if (accountNumber != null && invoiceId != null) {
            onClickPayInvoice(accountId = accountNumber, invoiceId = invoiceId)
        } else if (amount != null && msisdn != null) {
            // For example, "?msisdn=0612&amount=12.5" builds a SomeoneElse target for 12.5 as a
            // one-time EUR price.
            val target = PaymentTarget.Invoice.SomeoneElse(
                msisdn = msisdn,
                amount = Price(
                    amount = amount,
                    currencyCode = "EUR",
                    type = PriceType.OneTime,
                )
            )

            navController.navigate(R.id.paymentMethod, PaymentMethodFragmentArgs(
                myBaseJson.encodeToString(PaymentTarget.serializer(), target)
            ).toBundle())
        } else if (msisdn != null) {
            navController.navigate(R.id.paymentInvoiceAmountSelection, InvoiceAmountSelectionFragmentArgs(msisdn = msisdn).toBundle())
        } else {
            navController.navigate(R.id.paymentPhoneNumberSelection, PhoneNumberSelectionFragmentArgs(
                paymentType = PaymentType.Invoice.SomeoneElse,
            ).toBundle())
        }
        // Any non-null uri reports true, even with no known parameters, because the final else
        // still navigates.
        return true
    }
}
