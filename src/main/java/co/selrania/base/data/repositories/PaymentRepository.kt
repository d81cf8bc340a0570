/*
 * Starts hosted card payments for an invoice, an outstanding balance, a prepaid top-up and an
 * anonymous payment, and reads the customer segment and product details those flows check. Each
 * start method first gathers the amount and runs checks through the billing, customer and product
 * data sources. It then builds a PaymentInitiationVo whose accept, cancel, decline and exception
 * URLs are the callback scheme plus a fixed path, and asks the billing API to initiate the
 * payment. The returned transaction is posted as a form to the environment's payment page, and
 * that page's HTML comes back with its URL. Later, handleWebViewRedirect maps navigation to one of
 * those callback URLs back to a payment result.
 */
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
import co.selrania.base.data.models.product.ProductBrand
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.product.ProductStatus
import co.selrania.base.util.urlEncode
import kotlin.math.roundToInt

/**
 * Keeps no mutable state of its own; the environment value chooses both the payment page address
 * and the template URL sent with every initiation.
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
        // Takes the first bill whose number equals invoiceId and whose paid flag is exactly false,
        // so a bill with a null paid flag is skipped too; a failed bills request throws from
        // getOrThrow.
        val billToPay = billingApiDataSource
            .suspendGetBills(accountNumber = accountNumber)
            .getOrThrow()
            .firstOrNull {
                it.billNumber == invoiceId && it.paid == false
            }
            ?.let { BillToPay(it) }
        // A missing invoice and an already paid invoice both end here as InvoiceNotFoundException.
        val bill = billToPay?.bill ?: throw InvoiceNotFoundException
        val totalAmount = bill.billAmount?.outstandingDebt?.safeToDouble()
        // require throws IllegalArgumentException when the bill has no outstanding debt that
        // converts to a Double.
        require(totalAmount != null)
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"
        // The PSP id is fixed to the DARWIN invoice id here; no system lookup is made, unlike the
        // outstanding amount flow.
        val psp = "DARWIN".pspIdForPayment(forTopUp = false)
        val returnUrl = environment.templateUrl()

        val paymentInitiation = PaymentInitiationVo(
            acceptURL = returnUrlScheme + "invoices/payaccept",
            alias = paymentAlias,
            amount = totalAmount.round(2),
            cancelURL = returnUrlScheme + "invoices/paycancel",
            declineURL = returnUrlScheme + "invoices/paydecline",
            device = "MOBILE",
            exceptionURL = returnUrlScheme + "invoices/payexception",
            language = language.languageForPayment(),
            msisdn = msisdn,
            ogmCode = bill.ogmCode,
            paymentServiceProviderId = psp,
            paymethod = "CreditCard",
            paymethodbrand = paymethodbrand.value,
            template = returnUrl,
        )
        // The invoice payment is initiated under the account number, and any failure of the call
        // is thrown.
        val paymentTransaction = billingApiDataSource
            .suspendInitiatePayment(
                accountNumber = accountNumber,
                paymentInitiation = paymentInitiation,
            )
            .getOrThrow()

        return retrievePaymentWebViewData(paymentTransaction)
    }

    /**
     * Posts the transaction fields as a form-urlencoded body to the payment page and returns the
     * page URL together with the response body read as text.
     */
    private suspend fun retrievePaymentWebViewData(
        paymentTransaction: PaymentTransactionVo,
    ): PaymentWebviewData {
        val ogoneUrl = getOgoneUrl(environment)
        // preparePost only describes the request; it is sent when execute() runs while the result
        // is built below.
        val call = client.preparePost(ogoneUrl) {
            setBody(paymentTransaction.getPostData())
            contentType(ContentType.Application.FormUrlEncoded)
            accept(ContentType.Text.Html)
        }

        return PaymentWebviewData(
            baseUrl = ogoneUrl,
            html = call.execute().bodyAsText(),
        )
    }

    /**
     * Only PRD uses the production page; every other environment gets the test page.
     */
    private fun getOgoneUrl(environment: MyBase1xEnv) = when (environment) {
        MyBase1xEnv.PRD -> "https://secure.ogone.com/ncol/prod/orderstandard_utf8.asp"
        else -> "https://ogone.test.v-psp.com/ncol/test//orderstandard_utf8.asp"
    }

    /**
     * Matching uses contains, so the callback path is found whatever scheme precedes it, and
     * invoice and top-up paths give the same result; any other URL, such as the payment page's own
     * navigation, yields null.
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
        // Only accounts that carry collectionsInfo take part in choosing the balance to pay.
        val accounts = billingApiDataSource
            .suspendGetAccounts()
            .getOrThrow()
            .filter { it.collectionsInfo != null }

        // A single account is used even with a zero balance; otherwise zero balances are dropped,
        // for example balances 0, 20 and 35 leave two, so the one whose accountNumber matches
        // wins, else the first, and an empty list gives a blank CollectionsInfoVo.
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

        // The amount comes from the collections balance, not from a bill's outstanding debt.
        val totalAmount = collectionsInfo.balance?.amount.safeToDouble()
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"
        // Here the PSP id follows the customer's system: "BASE_LEGACY" gives LEGACY, "DARWIN"
        // gives DARWIN_INVOICE, and any other value gives a null id.
        return customerApiDataSource
            .suspendGetSystem(msisdn)
            .getOrThrow()
            .system
            .let { it.pspIdForPayment(forTopUp = false) }
            .let { psp ->
                val returnUrl = environment.templateUrl()

                // Unlike the invoice flow, this sets paymentmethod and sends no ogmCode.
                val paymentInitiationVo = PaymentInitiationVo(
                    acceptURL = returnUrlScheme + "invoices/payaccept",
                    alias = alias,
                    amount = totalAmount.round(2),
                    cancelURL = returnUrlScheme + "invoices/paycancel",
                    declineURL = returnUrlScheme + "invoices/paydecline",
                    device = "MOBILE",
                    exceptionURL = returnUrlScheme + "invoices/payexception",
                    language = language.languageForPayment(),
                    msisdn = msisdn,
                    paymentServiceProviderId = psp,
                    paymentmethod = paymethodbrand.toPaymentInitiationVoPaymentmethod(),
                    paymethod = "CreditCard",
                    paymethodbrand = paymethodbrand.value,
                    template = returnUrl,
                )

                // The payment is initiated against the msisdn as product; the NetworkResult is
                // unwrapped by the getOrThrow after this let.
                billingApiDataSource.suspendInitiatePaymentForProduct(
                    paymentInitiation = paymentInitiationVo,
                    productIdentifier = msisdn,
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
    /**
     * Checks, when asked, that the number is an active BASE prepaid line before any payment is
     * initiated, then initiates the top-up as a logged-in or anonymous customer.
     */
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
        // Every later call in this flow, including the product check, uses this converted number.
        val selectedMsidn = msisdn.to04()
        if (verifyMsisdn) {
            // The product check tests brand first, so a non-BASE line that is also inactive fails
            // with NonBASETopUpException.
            getProductDetails(selectedMsidn).isActiveBASEPrepaidLineOrThrow()
        }
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"
        // Top-ups always use the DARWIN top-up PSP id.
        val psp = "DARWIN".pspIdForPayment(forTopUp = true)
        val returnUrl = environment.templateUrl()

        // Top-ups never send an alias, pass forOthers, and use the topup callback paths.
        val paymentInitiation = PaymentInitiationVo(
            acceptURL = returnUrlScheme + "topup/payaccept",
            alias = null,
            amount = amount.round(2),
            cancelURL = returnUrlScheme + "topup/paycancel",
            declineURL = returnUrlScheme + "topup/paydecline",
            device = "MOBILE",
            exceptionURL = returnUrlScheme + "topup/payexception",
            forOthers = forSomeoneElse,
            language = language.languageForPayment(),
            msisdn = selectedMsidn,
            paymentServiceProviderId = psp,
            paymentmethod = paymentMethod.toPaymentInitiationVoPaymentmethod(),
            paymethod = "CreditCard",
            paymethodbrand = paymentMethod.value,
            template = returnUrl,
        )
        // Declared without a value; each branch below assigns it exactly once.
        val paymentTransaction: PaymentTransactionVo
        if (!isAnonymous) {
            // throwIfErrorContains is given LineNotYetActiveException for the error code
            // "OCAPI-ERR-OCGE500" before getOrThrow unwraps the result.
            paymentTransaction = billingApiDataSource
                .suspendInitiatePaymentForProduct(
                    paymentInitiation = paymentInitiation,
                    productIdentifier = selectedMsidn,
                )
                .throwIfErrorContains(
                    exception = LineNotYetActiveException,
                    value = "OCAPI-ERR-OCGE500",
                )
                .getOrThrow()
        }else{
            // The anonymous call also sends the MYBASEAPP payment channel and checks for the same
            // error code.
            paymentTransaction = billingApiDataSource
                .suspendInitiatePaymentForProductAnonymously(
                    paymentInitiation = paymentInitiation,
                    productIdentifier = selectedMsidn,
                    paymentChannel = PAYMENTCHANNEL_MYBASEAPP
                )
                .throwIfErrorContains(
                    exception = LineNotYetActiveException,
                    value = "OCAPI-ERR-OCGE500",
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
        // getCustomerSegment applies to04 again to this already converted number.
        val msisdnToPay = msisdn.to04()
        val returnUrlScheme = callbackUrlScheme ?: "my-base://"

        // Only the "DARWIN" system is accepted; "BASE_LEGACY" or any other value throws
        // LegacyNotSupportedException.
        val isDarwin = customerApiDataSource
            .suspendGetSystem(msisdnToPay)
            .getOrThrow().system == "DARWIN"

        if (!isDarwin) throw LegacyNotSupportedException
        val segment = getCustomerSegment(msisdn = msisdnToPay)
        // Business customers are rejected before any payment is initiated.
        if (segment == CustomerSegment.BUSINESS) throw BusinessPaymentException

        val psp = "DARWIN".pspIdForPayment(forTopUp = false)
        val returnUrl = environment.templateUrl()
        // The amount may be null and then stays null; the number travels only as
        // productIdentifier, since msisdn, paymethod and paymethodbrand are not set here.
        val paymentInitiation = PaymentInitiationVo(
            acceptURL = returnUrlScheme + "invoices/payaccept",
            alias = alias,
            amount = amount?.round(2),
            cancelURL = returnUrlScheme + "invoices/paycancel",
            declineURL = returnUrlScheme + "invoices/paydecline",
            device = "MOBILE",
            exceptionURL = returnUrlScheme + "invoices/payexception",
            language = language.languageForPayment(),
            paymentServiceProviderId = psp,
            paymentmethod = paymethodbrand.toPaymentInitiationVoPaymentmethod(),
            template = returnUrl,
        )
        // throwIfErrorContains is given AmountNotAllowedException for the error text
        // "AMOUNT_NOT_ALLOWED".
        val paymentTransaction = billingApiDataSource
            .suspendInitiatePaymentForProduct(
                paymentInitiation = paymentInitiation,
                productIdentifier = msisdnToPay,
            )
            .throwIfErrorContains(
                exception = AmountNotAllowedException,
                value = "AMOUNT_NOT_ALLOWED",
            )
            .getOrThrow()

        return retrievePaymentWebViewData(paymentTransaction)
    }

    /**
     * Returns Unit, so it is called inside apply and the original result stays available for
     * getOrThrow.
     */
    @Throws(BillingAccountNotFoundException::class)
    private fun NetworkResult<CustomerCategoryVo>.checkCustomerSegmentExceptions() {
        this.throwIfErrorContains(
            exception = BillingAccountNotFoundException,
            value = "CBM-CUST-0003",
        )
    }

    @Throws(CancellationException::class, BillingAccountNotFoundException::class)
    suspend fun getCustomerSegment(msisdn: String): CustomerSegment{
        // apply keeps the receiver, so getOrThrow still unwraps the same result after the error
        // code check.
        val result = customerApiDataSource
            .suspendGetcustomerSegmentcustomercategory(msisdn = msisdn.to04())
            .apply{ checkCustomerSegmentExceptions() }
            .getOrThrow()

        return CustomerSegment.parse(result.segment)
    }
    // endregion

    suspend fun getProductDetails(msisdn: String): ProductDetails{
        // The number is converted with to04 before the lookup, and failures are thrown.
        val result = productApiDataSource.suspendGetProductDetails(productIdentifier = msisdn.to04())
            .getOrThrow()
        return ProductDetails.from(result)
    }
}

