/*
 * Collects the app's deep-link URIs under the base-app scheme, along with the query keys and
 * values that screens read from them. Templates mark caller-supplied values as {name}
 * placeholders. Private constants combine a path with these keys to form concrete variants.
 * getEndpoints gathers both public and private forms into one labelled map. getScheme reads the
 * scheme from resources rather than from URI_SCHEME.
 */
package co.selrania.base.core.navigation

import android.content.Context
import co.selrania.base.R

object MyBaseUris {

    private const val MORE = "base-app://more"
    private const val INVOICES_OVERVIEW = "base-app://invoices/overview"
    private const val INVOICES_PAY = "base-app://invoices/pay"
    private const val PAY_BY_MOBILE = "base-app://paybymobile"
    private const val PRIVACY = "base-app://more/privacy"
    private const val TOPUP_OVERVIEW = "base-app://topup/overview"
    private const val TOPUP_PAY = "base-app://topup/pay"
    private const val PERSONAL_INFO_EMAIL = "base-app://more/personalinfo/email"
    private const val SUPPORT_OVERVIEW = "base-app://support/overview"
    private const val FIVE_G_OVERVIEW = "base-app://more/5g"
    private const val VOICEMAIL_SETTINGS = "base-app://more/voicemail/settings"
    private const val VOICEMAIL_MESSAGES = "base-app://more/voicemail/messages"
    private const val PLAN_HANDSET_CONTRACT = "base-app://plan/handsetcontract"
    /**
     * The query keys equal PARAM_OPTIONS_ENABLE and PARAM_OPTIONS_DISABLE, while the placeholders
     * carry different names.
     */
    private const val PLAN_OPTIONS_ORDER = "base-app://servicesmigration/services/changeoptions?enableOptions={enableOptionIds}&disableOptions={disableOptionIds}"
    private const val PLAN_MIGRATION_OVERVIEW = "base-app://servicesmigration/migration"
    private const val OOB_CHECKUP = "base-app://checkupOOB"
    const val INBOX = "base-app://inbox"
    /**
     * URI_SCHEME is the prefix used by the constants here; getScheme builds its value from a
     * string resource instead.
     */
    const val URI_SCHEME = "base-app"
    const val MO_ORDER = "base-app://mobileonboarding/prepaid/order-online"
    /**
     * The keys m, o and s match NavConstants.PARAM_MSISDN_SHORT, PARAM_ORDERNUMBER_SHORT and
     * PARAM_SIMNUMBER_SHORT.
     */
    const val MO_ACTIVATION = "base-app://mobileonboarding/prepaid/activation?m={m}&o={o}&s={s}"
    const val MO_ACTIVATION_WITHOUTPARAMS = "base-app://mobileonboarding/prepaid/activation"
    const val MO_ACTIVATE_ONLINE = "base-app://mobileonboarding/prepaid/activate-online"
    const val MO_ACTIVATE_GREYCHANNEL = "base-app://mobileonboarding/prepaid/activate-simpack"
    const val MO_IDENTIFICATION = "base-app://mobileonboarding/prepaid/identification"
    const val MO_FAQ = "base-app://mobileonboarding/faq"
    /**
     * The jwt key matches NavConstants.PARAM_JWT; the WITHOUTPARAMS form is the same path without
     * a query.
     */
    const val MO_IDENTIFICATION_ONFIDO_CHECKRESULT_WITHPARAMS = "base-app://mobileonboarding/prepaid/identification/onfido?jwt={jwt}"
    const val MO_IDENTIFICATION_ONFIDO_CHECKRESULT_WITHOUTPARAMS = "base-app://mobileonboarding/prepaid/identification/onfido"


    const val SIM_INFO = "base-app://more/siminfo"

    /**
     * Unlike the other entries this is an https address, not a base-app one.
     */
    private const val MO_ITSME_REDIRECT_BASEURL = "https://www.prd.operator.example/identification/itsme"

    const val PARAM_PLAN = "plan"
    const val PATH_CHANGEPLAN = "changeplan"
    const val PATH_CHANGEOPTIONS = "changeoptions"
    const val PLAN_OPTIONS_OVERVIEW = "base-app://servicesmigration/services"
    const val PLAN_MIGRATION_ORDER = "base-app://servicesmigration/migration/changeplan?$PARAM_PLAN={planId}"

    private const val LIMITS_OUT_OF_BUNDLE = "base-app://more/limits/outofbundle"
    private const val LIMITS_PREMIUM_SERVICE = "base-app://more/limits/premiumservice"
    const val PAY_BY_MOBILE_BLOCKING = "base-app://more/blockings/paybymobile"

    const val PARAM_MSISDN = "msisdn"
    const val PARAM_AMOUNT = "amount"
    const val PARAM_ACCOUNTNUMBER = "accountNumber"
    const val PARAM_INVOICEID = "invoiceId"
    const val PARAM_OPTIONS_ENABLE = "enableOptions"
    const val PARAM_OPTIONS_DISABLE = "disableOptions"
    const val PARAM_EBILLING = "e-billing"
    /**
     * Both e-billing and direct debit use the value "scroll", so screens tell them apart by the
     * key, PARAM_EBILLING or PARAM_DIRECT_DEBIT.
     */
    const val VALUE_EBILLING_SCROLL = "scroll"
    const val VALUE_EBILLING_ACTIVATE = "activate"
    const val PARAM_DIRECT_DEBIT = "directdebit"
    const val VALUE_DIRECT_DEBIT_SCROLL = "scroll"
    const val VALUE_DIRECT_DEBIT_REQUEST = "request"

    fun getScheme(context: Context): String {
        return "${context.getString(R.string.uri_scheme)}://"
    }

