/*
 * Fetches a subscriber's billing account and bills, downloads invoice PDFs, updates payment
 * settings and builds a direct-debit redirect URL, all through the container's billing interactor.
 * getInvoices is the central path: it picks one account for an msisdn and wraps the network fetch
 * in the storage cache policy. updateDispatchMethod and getDirectDebitRedirectUrl call it with
 * NETWORK_ONLY to get the current account. A short list of recently paid msisdns is kept in the
 * same key-value storage, written by onSuccessfulPayment and read by getRecentlyPaidMsisdns.
 */
package co.selrania.base.mybase.invoice


import co.selrania.base.data.models.billing.Invoices
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.billing.model.PaymentSettingsVo
import co.selrania.base.data.models.billing.SettingVo
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class InvoicesService internal constructor(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage
) {

    /**
     * Results are cached under a per-msisdn key, so different numbers never share cached invoices;
     * applyCachePolicy decides how the policy mixes cache and network.
     */
    fun getInvoices(policy: FetchPolicy, msisdn: String): Flow<Invoices> {
        val key = StorageKey.Invoices(msisdn)
        val networkFlow = flow {
            val interactor = container.billingInteractor

            // The account lookup uses the to04 form of the number, while the cache key uses the
            // msisdn as passed in.
            val local0MMsisdn = msisdn.to04()

            // getOrThrow turns a failed lookup into an exception inside the flow, and an empty
            // account list makes the final first() below throw NoSuchElementException.
            val accounts = interactor.suspendGetAccounts(msisdn = local0MMsisdn).getOrThrow()
            // Prefer the default account, then an active or suspended one, then the first
            val account = accounts.firstOrNull { it.defaultAccount == true }
                ?: accounts.firstOrNull { it.isActive() || it.isSuspended() }
                ?: accounts.first()

            // checkNotNull throws IllegalStateException when the chosen account has no account
            // number, so no bills request is sent.
            val bills = interactor.suspendGetBills(
                accountNumber = checkNotNull(account.accountNumber)
            ).getOrThrow()
            // Emits exactly one value, then the flow completes.
            emit(Invoices(account = account, bills = bills))
        }
        return networkFlow.applyCachePolicy(policy, storage, key, Invoices.serializer())
    }

    suspend fun getInvoicePdf(accountNumber: String, invoiceNumber: String): ByteArray {
        val interactor = container.billingInteractor
        return interactor.suspendGetInvoice(
            accountNumber = accountNumber,
            invoiceNumber = invoiceNumber
        ).getOrThrow()
    }

    /**
     * Only the dispatch method changes; the other settings are copied from the freshly fetched
     * account, with a missing email or mobile sent as SettingVo with two empty strings and a
     * missing payment method sent as an empty string.
     */
    suspend fun updateDispatchMethod(msisdn: String, dispatchMethod: String): HttpResponse {
        val account = getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first().account

        val interactor = container.billingInteractor
        val response = interactor.suspendUpdatePaymentSettings(
            accountNumber = checkNotNull(account.accountNumber),
            paymentSettings = PaymentSettingsVo(
                dispatchMethod = dispatchMethod,
                email = account.email ?: SettingVo("", ""),
                mobile = account.mobile ?: SettingVo("", ""),
                paymentMethod = account.paymentInfo?.method.orEmpty()
            )
        )

        return response.getOrThrow()
    }

    suspend fun getDirectDebitRedirectUrl(msisdn: String, language: Language): String {
        val account = getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first().account

        val url = with(container) {
            val interactor = billingInteractor
            // The language is sent upper-cased, so a value of nl becomes NL.
            val doccleRequest = interactor.suspendGetPaymentInfo(
                accountNumber = checkNotNull(account.accountNumber),
                language = language.value.toUpperCase()
            ).getOrThrow()

            // The base URL depends on the environment, and the four fields from the payment-info
            // call are added as query parameters; any null field throws before a URL is built.
            URLBuilder(environment.directDebitDoccleBaseUrl).apply {
                parameters.apply {
                    append("lang", checkNotNull(doccleRequest.lang))
                    append("senderName", checkNotNull(doccleRequest.senderName))
                    append("requestId", checkNotNull(doccleRequest.requestId))
                    append("mandateRequestFormData", checkNotNull(doccleRequest.mandateRequestFormData))
                }
            }
        }

        return url.buildString()
    }

    /**
     * Stores the msisdn at the front of the recently paid list, unless it equals the msisdn in the
     * signed-in identity token.
     */
    fun onSuccessfulPayment(msisdn: String) {
        // successful payments to self should not be tracked!
        if (msisdn == container.authenticator.identityToken?.getMsisdn()) {
            return
        }

        val recentlyPaidMsisdns: MutableList<String> = storage.getOrNull<List<String>>(
            KEY_RECENTLY_PAID_MSISDNS,
            serializer = ListSerializer(String.serializer()),
            true
        ).orEmpty().toMutableList()

        // Prepending before distinct keeps the newest first: stored [A, B, C] plus a payment for B
        // gives [B, A, B, C], then distinct gives [B, A, C] and take(3) keeps all three.
        recentlyPaidMsisdns.add(0, msisdn)

        val msisdns = recentlyPaidMsisdns
            .map(String::to04)
            .distinct()
            .take(MAX_RECENTLY_PAID_MSISDNS)

        storage.insertOrReplace(
            key = KEY_RECENTLY_PAID_MSISDNS,
            value = msisdns,
            serializer = ListSerializer(String.serializer())
        )
    }

    /**
     * Returns the list as last written by onSuccessfulPayment, or an empty list when nothing is
     * stored.
     */
    fun getRecentlyPaidMsisdns(): List<String> {
        return storage.getOrNull<List<String>>(
            KEY_RECENTLY_PAID_MSISDNS,
            serializer = ListSerializer(String.serializer()),
            true
        ).orEmpty()
    }

    companion object {

        /**
         * Caps the recently paid list at three entries.
         */
        private const val MAX_RECENTLY_PAID_MSISDNS = 3

        private val KEY_RECENTLY_PAID_MSISDNS = StorageKey("InvoicesService.RecentlyPaidMsisdns")

        /**
         * Builds a cache key for one msisdn with withMsisdn.
         */
        private fun StorageKey.Companion.Invoices(msisdn: String): StorageKey =
            withMsisdn("InvoicesService.Invoices", msisdn)
    }
}
