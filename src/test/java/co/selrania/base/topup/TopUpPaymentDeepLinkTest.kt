package co.selrania.base.topup

import android.net.Uri
import co.selrania.base.R
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.invoices.mainGraphController
import co.selrania.base.payment.details.PaymentMethodFragmentArgs
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.PhoneNumberSelectionFragmentArgs
import co.selrania.base.payment.someoneelse.TopUpAmountSelectionFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where a top-up deep link (base-app://topup/pay?...) takes the user. */
@RunWith(RobolectricTestRunner::class)
class TopUpPaymentDeepLinkTest {

    /**
     * open asserts that the coordinator accepted the link, so a case fails at once if the link is
     * not handled.
     */
    private fun open(link: String) = mainGraphController(
        R.id.topUpOverview, R.id.paymentMethod, R.id.paymentTopUpAmountSelection, R.id.paymentPhoneNumberSelection,
    ).also { assertEquals(true, TopUpCoordinator(it).onTopUpPayDeepLink(Uri.parse(link))) }

    @Test
    fun aNumberIsToppedUpWithTheAmountOrAskedForOneOrFirstChosen() {
        val withAmount = open("base-app://topup/pay?msisdn=0470111222&amount=15")
        // paymentTarget travels in the arguments as a JSON string, so it is decoded with
        // myBaseJson before the comparison. The amount 15 becomes a one-time EUR price of 15.0.
        val target = myBaseJson.decodeFromString(
            PaymentTarget.serializer(),
            PaymentMethodFragmentArgs.fromBundle(withAmount.currentBackStackEntry!!.arguments!!).paymentTarget,
        )
        assertEquals(PaymentTarget.TopUp.SomeoneElse("0470111222", Price(15.0, "EUR", PriceType.OneTime)), target)

        val withoutAmount = open("base-app://topup/pay?msisdn=0470111222")
        assertEquals(R.id.paymentTopUpAmountSelection, withoutAmount.currentDestination!!.id)
        assertEquals("0470111222", TopUpAmountSelectionFragmentArgs.fromBundle(withoutAmount.currentBackStackEntry!!.arguments!!).msisdn)

        // An amount alone is no number to top up: the user picks one first.
        val amountOnly = open("base-app://topup/pay?amount=15")
        assertEquals(R.id.paymentPhoneNumberSelection, amountOnly.currentDestination!!.id)
        assertEquals(PaymentType.TopUp.SomeoneElse, PhoneNumberSelectionFragmentArgs.fromBundle(amountOnly.currentBackStackEntry!!.arguments!!).paymentType)
        // A null Uri is not handled, and the call returns false.
        assertFalse(TopUpCoordinator(amountOnly).onTopUpPayDeepLink(null))
    }
}
