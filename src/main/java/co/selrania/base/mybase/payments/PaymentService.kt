/*
 * Starts card payments for invoices, outstanding balances and prepaid top-ups, and classifies the
 * redirect URLs that come back. Each start method looks up or validates data through the
 * interactors on the shared ServiceContainer, builds a PaymentInitiationVo whose accept, cancel,
 * decline and exception URLs are the callback scheme plus an invoices/ or topup/ path, and asks
 * the billing interactor to initiate the payment. The returned transaction is form-encoded by
 * getPostData and posted to the container's ogone URL, and the HTML answer is handed back for a
 * web view to render. handleWebViewRedirect later maps a URL the web view reaches back to one of
 * those four outcomes.
 */
package co.selrania.base.mybase.payments

import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.core.round
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.userdata.CustomerSegment
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.mybase.userdata.ProductCategory
import co.selrania.base.mybase.userdata.ProductDetails
import co.selrania.base.mybase.userdata.ProductStatus
import co.selrania.base.data.models.billing.CollectionsInfoVo
import co.selrania.base.ocapi.billing.model.PaymentInitiationVo
import co.selrania.base.data.models.billing.PaymentTransactionVo
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.util.urlEncode
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own; every lookup and HTTP call goes through the container's interactors
 * and client.
 */
public class PaymentService internal constructor(
    private val container: ServiceContainer,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Pays one specific unpaid invoice: the amount is taken from the invoice's outstanding debt,
     * not from the caller, and the reference sent is its ogmCode rather than the bill number.
     */
    public suspend fun startInvoicePayment(
        language: Language,
        accountNumber: String,
        msisdn: String,
        invoiceId: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        paymentAlias: String? = null
    ): PaymentWebviewData {
        // Takes the first bill whose billNumber equals invoiceId and whose paid flag is exactly
        // false, so a null paid flag never matches; wrapping in BillToPay and reading bill back
        // yields that same BillVo or null.
        val invoiceToPay = container.billingInteractor.suspendGetBills(accountNumber = accountNumber)
            .getOrThrow()
            .firstOrNull { it.billNumber == invoiceId && it.paid == false }
            ?.let { BillToPay(it) }?.bill

        // Covers both an unknown invoice id and an invoice that is already paid.
        if (invoiceToPay == null) throw InvoiceNotFoundException

        // A missing billAmount or outstandingDebt leaves amount null, and require then throws
        // IllegalArgumentException before anything is sent.
        val amount =  invoiceToPay.billAmount?.outstandingDebt?.safeToDouble()
        require(amount != null)

        val schemeUrl = callbackUrlScheme ?: "my-base://"
        // Always uses the DARWIN invoice PSP id NCAppPayBASE and sends the brand's display value,
        // e.g. MasterCard for MASTERCARD; unlike the other start methods it sets no paymentmethod
        // field.
        val paymentInitiationVo = PaymentInitiationVo(
            acceptUrl = schemeUrl + "invoices/payaccept",
            alias = paymentAlias,
            amount = amount.round(2),
            cancelUrl = schemeUrl + "invoices/paycancel",
            declineUrl = schemeUrl + "invoices/paydecline",
            deviceCategory = "MOBILE",
            exceptionUrl = schemeUrl + "invoices/payexception",
            language = language.languageForPayment(),
            msisdn = msisdn,
            invoiceId = invoiceToPay.ogmCode,
            pspId = "DARWIN".pspIdForPayment(false),
            paymentType = "CreditCard",
            brandName = paymethodbrand.value,
            title = container.environment.templateUrl()
        )

        // Initiation is tied to the account number; the returned transaction supplies every field
        // of the form posted in retrievePaymentWebViewData.
        val paymentTransactionVo = container.billingInteractor.suspendInitiatePayment(
            accountNumber = accountNumber,
            payment = paymentInitiationVo
        ).getOrThrow()

        return retrievePaymentWebViewData(paymentTransactionVo)
    }

    /**
     * Posts the transaction as a form-urlencoded body to the container's ogone URL, asking for
     * HTML, and returns the response text paired with that same URL as its base.
     */
    private suspend fun retrievePaymentWebViewData(transaction: PaymentTransactionVo): PaymentWebviewData {
        val url = container.ogoneUrl
        val content = container.client.post(url) {
            setBody(transaction.getPostData())
            contentType(ContentType.Application.FormUrlEncoded)
            accept(ContentType.Text.Html)
        }.bodyAsText()

        return PaymentWebviewData(url = url, htmlData = content)
    }

    public fun handleWebViewRedirect(url: String): PaymentRedirectType? = when {
        "invoices/payaccept" in url || "topup/payaccept" in url -> PaymentRedirectType.Accepted
        "invoices/paycancel" in url || "topup/paycancel" in url -> PaymentRedirectType.Cancelled
        "invoices/paydecline" in url || "topup/paydecline" in url -> PaymentRedirectType.Declined
        "invoices/payexception" in url || "topup/payexception" in url -> PaymentRedirectType.Exception
        else -> null
    }

    // Webviews
    public suspend fun startOutstandingAmountPayment(
        language: Language,
        accountNumber: String,
        msisdn: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        alias: String? = null
    ): PaymentWebviewData {

        // Only accounts carrying collectionsInfo are candidates; the accountNumber argument serves
        // just as a tie-breaker below.
        val accounts = container.billingInteractor.suspendGetAccounts()
            .getOrThrow().filter { it.collectionsInfo != null }

        // A single candidate wins outright; otherwise accounts whose balance is 0.0 are dropped, a
        // single survivor wins, and among several the one matching accountNumber is preferred,
        // then the first. With no survivors an empty CollectionsInfoVo is used. E.g. if A's
        // balance parses to 0.0 and B's to 12.5, B is paid even when accountNumber names A.
        val collectionsInfo: CollectionsInfoVo = when (accounts.size) {
            // The !! cannot fail because the filter above kept only accounts with non-null
            // collectionsInfo.
            1 -> accounts[0].collectionsInfo!!
            else -> {
                val nonZeroAccounts = accounts.filter {
                    it.collectionsInfo?.balance?.amount.safeToDouble() != 0.0
                }

                when (nonZeroAccounts.size) {
                    1 -> nonZeroAccounts[0].collectionsInfo!!
                    else -> {
                        nonZeroAccounts.firstOrNull { account ->
                            account.accountNumber == accountNumber
                        }?.collectionsInfo ?: nonZeroAccounts.firstOrNull()?.collectionsInfo
                        ?: CollectionsInfoVo()
                    }
                }
            }
        }

        val amount = collectionsInfo.balance?.amount.safeToDouble()
        val schemeUrl = callbackUrlScheme ?: "my-base://"
        // The PSP id follows the owner's system: BASE_LEGACY gives AppPay, DARWIN gives
        // NCAppPayBASE, and any other value leaves pspId null.
        val owner = container.customerInteractor.suspendGetSystem(msisdn).getOrThrow()
        val paymentInitiationVo = PaymentInitiationVo(
            acceptUrl = schemeUrl + "invoices/payaccept",
            alias = alias,
            amount = amount.round(2),
            cancelUrl = schemeUrl + "invoices/paycancel",
            declineUrl = schemeUrl + "invoices/paydecline",
            deviceCategory = "MOBILE",
            exceptionUrl = schemeUrl + "invoices/payexception",
            language = language.languageForPayment(),
            msisdn = msisdn,
            pspId = owner.system.pspIdForPayment(false),
            paymentType = "CreditCard",
            brandName = paymethodbrand.value,
            title = container.environment.templateUrl(),
            paymentmethod = paymethodbrand.toPaymentInitiationVoPaymentmethod()
        )

        // Initiated per msisdn rather than per account, with invoices/ callback paths and the
        // mapped paymentmethod, e.g. BANCONTACT for BCMC.
        val paymentTransactionVo = container.billingInteractor.suspendInitiatePaymentForProduct(
            payment = paymentInitiationVo, msisdn = msisdn
        ).getOrThrow()

        return retrievePaymentWebViewData(paymentTransactionVo)
    }

    /**
     * Tops up a line by a caller-chosen amount, using the top-up PSP id NCAppReloadBASE, the
     * topup/ callback paths and the number normalised with to04.
     */
    public suspend fun startTopUpPayment(
        amount: Double,
        msisdn: String,
        forSomeoneElse: Boolean,
        verifyMsisdn: Boolean,
        language: Language,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null,
        isAnonymous: Boolean
    ): PaymentWebviewData {

        val local04Number = msisdn.to04()
        // Validation runs only on request; the line must then be BASE, prepaid and active, and any
        // failure throws before a payment is initiated.
        if (verifyMsisdn) {
            getProductDetails(local04Number).isActiveBASEPrepaidLineOrThrow()
        }

        val schemeUrl = callbackUrlScheme ?: "my-base://"

        val paymentInitiationVo = PaymentInitiationVo(
            acceptUrl = schemeUrl + "topup/payaccept",
            alias = null,
            amount = amount.round(2),
            cancelUrl = schemeUrl + "topup/paycancel",
            declineUrl = schemeUrl + "topup/paydecline",
            deviceCategory = "MOBILE",
            exceptionUrl = schemeUrl + "topup/payexception",
            forSomeoneElse = forSomeoneElse,
            language = language.languageForPayment(),
            msisdn = local04Number,
            pspId = "DARWIN".pspIdForPayment(true),
            paymentType = "CreditCard",
            brandName = paymentMethod.value,
            title = container.environment.templateUrl(),
            paymentmethod = paymentMethod.toPaymentInitiationVoPaymentmethod()
        )

        // Signed-in callers initiate against their product; anonymous callers use the anonymous
        // call with the MYBASEAPP application name.
        val paymentTransactionVo = if (!isAnonymous) {
            container.billingInteractor.suspendInitiatePaymentForProduct(
                payment = paymentInitiationVo, msisdn = local04Number
            ).getOrThrow()
        } else {
            container.billingInteractor.suspendInitiatePaymentForProductAnonymously(
                payment = paymentInitiationVo,
                msisdn = local04Number,
                applicationName = "MYBASEAPP"
            ).getOrThrow()
        }

        return retrievePaymentWebViewData(paymentTransactionVo)
    }

    /**
     * Pays without a signed-in account: no invoice is looked up, and the amount comes from the
     * caller and stays null when omitted.
     */
    public suspend fun startAnonymousInvoicePayment(
        language: Language,
        msisdn: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        amount: Double? = null,
        alias: String? = null
    ): PaymentWebviewData {
        val local04Number = msisdn.to04()
        val schemeUrl = callbackUrlScheme ?: "my-base://"

        // The system check runs before the segment check, so a legacy business customer gets
        // LegacyNotSupportedException, not BusinessPaymentException.
        val owner = container.customerInteractor.suspendGetSystem(local04Number).getOrThrow()
        if (owner.system != "DARWIN") {
            throw LegacyNotSupportedException
        }

        if (getCustomerSegment(local04Number) == CustomerSegment.BUSINESS) {
            throw BusinessPaymentException
        }

        // Sets no msisdn, paymentType or brandName here, unlike the signed-in invoice flow; the
        // normalised number travels as the msisdn argument of the call below.
        val paymentInitiationVo = PaymentInitiationVo(
            acceptUrl = schemeUrl + "invoices/payaccept",
            alias = alias,
            amount = amount?.round(2),
            cancelUrl = schemeUrl + "invoices/paycancel",
            declineUrl = schemeUrl + "invoices/paydecline",
            deviceCategory = "MOBILE",
            exceptionUrl = schemeUrl + "invoices/payexception",
            language = language.languageForPayment(),
            pspId = "DARWIN".pspIdForPayment(false),
            title = container.environment.templateUrl(),
            paymentmethod = paymethodbrand.toPaymentInitiationVoPaymentmethod()
        )

        // The refused-amount error is tied to the AMOUNT_NOT_ALLOWED marker, the same text as
        // ExceptionConstants.AMOUNT_NOT_ALLOWED, so a change to one must match the other.
        val paymentTransactionVo = container.billingInteractor
            .suspendInitiatePaymentForProduct(msisdn = local04Number, payment = paymentInitiationVo)
            .throwIfErrorContains(AmountNotAllowedException, "AMOUNT_NOT_ALLOWED").getOrThrow()
        return retrievePaymentWebViewData(paymentTransactionVo)
    }

    /**
     * Normalises the number with to04 and turns the returned segment text into a CustomerSegment
     * via CustomerSegment.parse.
     */
    public suspend fun getCustomerSegment(msisdn: String): CustomerSegment {
        return CustomerSegment.parse(container.customerInteractor.suspendGetcustomerSegmentcustomercategory(
            msisdn = msisdn.to04()
        ).getOrThrow().segment)
    }

    /**
     * Normalises the number with to04 and converts the raw product into the ProductDetails whose
     * brand, category and status the top-up check reads.
     */
    public suspend fun getProductDetails(msisdn: String): ProductDetails {
        return ProductDetails.from(
            container.productInteractor.suspendGetProductDetails(
                msisdn = msisdn.to04()
            ).getOrThrow()
        )
    }
}