    private const val INVOICES_PAY_MSISDN = "$INVOICES_PAY?$PARAM_MSISDN={msisdn}"
    private const val INVOICES_PAY_MSISDN_AMOUNT = "$INVOICES_PAY?$PARAM_MSISDN={msisdn}&$PARAM_AMOUNT={amount}"
    private const val INVOICES_PAY_INVOICE = "$INVOICES_PAY?$PARAM_ACCOUNTNUMBER={accountNumber}&$PARAM_INVOICEID={invoiceId}"
    private const val INVOICES_DIRECT_DEBIT_SCROLL = "$INVOICES_OVERVIEW?$PARAM_DIRECT_DEBIT=$VALUE_DIRECT_DEBIT_SCROLL"
    private const val INVOICES_DIRECT_DEBIT_REQUEST = "$INVOICES_OVERVIEW?$PARAM_DIRECT_DEBIT=$VALUE_DIRECT_DEBIT_REQUEST"
    private const val INVOICES_EBILLING_SCROLL = "$INVOICES_OVERVIEW?$PARAM_EBILLING=$VALUE_EBILLING_SCROLL"
    private const val INVOICES_EBILLING_ACTIVATE = "$INVOICES_OVERVIEW?$PARAM_EBILLING=$VALUE_EBILLING_ACTIVATE"
    private const val TOPUP_PAY_MSISDN = "$TOPUP_PAY?$PARAM_MSISDN={msisdn}"
    private const val TOPUP_PAY_MSISDN_AMOUNT = "$TOPUP_PAY?$PARAM_MSISDN={msisdn}&$PARAM_AMOUNT={amount}"

    /**
     * The title comes first in the arguments, but the pair puts the uri first, so the uri becomes
     * the map key and the title its value.
     */
    private fun opens(title: String, uri: String): Pair<String, String> = uri to title
    private fun uriAsTitle(uri: String): Pair<String, String> = uri to uri

    /**
     * The map is keyed by URI and keeps insertion order. If two entries share a URI, the later
     * label wins. The last entry is keyed by the https redirect base.
     */
    fun getEndpoints(): Map<String, String> = mapOf(
        uriAsTitle(INVOICES_OVERVIEW),
        opens("invoices/overview - scroll to e-billing", INVOICES_EBILLING_SCROLL),
        opens("invoices/overview - activate e-billing", INVOICES_EBILLING_ACTIVATE),
        opens("invoices/overview - scroll to direct debit", INVOICES_DIRECT_DEBIT_SCROLL),
        opens("invoices/overview - request direct debit", INVOICES_DIRECT_DEBIT_REQUEST),
        uriAsTitle(INVOICES_PAY),
        opens("invoices/pay - msisdn", INVOICES_PAY_MSISDN),
        opens("invoices/pay - msisdn & amount", INVOICES_PAY_MSISDN_AMOUNT),
        opens("invoices/pay - invoice", INVOICES_PAY_INVOICE),
        uriAsTitle(TOPUP_OVERVIEW),
        uriAsTitle(TOPUP_PAY),
        opens("topup/pay - msisdn", TOPUP_PAY_MSISDN),
        opens("topup/pay - msisdn & amount", TOPUP_PAY_MSISDN_AMOUNT),
        opens("plan/migration/overview", PLAN_MIGRATION_OVERVIEW),
        opens("plan/migration/order", PLAN_MIGRATION_ORDER),
        opens("plan/options/overview", PLAN_OPTIONS_OVERVIEW),
        opens("plan/options/order", PLAN_OPTIONS_ORDER),
        uriAsTitle(PLAN_HANDSET_CONTRACT),
        uriAsTitle(SUPPORT_OVERVIEW),
        uriAsTitle(FIVE_G_OVERVIEW),
        uriAsTitle(PERSONAL_INFO_EMAIL),
        uriAsTitle(SIM_INFO),
        uriAsTitle(USAGE_OVERVIEW),
        uriAsTitle(VOICEMAIL_SETTINGS),
        uriAsTitle(VOICEMAIL_MESSAGES),
        uriAsTitle(LIMITS_OUT_OF_BUNDLE),
        uriAsTitle(LIMITS_PREMIUM_SERVICE),
        uriAsTitle(OOB_CHECKUP),
        uriAsTitle(PAY_BY_MOBILE),
        uriAsTitle(PAY_BY_MOBILE_BLOCKING),
        uriAsTitle(PRIVACY),
        uriAsTitle(MORE),
        uriAsTitle(INBOX),
        opens("MO - Identification", MO_IDENTIFICATION),
        opens("MO - Identification - Onfido result", MO_IDENTIFICATION_ONFIDO_CHECKRESULT_WITHPARAMS),
        opens("MO - Order", MO_ORDER),
        opens("MO - Activate Online", MO_ACTIVATE_ONLINE),
        opens("MO - Activate Grey Channel", MO_ACTIVATE_GREYCHANNEL),
        opens("MO - SIM activation (prefilled)", MO_ACTIVATION),
        opens("MO - ItsMe redirect", getItsMeRedirectUrl())
    )

    fun getItsMeRedirectUrl() = MO_ITSME_REDIRECT_BASEURL

    /**
     * Adds code, state and error placeholders whose keys match NavConstants.PARAM_CODE,
     * PARAM_STATE and PARAM_ERROR.
     */
    fun getItsMeRedirectUrlPattern() = MO_ITSME_REDIRECT_BASEURL + "?code={code}&state={state}&error={error}"

    /**
     * As a compile-time constant, it can be used in getEndpoints even though it is declared below
     * it.
     */
    const val USAGE_OVERVIEW = "base-app://usage/overview"
}
