/*
 * Maps payment flow callbacks to navigation calls, passing data as argument bundles. Paying for
 * someone else goes through phone input or contact selection, then an amount screen, then the
 * method screen, with the target JSON-encoded; choosing a method opens payment details. Acceptance
 * pops back to the overview the flow started from, while cancel, decline and error go up one
 * level.
 */
package co.selrania.base.payment

import android.os.Bundle
import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.navigation.popToUsageOverview
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.payment.details.PaymentDetailsFragmentArgs
import co.selrania.base.payment.details.PaymentMethodFragmentArgs
import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.ContactSelectionFragmentArgs
import co.selrania.base.payment.someoneelse.InvoiceAmountSelectionFragmentArgs
import co.selrania.base.payment.someoneelse.PhoneNumberInputFragmentArgs
import co.selrania.base.payment.someoneelse.TopUpAmountSelectionFragmentArgs

class PaymentCoordinator(
    private val navController: NavController
) : ICoordinator {
    /**
     * The target is serialized to a JSON string because the details screen receives it as a string
     * argument, paired with the chosen method.
     */
    fun onPaymentMethodSelected(target: PaymentTarget, method: PaymentMethod) {
        val bundle: Bundle = PaymentDetailsFragmentArgs(
            myBaseJson.encodeToString(PaymentTarget.serializer(), target),
            method
        ).toBundle()
        navController.navigate(
            R.id.paymentDetails,
            bundle
        )
    }

    fun onPhoneNumberInputClicked(type: PaymentType) {
        navController.navigate(
            R.id.paymentPhoneNumberInput,
            PhoneNumberInputFragmentArgs(type).toBundle()
        )
    }

    fun onContactSelectionClicked(type: PaymentType) {
        navController.navigate(
            R.id.paymentContactSelection,
            ContactSelectionFragmentArgs(type).toBundle()
        )
    }

    /**
     * The msisdn goes to the amount screen matching the payment type; a type that is neither
     * Invoice nor TopUp triggers no navigation.
     */
    fun onPhoneNumberSelected(msisdn: String, type: PaymentType) {
        if (type is PaymentType.Invoice) {
            navController.navigate(
                R.id.paymentInvoiceAmountSelection,
                InvoiceAmountSelectionFragmentArgs(msisdn).toBundle()
            )
        } else if (type is PaymentType.TopUp) {
            navController.navigate(
                R.id.paymentTopUpAmountSelection,
                TopUpAmountSelectionFragmentArgs(msisdn).toBundle()
            )
        }
    }

    /**
     * Builds an invoice target for another number and hands it, JSON-encoded, to the payment
     * method screen.
     */
    fun onInvoiceAmountSelected(amount: Price, msisdn: String) {
        val target: PaymentTarget = PaymentTarget.Invoice.SomeoneElse(msisdn, amount)
        navController.navigate(
            R.id.paymentMethod, PaymentMethodFragmentArgs(
                myBaseJson.encodeToString(PaymentTarget.serializer(), target)
            ).toBundle()
        )
    }

    /**
     * Only the amount field of the eligible top-up goes into the target, which is then routed like
     * the invoice case.
     */
    fun onTopUpAmountConfirmed(amount: EligibleTopUpAmount, msisdn: String) {
        val target: PaymentTarget = PaymentTarget.TopUp.SomeoneElse(
            msisdn,
            amount.amount
        )
        navController.navigate(
            R.id.paymentMethod,
            PaymentMethodFragmentArgs(
                myBaseJson.encodeToString(PaymentTarget.serializer(), target)
            ).toBundle()
        )
    }

    fun onPaymentAccepted(target: PaymentTarget) {
        // Each popBackStack keeps the named destination and returns false if it is absent from the
        // back stack; for someone-else targets the more overview is tried only when the first pop
        // fails, e.g. no topUpOverview but a moreOverview on the stack gives true.
        val done = when (target) {
            is PaymentTarget.TopUp.MySelf -> navController.popBackStack(R.id.topUpOverview, false)
            is PaymentTarget.TopUp.SomeoneElse ->
                navController.popBackStack(R.id.topUpOverview, false)
                    || navController.popBackStack(R.id.moreOverview, false)
            is PaymentTarget.Invoice.MySelf,
            is PaymentTarget.OutstandingAmount ->
                navController.popBackStack(R.id.invoicesOverview, false)
            is PaymentTarget.Invoice.SomeoneElse ->
                navController.popBackStack(R.id.invoicesOverview, false)
                    || navController.popBackStack(R.id.moreOverview, false)
        }

        // Falls back to the usage overview when no expected overview was found on the stack.
        if (!done) {
            navController.popToUsageOverview()
        }
    }

    fun onPaymentCancelled() {
        navController.navigateUp()
    }

    fun onPaymentDeclined() {
        navController.navigateUp()
    }

    fun onPaymentException() {
        navController.navigateUp()
    }

    /**
     * Returns whether the invoice amount screen was found and popped to.
     */
    fun onAmountNotAllowed() =
        navController.popBackStack(R.id.paymentInvoiceAmountSelection, false)
}