/**
 * These path suffixes also appear as literals in the start methods and handleWebViewRedirect, so a
 * change has to be made in both places to keep redirects recognised.
 */
private const val INVOICE_INTERNAL_ACCEPT = "invoices/payaccept"

private const val INVOICE_INTERNAL_CANCEL = "invoices/paycancel"
private const val INVOICE_INTERNAL_DECLINE = "invoices/paydecline"
private const val INVOICE_INTERNAL_EX = "invoices/payexception"

private const val TOPUP_INTERNAL_ACCEPT = "topup/payaccept"
private const val TOPUP_INTERNAL_CANCEL = "topup/paycancel"
private const val TOPUP_INTERNAL_DECLINE = "topup/paydecline"
private const val TOPUP_INTERNAL_EX = "topup/payexception"

/**
 * The start methods repeat this default scheme as a literal when callbackUrlScheme is null.
 */
private const val MYBASE_URL_SCHEMA = "my-base://"

/**
 * Builds the form body in a fixed field order: null values are dropped, strings are URL-encoded
 * and other values are written as-is; AMOUNT is first rounded to a whole number with roundToInt,
 * e.g. 1250.4 becomes 1250.
 */
@Suppress("MagicNumber")
private fun PaymentTransactionVo.getPostData(): String {
	return listOf<Pair<String, Any?>>(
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
	).filter { (_, value) ->
		// no null values allowed
		value != null
	}.joinToString("&") { (name, value) ->
		if (value == null || value is String) {
			"$name=".plus(urlEncode(value as String?))
		} else {
			"$name=".plus(value)
		}
	}
}

