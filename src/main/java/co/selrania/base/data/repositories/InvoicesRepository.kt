/*
 * Fetches a line's billing account and its bills through the billing data source, wrapped in a
 * cache policy keyed per MSISDN, and builds other billing actions on that same lookup.
 * updateDispatchMethod and getDirectDebitRedirectUrl both call getInvoices with NETWORK_ONLY and
 * take its first emission, so they act on the same account choice as the invoice list. A separate
 * list of recently paid numbers lives in key-value storage; onSuccessfulPayment writes it and
 * getRecentlyPaidMsisdns reads it back.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.datasources.BillingApiDataSource
import co.selrania.base.data.models.billing.Invoices
import co.selrania.base.data.models.billing.PaymentSettingsVo
import co.selrania.base.data.models.billing.SettingVo
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.to04
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy

import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * getPrimaryMsisdn is a function rather than a value, so each payment is checked against whatever
 * the primary line is at that moment.
 */
class InvoicesRepository(
    private val environment: MyBase1xEnv,
    private val getPrimaryMsisdn: () -> String?,
    private val billingApiDataSource: BillingApiDataSource,
    private val storage: IKeyValueStorage,
) {

    fun getInvoices(
        policy: FetchPolicy,
        msisdn: String,
    ): Flow<Invoices> {
        // The flow is cold: no network call runs until applyCachePolicy collects it.
        val networkFlow = flow {
            val accountsResult = billingApiDataSource.suspendGetAccounts(
                identifier = msisdn.to04(),
            )

            // getOrThrow rethrows a failed result inside the flow, and accounts.first() throws
            // NoSuchElementException when the list is empty.
            val accounts = accountsResult.getOrThrow()
            // Prefer the default account, then an active or suspended one, else the first.
            val account = accounts.firstOrNull { it.defaultAccount == true }
                ?: accounts.firstOrNull { it.isActive() || it.isSuspended() }
                ?: accounts.first()

            // checkNotNull throws IllegalStateException if the chosen account has no account
            // number.
            val billsResult = billingApiDataSource.suspendGetBills(
                accountNumber = checkNotNull(account.accountNumber),
            )

            emit(Invoices(account, billsResult.getOrThrow()))
        }

        // The cache key is built from the msisdn argument, so each line keeps its own stored
        // Invoices.
        return networkFlow.applyCachePolicy(
            policyToApply = policy,
            storage = storage,
            key = StorageKey.Invoices(msisdn),
            serializer = Invoices.serializer(),
        )
    }

    /**
     * Any failure from the data source is rethrown to the caller instead of being returned as a
     * result.
     */
    suspend fun getInvoicePdf(accountNumber: String, invoiceNumber: String): ByteArray {
        return billingApiDataSource.suspendGetInvoice(
            accountNumber = accountNumber,
            invoiceNumber = invoiceNumber,
        ).getOrThrow()
    }

    suspend fun updateDispatchMethod(
        msisdn: String,
        dispatchMethod: String,
    ): HttpResponse {
        val invoices = getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first()

        // Only dispatchMethod changes. Email, mobile and payment method are copied from the
        // account, and missing values are sent as an empty SettingVo or an empty string.
        return billingApiDataSource.suspendUpdatePaymentSettings(
            accountNumber = checkNotNull(invoices.account.accountNumber),
            paymentSettingsVo = PaymentSettingsVo(
                dispatchMethod = dispatchMethod,
                email = invoices.account.email ?: SettingVo("", ""),
                mobile = invoices.account.mobile ?: SettingVo("", ""),
                paymentMethod = invoices.account.paymentInfo?.method ?: "",
            ),
        ).getOrThrow()
    }

    suspend fun getDirectDebitRedirectUrl(msisdn: String, language: Language): String {
        val invoices = getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first()

        // The language code is uppercased with the default locale; for example, "nl" becomes "NL".
        val paymentInfo = billingApiDataSource.suspendGetPaymentInfo(
            accountNumber = checkNotNull(invoices.account.accountNumber),
            language = language.value.uppercase(Locale.getDefault()),
        ).getOrThrow()

        // Every paymentInfo field is required, so a null field throws before any URL is built.
        // URLBuilder encodes the appended parameter values when buildString runs.
        val redirectUrl = URLBuilder(environment.getDirectDebitDoccleBaseUrl()).apply {
            parameters.append("lang", checkNotNull(paymentInfo.lang))
            parameters.append("senderName", checkNotNull(paymentInfo.senderName))
            parameters.append("requestId", checkNotNull(paymentInfo.requestId))
            parameters.append(
                "mandateRequestFormData",
                checkNotNull(paymentInfo.mandateRequestFormData),
            )
        }.buildString()

        return redirectUrl
    }

    /**
     * Remembers [msisdn] as recently paid, newest first, keeping at most
     * [MAX_RECENTLY_PAID_MSISDNS] distinct numbers.
     * No-op when the payment was made on the primary line itself.
     */
    fun onSuccessfulPayment(msisdn: String) {
        // A null primary matches no msisdn, so in that case every payment is recorded.
        val primary = getPrimaryMsisdn()

        if (msisdn == primary) {
            return
        }

        // A missing key yields an empty list.
        val current = storage.getOrNull(
            KEY_RECENTLY_PAID_MSISDNS,
            ListSerializer(String.serializer()),
            true,
        ).orEmpty().toMutableList()

        // Inserting at index 0 puts the newest number first. distinct then keeps the first
        // occurrence, which moves a repeat payment to the front. With [A,B,C] stored, paying B
        // gives [B,A,B,C], which becomes [B,A,C]; paying D gives [D,A,B,C], trimmed to [D,A,B].
        current.add(0, msisdn)

        // Entries pass through to04 before distinct, so duplicates are judged on the converted
        // form.
        storage.insertOrReplace(
            KEY_RECENTLY_PAID_MSISDNS,
            current.map { it.to04() }.distinct().take(MAX_RECENTLY_PAID_MSISDNS),
            ListSerializer(String.serializer()),
        )
    }

    /** Recently-paid MSISDNs, most-recent first. */
    fun getRecentlyPaidMsisdns(): List<String> = storage.getOrNull(
        KEY_RECENTLY_PAID_MSISDNS,
        ListSerializer(String.serializer()),
        true,
    ).orEmpty()

    companion object {
        private const val MAX_RECENTLY_PAID_MSISDNS = 3
        private val KEY_RECENTLY_PAID_MSISDNS = StorageKey("InvoicesService.RecentlyPaidMsisdns")

        // This is a private factory for the per-line cache key of getInvoices.
        private fun StorageKey.Companion.Invoices(msisdn: String): StorageKey =
            withMsisdn("InvoicesService.Invoices", msisdn)
    }
}