/**
 * These ids are the values pspIdForPayment returns for the DARWIN invoice, DARWIN top-up and
 * legacy systems.
 */
const val DARWIN_INVOICE = "YOUR_INVOICE_PSPID"
const val DARWIN_TOPUP = "YOUR_TOPUP_PSPID"
const val LEGACY = "YOUR_LEGACY_PSPID"
/**
 * Sent as paymentChannel only by the anonymous top-up initiation.
 */
const val PAYMENTCHANNEL_MYBASEAPP = "MYBASEAPP"

private const val MYBASE_URL_SCHEMA = "my-base://"

/**
 * The same addresses that getOgoneUrl returns for test and PRD.
 */
private const val OGONE_URL_TEST = "https://ogone.test.v-psp.com/ncol/test//orderstandard_utf8.asp"
private const val OGONE_URL_PRD = "https://secure.ogone.com/ncol/prod/orderstandard_utf8.asp"

/**
 * The same path strings the invoice builders write inline and handleWebViewRedirect looks for.
 */
private const val INVOICE_INTERNAL_ACCEPT = "invoices/payaccept"
private const val INVOICE_INTERNAL_CANCEL = "invoices/paycancel"
private const val INVOICE_INTERNAL_DECLINE = "invoices/paydecline"
private const val INVOICE_INTERNAL_EX = "invoices/payexception"

