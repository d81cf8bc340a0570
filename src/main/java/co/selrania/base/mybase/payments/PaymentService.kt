package co.selrania.base.mybase.payments

import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.mybase.userdata.ProductCategory
import co.selrania.base.mybase.userdata.ProductDetails
import co.selrania.base.mybase.userdata.ProductStatus
import co.selrania.base.ocapi.billing.model.PaymentTransactionVo
import co.selrania.base.util.urlEncode
import kotlin.math.roundToInt

private const val INVOICE_INTERNAL_ACCEPT = "invoices/payaccept"

private const val INVOICE_INTERNAL_CANCEL = "invoices/paycancel"
private const val INVOICE_INTERNAL_DECLINE = "invoices/paydecline"
private const val INVOICE_INTERNAL_EX = "invoices/payexception"

private const val TOPUP_INTERNAL_ACCEPT = "topup/payaccept"
private const val TOPUP_INTERNAL_CANCEL = "topup/paycancel"
private const val TOPUP_INTERNAL_DECLINE = "topup/paydecline"
private const val TOPUP_INTERNAL_EX = "topup/payexception"

private const val MYBASE_URL_SCHEMA = "my-base://"

@Suppress("MagicNumber")
private fun PaymentTransactionVo.getPostData(): String {
	// Builds a form body in this fixed key order. Null fields are dropped, strings are URL-encoded
	// and numbers are appended raw. AMOUNT 1250.6 becomes AMOUNT=1251, and a NaN amount throws.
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
 * BCMC becomes BANCONTACT; the other methods keep their upper-case names.
 */
fun PaymentMethod.toPaymentInitiationVoPaymentmethod(): String = when(this) {
	PaymentMethod.BCMC -> "BANCONTACT"
	PaymentMethod.VISA -> "VISA"
	PaymentMethod.MASTERCARD -> "MASTERCARD"
	PaymentMethod.ALIAS -> "ALIAS"
}

fun PaymentMethod.toLegacyType(): String = when(this) {
	PaymentMethod.BCMC -> "BANCONTACT"
	PaymentMethod.VISA -> "VISA"
	PaymentMethod.MASTERCARD -> "MASTERCARD"
	PaymentMethod.ALIAS -> "ALIAS"
}

/**
 * Any language other than FR or NL falls back to en_US.
 */
fun Language.languageForPayment() = when (this) {
	Language.FR -> "fr_BE"
	Language.NL -> "nl_BE"
	else -> "en_US"
}

/**
 * Checks run brand, then category, then status, so the first failing rule decides which exception
 * is thrown.
 */
private fun ProductDetails.isActiveBASEPrepaidLineOrThrow() {
	if (brand != ProductBrand.BASE) throw NonBASETopUpException
	if (category != ProductCategory.PREPAID) throw NonPrePaidTopUpException
	if (status != ProductStatus.ACTIVE) throw InActiveTopUpException
}

/**
 * A null or unknown value yields null. Only DARWIN gives a different id for top-up and for
 * invoice.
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

const val PAYMENTCHANNEL_MYBASEAPP = "MYBASEAPP"

/**
 * Every environment other than PRD uses the staging template.
 */
private fun MyBase1xEnv.templateUrl() = when (this) {
	MyBase1xEnv.PRD -> "https://templates.example/prod/ogone/payment-template.html"
	else -> "https://templates.example/stag/ogone/payment-template.html"
}