/**
 * Only BCMC differs from its enum name, becoming BANCONTACT; the other brands keep their names.
 */
fun PaymentMethod.toPaymentInitiationVoPaymentmethod(): String = when(this) {
	PaymentMethod.BCMC -> "BANCONTACT"
	PaymentMethod.VISA -> "VISA"
	PaymentMethod.MASTERCARD -> "MASTERCARD"
	PaymentMethod.ALIAS -> "ALIAS"
}

/**
 * Yields, for each brand, the same text as toPaymentInitiationVoPaymentmethod.
 */
fun PaymentMethod.toLegacyType(): String = when(this) {
	PaymentMethod.BCMC -> "BANCONTACT"
	PaymentMethod.VISA -> "VISA"
	PaymentMethod.MASTERCARD -> "MASTERCARD"
	PaymentMethod.ALIAS -> "ALIAS"
}

/**
 * FR and NL map to Belgian locales; every other language falls back to en_US.
 */
fun Language.languageForPayment() = when (this) {
	Language.FR -> "fr_BE"
	Language.NL -> "nl_BE"
	else -> "en_US"
}

/**
 * Checks brand, then category, then status, so a non-BASE inactive line reports
 * NonBASETopUpException first.
 */
private fun ProductDetails.isActiveBASEPrepaidLineOrThrow() {
	if (brand != ProductBrand.BASE) throw NonBASETopUpException
	if (category != ProductCategory.PREPAID) throw NonPrePaidTopUpException
	if (status != ProductStatus.ACTIVE) throw InActiveTopUpException
}

/**
 * BASE_LEGACY gives AppPay whatever forTopUp is, DARWIN picks the top-up or invoice id, and null
 * or any other name gives null.
 */
fun String?.pspIdForPayment(forTopUp: Boolean) = when {
	this == "BASE_LEGACY" -> LEGACY
	this == "DARWIN" -> {
		if (forTopUp) DARWIN_TOPUP else DARWIN_INVOICE
	}
	else -> null
}

const val LEGACY = "AppPay"

const val DARWIN_INVOICE = "NCAppPayBASE"
const val DARWIN_TOPUP = "NCAppReloadBASE"

/**
 * Same text as the applicationName literal passed for anonymous top-ups.
 */
const val PAYMENTCHANNEL_MYBASEAPP = "MYBASEAPP"

/**
 * Chooses the template sent as the payment title: production only for PRD, staging for every other
 * environment.
 */
private fun MyBase1xEnv.templateUrl() = when (this) {
	MyBase1xEnv.PRD -> "https://templates.example/prod/ogone/payment-template.html"
	else -> "https://templates.example/stag/ogone/payment-template.html"
}
