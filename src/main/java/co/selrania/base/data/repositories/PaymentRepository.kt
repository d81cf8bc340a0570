package co.selrania.base.data.repositories

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.datasources.BillingApiDataSource
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.models.round
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.billing.AmountNotAllowedException
import co.selrania.base.data.models.billing.BillingAccountNotFoundException
import co.selrania.base.data.models.billing.BusinessPaymentException
import co.selrania.base.data.models.billing.CollectionsInfoVo
import co.selrania.base.data.models.billing.InvoiceNotFoundException
import co.selrania.base.data.models.billing.PaymentInitiationVo
import co.selrania.base.data.models.billing.PaymentTransactionVo
import co.selrania.base.data.models.customer.CustomerCategoryVo
import co.selrania.base.data.models.customer.CustomerSegment
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.payment.PaymentMethod
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.data.models.product.ProductDetails
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.LineNotYetActiveException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException

import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType

import kotlin.coroutines.cancellation.CancellationException

/**
 * Starts invoice, outstanding-balance, top-up and anonymous payments. Each one ends with the HTML
 * of the payment page for a web view. handleWebViewRedirect maps the redirect URLs back to a
 * result.
 */
class PaymentRepository(
    private val environment: MyBase1xEnv,
    private val client: HttpClient,
    private val billingApiDataSource: BillingApiDataSource,
    private val customerApiDataSource: CustomerApiDataSource,
    private val productApiDataSource: ProductApiDataSource,
) {
    // region Pay Invoice
    suspend fun startInvoicePayment(
        language: Language,
        accountNumber: String,
        msisdn: String,
        invoiceId: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        paymentAlias: String? = null,
    ): PaymentWebviewData {
        val billToPay = billingApiDataSource
            .suspendGetBills(billingAccountNumber = accountNumber)
            .getOrThrow()
            .firstOrNull {
                // Only unpaid bills with this number qualify. A bill whose paid flag is null is
                // skipped as well as one that is already paid.
                it.billNumber == invoiceId && it.paid == false
            }
            ?.let { BillToPay(it) }
        // Thrown when no unpaid bill with this number exists for the account, including when the
        // account has no bills.
        val bill = billToPay?.bill ?: throw InvoiceNotFoundException
        val totalAmount = bill.billAmount?.outstandingDebt?.safeToDouble()
        // require throws IllegalArgumentException when the outstanding debt is absent or cannot be
        // read as a number.
        require(totalAmount != null)
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"
        val psp = pspIdForPayment("DARWIN", addOffset = false)
        val returnUrl = templateUrl(environment)

        val paymentInitiation = PaymentInitiationVo(
            accepturl = returnUrlScheme + "invoices/payaccept",
            alias = paymentAlias,
            amount = totalAmount.round(2),
            cancelurl = returnUrlScheme + "invoices/paycancel",
            declineurl = returnUrlScheme + "invoices/paydecline",
            device = "MOBILE",
            exceptionurl = returnUrlScheme + "invoices/payexception",
            language = languageForPayment(language),
            msisdnToPay = msisdn,
            ogmCode = bill.ogmCode,
            psp = psp,
            paymentmethodbrand = "CreditCard",
            paymethodbrand = paymethodbrand.value,
            returnurl = returnUrl,
        )
        val paymentTransaction = billingApiDataSource
            .suspendInitiatePayment(
                billingAccountNumber = accountNumber,
                paymentInitiationVo = paymentInitiation,
            )
            .getOrThrow()

        return retrievePaymentWebViewData(paymentTransaction)
    }

    /**
     * Posts the transaction's form data to the payment page and returns its HTML together with the
     * URL it came from, so the web view can render it against that address.
     */
    private suspend fun retrievePaymentWebViewData(
        paymentTransaction: PaymentTransactionVo,
    ): PaymentWebviewData {
        // The same URL is posted to and returned, so relative links in the returned HTML resolve
        // against it.
        val ogoneUrl = getOgoneUrl(environment)
        val call = client.preparePost(ogoneUrl) {
            setBody(paymentTransaction.getPostData())
            contentType(ContentType.Application.FormUrlEncoded)
            accept(ContentType.Text.Html)
        }

        return PaymentWebviewData(
            url = ogoneUrl,
            html = call.execute().bodyAsText(),
        )
    }

    /**
     * Only PRD gets the production endpoint. Every other environment posts to the test endpoint.
     */
    private fun getOgoneUrl(environment: MyBase1xEnv) = when (environment) {
        MyBase1xEnv.PRD -> "https://secure.ogone.com/ncol/prod/orderstandard_utf8.asp"
        else -> "https://ogone.test.v-psp.com/ncol/test//orderstandard_utf8.asp"
    }

    /**
     * The substrings match the accept, cancel, decline and exception suffixes appended to
     * returnUrlScheme when each payment starts. Renaming one suffix there requires the same change
     * here. Any other URL yields null, meaning it is not a payment result.
     */
    fun handleWebViewRedirect(url: String): PaymentRedirectType? = when {
        url.contains("invoices/payaccept") ||
                url.contains("topup/payaccept") -> PaymentRedirectType.Accepted

        url.contains("invoices/paycancel") ||
                url.contains("topup/paycancel") -> PaymentRedirectType.Cancelled

        url.contains("invoices/paydecline") ||
                url.contains("topup/paydecline") -> PaymentRedirectType.Declined

        url.contains("invoices/payexception") ||
                url.contains("topup/payexception") -> PaymentRedirectType.Exception

        else -> null
    }
    // endregion

    // region Pay Outstanding
    suspend fun startOutstandingAmountPayment(
        language: Language,
        accountNumber: String,
        msisdn: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        alias: String? = null,
    ): PaymentWebviewData {
        val accounts = billingApiDataSource
            .suspendGetAccounts()
            .getOrThrow()
            .filter { it.collectionsInfo != null }

        // With exactly one account carrying collections info, it is used even when its balance is
        // zero. Otherwise accounts with a zero balance are dropped, and accountNumber is only
        // consulted when more than one remains. With none left, an empty CollectionsInfoVo is
        // used, so the amount comes from a missing balance.
        val collectionsInfo = if (accounts.size == 1) {
            accounts[0].collectionsInfo!!
        } else {
            // todo confirm if needed and reorganize
            accounts
                .filter { it.collectionsInfo?.balance?.amount.safeToDouble() != 0.0 }
                .let { filteredAccounts ->
                    when (filteredAccounts.size) {
                        1 -> filteredAccounts[0].collectionsInfo!!

                        else -> filteredAccounts
                            .firstOrNull { it.accountNumber == accountNumber }?.collectionsInfo
                            ?: filteredAccounts.firstOrNull()?.collectionsInfo
                            ?: CollectionsInfoVo()
                    }
                }
        }

        val totalAmount = collectionsInfo.balance?.amount.safeToDouble()
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"
        return customerApiDataSource
            .suspendGetSystem(msisdn)
            .getOrThrow()
            .system
            .let { pspIdForPayment(it, addOffset = false) }
            .let { psp ->
                val returnUrl = templateUrl(environment)

                val paymentInitiationVo = PaymentInitiationVo(
                    accepturl = returnUrlScheme + "invoices/payaccept",
                    alias = alias,
                    amount = totalAmount.round(2),
                    cancelurl = returnUrlScheme + "invoices/paycancel",
                    declineurl = returnUrlScheme + "invoices/paydecline",
                    device = "MOBILE",
                    exceptionurl = returnUrlScheme + "invoices/payexception",
                    language = languageForPayment(language),
                    msisdnToPay = msisdn,
                    psp = psp,
                    paymentmethod = paymethodbrand.toPaymentInitiationVoPaymentmethod(),
                    paymentmethodbrand = "CreditCard",
                    paymethodbrand = paymethodbrand.value,
                    returnurl = returnUrl,
                )

                billingApiDataSource.suspendInitiatePaymentForProduct(
                    paymentInitiationVo = paymentInitiationVo,
                    msisdnToPay = msisdn,
                )
            }.getOrThrow()
            .let { retrievePaymentWebViewData(it) }
    }
    // endregion

    // region Top Up
    @Throws(
        Exception::class,
        NonBASETopUpException::class,
        NonPrePaidTopUpException::class,
        InActiveTopUpException::class,
        LineNotYetActiveException::class,
    )
    suspend fun startTopUpPayment(
        amount: Double,
        msisdn: String,
        forSomeoneElse: Boolean,
        verifyMsisdn: Boolean,
        language: Language,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null,
        isAnonymous: Boolean,
    ): PaymentWebviewData {
        // The normalized number is used both for verification and as the number to pay, so the two
        // always agree.
        val selectedMsidn = msisdn.to04()
        if (verifyMsisdn) {
            // The line is checked before any payment is initiated, so a rejected number never
            // reaches the billing backend. With verifyMsisdn false, no check is made.
            getProductDetails(selectedMsidn).isActiveBASEPrepaidLineOrThrow()
        }
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"
        // Top-ups are the only flow here that asks for the PSP id with the offset. includeOffset
        // below is set only when topping up for someone else.
        val psp = pspIdForPayment("DARWIN", addOffset = true)
        val returnUrl = templateUrl(environment)

        val paymentInitiation = PaymentInitiationVo(
            accepturl = returnUrlScheme + "topup/payaccept",
            alias = null,
            amount = amount.round(2),
            cancelurl = returnUrlScheme + "topup/paycancel",
            declineurl = returnUrlScheme + "topup/paydecline",
            device = "MOBILE",
            exceptionurl = returnUrlScheme + "topup/payexception",
            includeOffset = forSomeoneElse,
            language = languageForPayment(language),
            msisdnToPay = selectedMsidn,
            psp = psp,
            paymentmethod = paymentMethod.toPaymentInitiationVoPaymentmethod(),
            paymentmethodbrand = "CreditCard",
            paymethodbrand = paymentMethod.value,
            returnurl = returnUrl,
        )
        // Assigned exactly once, in whichever branch runs.
        val paymentTransaction: PaymentTransactionVo
        // Both branches map a backend error containing OCAPI-ERR-OCGE500 to
        // LineNotYetActiveException before getOrThrow, so callers see that type instead of a
        // generic failure.
        if (!isAnonymous) {
            paymentTransaction = billingApiDataSource
                .suspendInitiatePaymentForProduct(
                    paymentInitiationVo = paymentInitiation,
                    msisdnToPay = selectedMsidn,
                )
                .throwIfErrorContains(
                    exception = LineNotYetActiveException,
                    containsText = "OCAPI-ERR-OCGE500",
                )
                .getOrThrow()
        }else{
            paymentTransaction = billingApiDataSource
                .suspendInitiatePaymentForProductAnonymously(
                    paymentInitiationVo = paymentInitiation,
                    msisdnToPay = selectedMsidn,
                    brand = "MYBASEAPP"
                )
                .throwIfErrorContains(
                    exception = LineNotYetActiveException,
                    containsText = "OCAPI-ERR-OCGE500",
                )
                .getOrThrow()
        }
        return retrievePaymentWebViewData(paymentTransaction)
    }
    // endregion

    // region Anonymous purchase
    suspend fun startAnonymousInvoicePayment(
        language: Language,
        msisdn: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        amount: Double? = null,
        alias: String? = null,
    ): PaymentWebviewData {
        val msisdnToPay = msisdn.to04()
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"

        // Anonymous payment is refused for any system other than DARWIN, and business customers
        // are refused next. Both checks run before any payment is initiated.
        val isDarwin = customerApiDataSource
            .suspendGetSystem(msisdnToPay)
            .getOrThrow().system == "DARWIN"

        if (!isDarwin) throw LegacyNotSupportedException
        // msisdnToPay is already normalized. getCustomerSegment applies to04 again before
        // querying.
        val segment = getCustomerSegment(msisdn = msisdnToPay)
        if (segment == CustomerSegment.BUSINESS) throw BusinessPaymentException

        val psp = pspIdForPayment("DARWIN", addOffset = false)
        val returnUrl = templateUrl(environment)
        // amount may be null here. Then the amount field is null rather than rounded.
        val paymentInitiation = PaymentInitiationVo(
            accepturl = returnUrlScheme + "invoices/payaccept",
            alias = alias,
            amount = amount?.round(2),
            cancelurl = returnUrlScheme + "invoices/paycancel",
            declineurl = returnUrlScheme + "invoices/paydecline",
            device = "MOBILE",
            exceptionurl = returnUrlScheme + "invoices/payexception",
            language = languageForPayment(language),
            psp = psp,
            paymentmethod = paymethodbrand.toPaymentInitiationVoPaymentmethod(),
            returnurl = returnUrl,
        )
        val paymentTransaction = billingApiDataSource
            .suspendInitiatePaymentForProduct(
                paymentInitiationVo = paymentInitiation,
                msisdnToPay = msisdnToPay,
            )
            .throwIfErrorContains(
                exception = AmountNotAllowedException,
                containsText = "AMOUNT_NOT_ALLOWED",
            )
            .getOrThrow()

        return retrievePaymentWebViewData(paymentTransaction)
    }

    @Throws(BillingAccountNotFoundException::class)
    private fun NetworkResult<CustomerCategoryVo>.checkCustomerSegmentExceptions() {
        // A backend error containing CBM-CUST-0003 becomes BillingAccountNotFoundException. apply
        // keeps the original result so getOrThrow below still reports other failures.
        this.throwIfErrorContains(
            exception = BillingAccountNotFoundException,
            containsText = "CBM-CUST-0003",
        )
    }

    @Throws(CancellationException::class, BillingAccountNotFoundException::class)
    suspend fun getCustomerSegment(msisdn: String): CustomerSegment{
        val result = customerApiDataSource
            .suspendGetcustomerSegmentcustomercategory(msisdn = msisdn.to04())
            .apply{ checkCustomerSegmentExceptions() }
            .getOrThrow()

        return CustomerSegment.parse(result.segment)
    }
    // endregion

    suspend fun getProductDetails(msisdn: String): ProductDetails{
        val result = productApiDataSource.suspendGetProductDetails(msisdn = msisdn.to04())
            .getOrThrow()
        return ProductDetails.from(result)
    }
}
