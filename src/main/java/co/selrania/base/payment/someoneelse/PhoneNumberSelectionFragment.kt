package co.selrania.base.payment.someoneelse

import android.content.Context
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.payment.model.PaymentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Shows a loading dialog while contacts load, with a title and a body that depend on the payment
 * type.
 */
fun LoadingDialog.Companion.showPhoneNumberSelection(
    context: Context,
    fm: FragmentManager,
    type: PaymentType,
    scope: CoroutineScope
) {
  val title = context.getString(R.string.payment_someoneelse_contacts_loading_title)

  // Any type other than TopUp falls back to the invoice wording.
  val body = context.getString(
      if (type is PaymentType.TopUp) {
        R.string.payment_someoneelse_contacts_topup_loading_body
      } else {
        R.string.payment_someoneelse_contacts_invoice_loading_body
      })

  // Cancelling the dialog stops the work running in the given scope
  show(
      fm = fm,
      title = title,
      body = body,
      onCancel = { scope.cancel() })
}
