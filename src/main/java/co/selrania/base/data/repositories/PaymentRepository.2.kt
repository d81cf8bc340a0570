package co.selrania.base.data.repositories

import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.models.billing.PaymentTransactionVo
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.payment.PaymentMethod
import co.selrania.base.data.models.product.ProductBrand
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.product.ProductDetails
import co.selrania.base.data.models.product.ProductStatus
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.util.urlEncode
import kotlin.math.roundToInt

const val DARWIN_INVOICE = "YOUR_INVOICE_PSPID"
const val DARWIN_TOPUP = "YOUR_TOPUP_PSPID"
const val LEGACY = "YOUR_LEGACY_PSPID"
const val PAYMENTCHANNEL_MYBASEAPP = "MYBASEAPP"

private const val MYBASE_URL_SCHEMA = "my-base://"

private const val OGONE_URL_TEST = "https://ogone.test.v-psp.com/ncol/test//orderstandard_utf8.asp"
private const val OGONE_URL_PRD = "https://secure.ogone.com/ncol/prod/orderstandard_utf8.asp"

private const val INVOICE_INTERNAL_ACCEPT = "invoices/payaccept"
private const val INVOICE_INTERNAL_CANCEL = "invoices/paycancel"
private const val INVOICE_INTERNAL_DECLINE = "invoices/paydecline"
private const val INVOICE_INTERNAL_EX = "invoices/payexception"

private const val TOPUP_INTERNAL_ACCEPT = "topup/payaccept"
private const val TOPUP_INTERNAL_CANCEL = "topup/paycancel"
private const val TOPUP_INTERNAL_DECLINE = "topup/paydecline"
private const val TOPUP_INTERNAL_EX = "topup/payexception"

/**
 * Builds the "&"-joined POST body of the transaction, skipping null values.
 * String values are url encoded, other values are written as they are.
 */
private fun PaymentTransactionVo.getPostData(): String {
    // Pairs keep this listed order in the joined body, for example "AMOUNT=1250&CURRENCY=EUR" when
    // only those two are set.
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

    return parameterMap
        .filter { (_, value) -> value != null }
        .joinToString(separator = "&") { (key, value) ->
            val valueEncoded = if (value is String?) value.urlEncode() else value

            "$key=${valueEncoded}"
        }
}

/**
 * Exhaustive when: adding a PaymentMethod value fails compilation until it is mapped here.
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
 * Exhaustive when: adding a PaymentMethod value fails compilation until it is mapped here.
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
 * Only NL and FR get Belgian locales; every other language falls back to en_US.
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
        // Checks run in this order, so a non-BASE line throws NonBASETopUpException even if it is
        // also not prepaid or inactive.
        brand != ProductBrand.BASE -> throw NonBASETopUpException
        category != ProductCategory.PREPAID -> throw NonPrePaidTopUpException
        status != ProductStatus.ACTIVE -> throw InActiveTopUpException

        else -> Unit
    }

/**
 * The match is case-sensitive. A null receiver or any other value gives null, and forTopUp only
 * matters for "DARWIN".
 */
fun String?.pspIdForPayment(forTopUp: Boolean): String? {
    return when {
        this == "BASE_LEGACY" -> LEGACY
        this == "DARWIN" -> if (forTopUp) DARWIN_TOPUP else DARWIN_INVOICE
        else -> null
    }
}

private fun MyBase1xEnv.templateUrl(): String {
    // Only PRD uses the "prod" templates; every other environment uses "stag".
    val env = when (this) {
        MyBase1xEnv.PRD -> "prod"
        else -> "stag"
    }

    return "https://payment-templates.example/$env/ogone/payment-template.html"
}
