/*
 * Maps top-up deep links and screen events onto destinations of the given NavController, passing
 * arguments as navigation bundles. Payment targets are encoded to JSON with myBaseJson through
 * PaymentTarget.serializer() before they reach the payment method screen. The deep link handler
 * goes as far into the flow as its query parameters allow, while the click handlers open fixed
 * destinations.
 */
package co.selrania.base.topup

import android.net.Uri

import androidx.navigation.NavController

import co.selrania.base.R
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.formatting.safeToDouble
import co.selrania.base.payment.details.PaymentMethodFragmentArgs
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.PhoneNumberSelectionFragmentArgs
import co.selrania.base.payment.someoneelse.TopUpAmountSelectionFragmentArgs

class TopUpCoordinator(private val navController: NavController) :
    ICoordinator {

    fun onTopUpPayDeepLink(uri: Uri?): Boolean {
        if (uri == null) return false

        // Either query value may be null, and which of them are present decides the destination
        // below.
        val amount = uri.getQueryParameter("amount").safeToDouble()
        val phoneNumber = uri.getQueryParameter("msisdn")

        when {
            amount != null && phoneNumber != null -> {
                // With both amount and msisdn the flow skips straight to payment; for example,
                // amount=10 gives a one-time price of 10 EUR for that number.
                val someoneElse: PaymentTarget = PaymentTarget.TopUp.SomeoneElse(phoneNumber, Price(amount, "EUR", PriceType.OneTime))
                navController.navigate(
                    R.id.paymentMethod,
                    PaymentMethodFragmentArgs(myBaseJson.encodeToString(PaymentTarget.serializer(), someoneElse)).toBundle()
                )
            }
            // With only msisdn the user still picks an amount, while an amount without msisdn
            // falls through to phone number selection and is dropped.
            phoneNumber != null -> {
                navController.navigate(
                    R.id.paymentTopUpAmountSelection,
                    TopUpAmountSelectionFragmentArgs(phoneNumber).toBundle()
                )
            }
            else -> {
                navController.navigate(
                    R.id.paymentPhoneNumberSelection,
                    PhoneNumberSelectionFragmentArgs(PaymentType.TopUp.SomeoneElse).toBundle()
                )
            }
        }

        // Any non-null uri counts as handled, even one with neither parameter.
        return true
    }

    // Top Up Overview

    fun onClickTopUpOverview() {
        navController.navigate(R.id.topUpOverview)
    }

    fun onClickTopUpSomeoneElse() {
        navController.navigate(
            R.id.paymentPhoneNumberSelection,
            PhoneNumberSelectionFragmentArgs(PaymentType.TopUp.SomeoneElse).toBundle()
        )
    }

    fun onTopUpAmountConfirmed(amount: EligibleTopUpAmount) {
        // A self top-up carries the chosen eligible amount as it is, with no phone number.
        val topUp: PaymentTarget = PaymentTarget.TopUp.MySelf(amount.amount)
        navController.navigate(
            R.id.paymentMethod,
            PaymentMethodFragmentArgs(myBaseJson.encodeToString(PaymentTarget.serializer(), topUp)).toBundle()
        )
    }

    // Top Up History

    fun onTopUpHistoryClick() {
        navController.navigate(R.id.topUpHistory)
    }
}