/**
 * The same path strings the top-up builder writes inline and handleWebViewRedirect looks for.
 */
private const val TOPUP_INTERNAL_ACCEPT = "topup/payaccept"
private const val TOPUP_INTERNAL_CANCEL = "topup/paycancel"
private const val TOPUP_INTERNAL_DECLINE = "topup/paydecline"
private const val TOPUP_INTERNAL_EX = "topup/payexception"

/**
 * Builds the "&"-joined POST body of the transaction, skipping null values.
 * String values are url encoded, other values are written as they are.
 */
private fun PaymentTransactionVo.getPostData(): String {
    // The list order fixes the parameter order in the body; AMOUNT goes through roundToInt, so
    // 1250.0 is sent as 1250 and 12.5 as 13.
    val parameterMap =
        listOf(
            "ACCEPTURL" to ACCEPTURL,
            "ALIAS" to ALIAS,
            "ALIASOPERATION" to ALIASOPERATION,
            "ALIASUSAGE" to ALIASUSAGE,
            "AMOUNT" to AMOUNT?.roundToInt(),
            "BRAND" to BRAND,
            "CANCELURL" to CANCELURL,
            "CN" to CN,
            "CURRENCY" to CURRENCY,
            "DECLINEURL" to DECLINEURL,
            "DEVICE" to DEVICE,
            "EMAIL" to EMAIL,
            "EXCEPTIONURL" to EXCEPTIONURL,
            "LANGUAGE" to LANGUAGE,
            "ORDERID" to ORDERID,
            "OWNERADDRESS" to OWNERADDRESS,
            "OWNERCTY" to OWNERCTY,
            "OWNERTELNO" to OWNERTELNO,
            "OWNERTOWN" to OWNERTOWN,
            "OWNERZIP" to OWNERZIP,
            "PARAMPLUS" to PARAMPLUS,
            "PARAMVAR" to PARAMVAR,
            "PM" to PM,
            "PSPID" to PSPID,
            "SHASIGN" to SHASIGN,
            "TP" to TP
        )

    // Strings pass through urlEncode, and the Int amount is written with its toString, giving for
    // example "...&AMOUNT=1250&...".
    return parameterMap
        .filter { (_, value) -> value != null }
        .joinToString(separator = "&") { (key, value) ->
            val valueEncoded = if (value is String?) value.urlEncode() else value

            "$key=${valueEncoded}"
        }
}

