/*
 * Builds the summary shown before a payment, as a Flow, from a PaymentTarget. Each target kind has
 * its own source: the invoice overview for an outstanding amount, the full invoice list for one of
 * the user's own invoices, the active user's details for a self top-up, and a contact lookup for
 * payments to someone else. Self targets map every emission of an unwrapped provider flow.
 * Someone-else targets emit a single value through flowOf. In those, the name is null when no
 * contact matches the msisdn.
 */
package co.selrania.base.payment.details

import androidx.lifecycle.ViewModel
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.data.models.billing.InvoicePeriodSection
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.payment.model.PaymentTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own. Each call to getPaymentSummary builds a fresh flow from the three
 * injected sources.
 */
class PaymentSummaryViewModel(
    private val invoiceDataProvider: InvoiceDataProvider,
    private val userRepository: UserRepository,
    private val contactsManager: ContactsManager,
) : ViewModel() {

    /**
     * The when needs no else branch because it covers every PaymentTarget subtype. Adding a target
     * type therefore means adding a branch here.
     */
    fun getPaymentSummary(target: PaymentTarget): Flow<PaymentSummary> {
        return when (target) {
            is PaymentTarget.OutstandingAmount ->
                invoiceDataProvider.getOverviewData()
                    .unwrap()
                    .map {
                        // An outstanding balance is always shown as a one-time price, and the
                        // unpaid invoice count is passed with it.
                        PaymentSummary.OutstandingAmount(
                            Price(
                                amount = it.balance.amount,
                                currencyCode = it.balance.currencyCode,
                                type = PriceType.OneTime,
                            ),
                            unpaidInvoiceCount = it.unpaidInvoiceCount,
                        )
                    }

            is PaymentTarget.Invoice.MySelf ->
                invoiceDataProvider.getAllInvoicesData()
                    .unwrap()
                    .map {
                        // Flattens the invoices of every period section and takes the first one
                        // whose invoiceId equals target.invoiceId. If no invoice matches, first
                        // throws NoSuchElementException inside the flow.
                        PaymentSummary.Invoice.Self(
                            it.groupedInvoices
                                .flatMap(InvoicePeriodSection::invoices)
                                .first { d -> d.invoiceId == target.invoiceId }
                        )

                    }

            is PaymentTarget.Invoice.SomeoneElse -> flowOf(
                PaymentSummary.Invoice.SomeoneElse(
                    msisdn = target.msisdn,
                    name = contactsManager.getContactForMsisdn(target.msisdn)?.displayName,
                    amount = target.amount,
                )
            )

            is PaymentTarget.TopUp.MySelf -> userRepository.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK)
                .unwrap()
                .map {
                    // The amount comes from the target and the msisdn from the active user's phone
                    // number. The user details are read with CACHE_ELSE_NETWORK.
                    PaymentSummary.TopUp.Self(
                        amount = target.amount,
                        msisdn = it.phoneNumber,
                    )
                }

            is PaymentTarget.TopUp.SomeoneElse -> flowOf(
                PaymentSummary.TopUp.SomeoneElse(
                    msisdn = target.msisdn,
                    name = contactsManager.getContactForMsisdn(target.msisdn)?.displayName,
                    amount = target.amount,
                )
            )
        }
    }
}
