/*
 * Keeps the device contacts and the search text for contact selection, and checks whether a chosen
 * number can be paid for. The contacts are read once from contactsManager when the view model is
 * built. Text passed to onSearchInputChanged goes to searchInput at once and reaches the filtered
 * contacts flow after a 300 ms debounce.
 */
package co.selrania.base.payment.someoneelse

import androidx.lifecycle.ViewModel
import co.selrania.base.core.contacts.Contact
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.payment.model.PaymentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first

class ContactSelectionViewModel(
  contactsManager: ContactsManager,
  private val topUpDataProvider: TopUpDataProvider,
  private val invoiceDataProvider: InvoiceDataProvider
): ViewModel() {

  private val _contacts = MutableStateFlow(contactsManager.getContacts())
  private var _searchInput = MutableStateFlow<String?>(null)
  /**
   * Read-only view, so only onSearchInputChanged can change the search text.
   */
  val searchInput = _searchInput as StateFlow<String?>

  // Contacts whose given, family or display name starts with the search input (case-insensitive)
  val contacts: Flow<List<Contact>> = combine(_contacts, _searchInput.debounce(300)) { contacts, searchInput ->
    when {
      // Null or whitespace-only input, such as "  ", shows the full list.
      searchInput.isNullOrBlank() -> contacts
      else -> {
        contacts.filter {
          // Names that are null never match; for example, the input "an" matches the given name
          // "Anna".
          it.givenName?.startsWith(searchInput, true) == true
            || it.familyName?.startsWith(searchInput, true) == true
            || it.displayName.startsWith(searchInput, true)
        }
      }
    }
  }

  fun onSearchInputChanged(input: String?) {
    _searchInput.value = input
  }

  /**
   * The value from first() is discarded, so callers see only whether the call returns or throws.
   * Payment types other than TopUp and Invoice do nothing.
   */
  suspend fun canPayFor(paymentType: PaymentType, msisdn: String) {
    when(paymentType) {
      is PaymentType.TopUp -> topUpDataProvider.canTopUpFor(msisdn).unwrap().first()
      is PaymentType.Invoice -> invoiceDataProvider.canPayInvoiceFor(msisdn).unwrap().first()
      else -> {}
    }
  }
}