/**
 * The when has no else branch, so a new PaymentMethod constant stops compiling until mapped; BCMC
 * becomes "BANCONTACT" and the rest keep their own names.
 */
fun PaymentMethod.toPaymentInitiationVoPaymentmethod(): String {
    return when (this) {
        PaymentMethod.BCMC -> "BANCONTACT"
        PaymentMethod.MASTERCARD -> "MASTERCARD"
        PaymentMethod.VISA -> "VISA"
        PaymentMethod.ALIAS -> "ALIAS"
    }
}

/**
 * Returns the same strings as toPaymentInitiationVoPaymentmethod for every constant.
 */
fun PaymentMethod.toLegacyType(): String {
    return when (this) {
        PaymentMethod.BCMC -> "BANCONTACT"
        PaymentMethod.MASTERCARD -> "MASTERCARD"
        PaymentMethod.VISA -> "VISA"
        PaymentMethod.ALIAS -> "ALIAS"
    }
}

/**
 * NL gives "nl_BE", FR gives "fr_BE", and every other language falls back to "en_US".
 */
fun Language.languageForPayment(): String {
    return when (this) {
        Language.NL -> "nl_BE"
        Language.FR -> "fr_BE"
        else -> "en_US"
    }
}

/**
 * Check if the product is an active BASE prepaid line
 * @throws <NonBASETopUpException|NonPrePaidTopUpException|InActiveTopUpException>
 */
private fun ProductDetails.isActiveBASEPrepaidLineOrThrow() =
    when {
        // Checks run in this order, and Unit is returned only when brand, category and status all
        // match.
        brand != ProductBrand.BASE -> throw NonBASETopUpException
        category != ProductCategory.PREPAID -> throw NonPrePaidTopUpException
        status != ProductStatus.ACTIVE -> throw InActiveTopUpException

        else -> Unit
    }

/**
 * The receiver may be null, which gives a null id; forTopUp matters only for "DARWIN", because a
 * legacy system gets LEGACY either way.
 */
fun String?.pspIdForPayment(forTopUp: Boolean): String? {
    return when {
        this == "BASE_LEGACY" -> LEGACY
        this == "DARWIN" -> if (forTopUp) DARWIN_TOPUP else DARWIN_INVOICE
        else -> null
    }
}

/**
 * PRD gives ".../prod/ogone/payment-template.html" and every other environment
 * ".../stag/ogone/payment-template.html"; this URL is sent as the template in every initiation.
 */
private fun MyBase1xEnv.templateUrl(): String {
    val env = when (this) {
        MyBase1xEnv.PRD -> "prod"
        else -> "stag"
    }

    return "https://payment-templates.example/$env/ogone/payment-template.html"
}
