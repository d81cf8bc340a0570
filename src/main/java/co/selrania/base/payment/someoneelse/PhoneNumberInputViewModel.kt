package co.selrania.base.payment.someoneelse

import androidx.lifecycle.ViewModel
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.plan.order.ExceptionUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Checks whether an invoice or top-up can be paid for another phone number.
 */
class PhoneNumberInputViewModel(
    private val invoiceDataProvider: InvoiceDataProvider,
    private val topUpDataProvider: TopUpDataProvider
) : ViewModel() {

  // Returns null when the number can be paid for, otherwise the error to show
  suspend fun canPayFor(
      paymentType: PaymentType,
      msisdn: String
  ): ErrorMessage? = when (paymentType) {
    is PaymentType.Invoice -> try {
      // Only completion matters: the first emitted value is discarded, a cancellation is passed
      // on and any other exception becomes the error message.
      invoiceDataProvider.canPayInvoiceFor(msisdn)
          .unwrap()
          .first()

      null
    } catch (exception: CancellationException) {
      throw exception
    } catch (exception: Exception) {
      ExceptionUtil.parseInvoiceSomeoneElseException(exception)
    }
    is PaymentType.TopUp -> try {
      // The top-up check follows the same rule but uses its own error parsing.
      topUpDataProvider.canTopUpFor(msisdn)
          .unwrap()
          .first()

      null
    } catch (exception: CancellationException) {
      throw exception
    } catch (exception: Exception) {
      ExceptionUtil.parseTopUpSomeoneElseException(exception)
    }
  }
}
