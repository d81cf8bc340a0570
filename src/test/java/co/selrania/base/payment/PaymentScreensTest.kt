package co.selrania.base.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.MainActivity
import co.selrania.base.payment.MainOnStandIn.application
import co.selrania.base.payment.MainOnStandIn.awaitAt
import co.selrania.base.payment.MainOnStandIn.customer
import co.selrania.base.payment.MainOnStandIn.idle
import co.selrania.base.payment.MainOnStandIn.screen
import co.selrania.base.payment.MainOnStandIn.shown
import co.selrania.base.payment.MainOnStandIn.startMain
import co.selrania.base.payment.MainOnStandIn.tapView
import co.selrania.base.ui.component.input.TextInputListItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Paying for someone else, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class PaymentScreensTest {

    @After
    fun stop() = stopKoin()

    /** Types [amount] on the amount screen and taps Next. */
    private fun MainActivity.enterAmount(amount: String) {
        screen.requireView().findViewById<TextInputListItemView>(R.id.input).editText.setText(amount)
        tapView(screen.requireView(), application.getString(R.string.core_button_next))
    }

    @Test
    fun theAmountPaidForSomeoneElsesInvoiceIsChecked() {
        val other = "0470" + (100000..999999).random()
        val main = startMain(customer().first, Intent(Intent.ACTION_VIEW, Uri.parse("base-app://invoices/pay?msisdn=$other")))
        main.awaitAt(R.id.paymentInvoiceAmountSelection)

        main.enterAmount("")
        assertTrue(main.shown().toString(), application.getString(R.string.payment_someoneelse_amount_invoice_error_empty_body) in main.shown())
        main.enterAmount("0")
        assertTrue(main.shown().toString(), application.getString(R.string.payment_someoneelse_amount_invoice_error_minimum_body) in main.shown())
        main.enterAmount("1000.01")
        assertTrue(main.shown().toString(), application.getString(R.string.payment_someoneelse_amount_invoice_error_maximum_body) in main.shown())
        main.awaitAt(R.id.paymentInvoiceAmountSelection)

        // Above a hundred euros the user is warned first; going on opens the payment of that amount.
        main.enterAmount("150")
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        main.awaitAt(R.id.paymentInvoiceAmountSelection)
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(4)
        main.awaitAt(R.id.paymentMethod)
        assertTrue(main.shown().toString(), "€150.00" in main.shown())
    }
}
