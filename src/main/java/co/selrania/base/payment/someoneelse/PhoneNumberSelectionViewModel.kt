/*
 * Builds the list of phone numbers recently paid or topped up for this screen's payment type and
 * pairs each one with a matching contact. It publishes the result through a state flow. Callers
 * run refreshRecentPhoneNumbers to fill that state. onContactsPermissionGranted reloads contacts
 * and then repeats the same refresh.
 */
package co.selrania.base.payment.someoneelse

import androidx.lifecycle.ViewModel
import co.selrania.base.core.contacts.Contact
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.payment.model.PaymentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class PhoneNumberSelectionViewModel(
    private val paymentType: PaymentType,
    private val topUpDataProvider: TopUpDataProvider,
    private val invoiceDataProvider: InvoiceDataProvider,
    private val contactsManager: ContactsManager
) : ViewModel() {

    /**
     * Holds null until the first refresh. Each refresh then sets Loading and then Success.
     */
    private val _state: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = _state

    fun refreshRecentPhoneNumbers() {
        _state.value = State.Loading

        // Invoice reads recently paid numbers and TopUp reads recently topped-up ones. Each number
        // keeps the provider's order and is paired with its contact, which may be null.
        val recentAnonymousPayments = when (paymentType) {
            is PaymentType.Invoice -> invoiceDataProvider.getRecentlyPaidMsisdns()
            is PaymentType.TopUp -> topUpDataProvider.getRecentlyToppedUpMsisdns()
        }.map { msisdn ->
            msisdn to contactsManager.getContactForMsisdn(msisdn)
        }

        _state.value = State.Success(
            paymentType = paymentType,
            recentAnonymousPayments = recentAnonymousPayments
        )
    }

    suspend fun onContactsPermissionGranted() {
        _state.value = State.Loading
        // Contacts are reloaded before the refresh so that the pairing can see contacts made
        // readable by the new permission.
        contactsManager.refreshContacts()
        // contacts available now
        refreshRecentPhoneNumbers() // this will automatically set state to [State.Success]
    }

    /**
     * Uses the paymentType argument, not the one given to the constructor. It suspends until the
     * matching provider's unwrapped check for msisdn emits once.
     */
    suspend fun canPayFor(paymentType: PaymentType, msisdn: String) {
        when (paymentType) {
            is PaymentType.Invoice -> invoiceDataProvider.canPayInvoiceFor(msisdn).unwrap().first()
            is PaymentType.TopUp -> topUpDataProvider.canTopUpFor(msisdn).unwrap().first()
        }
    }

    sealed class State {
        object Loading : State()

        data class Success(
            val paymentType: PaymentType,
            val recentAnonymousPayments: List<Pair<String, Contact?>>
        ) : State()
    }
}
