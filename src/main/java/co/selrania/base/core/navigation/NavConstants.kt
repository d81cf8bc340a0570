/*
 * Holds the query-parameter keys read from navigation URIs. The short keys m, o and s match the
 * MO_ACTIVATION template, and code, state and error match the itsme redirect pattern in
 * MyBaseUris.
 */
package co.selrania.base.core.navigation

object NavConstants {

    const val PARAM_MATCH_TYPE = "match-type"
    const val PARAM_HARD_MATCH = "open-login"
    const val PARAM_SKIP_CUSTOMER_SEARCH = "skip-customer-search"
    const val PARAM_PREVIOUSSTEP = "previous-step"
    const val PARAM_RESULT = "result"
    const val PARAM_TYPE = "type"
    const val PARAM_VARIANT = "variant"

    const val PARAM_MSISDN = "msisdn"
    const val PARAM_MSISDN_SHORT = "m"
    const val PARAM_ORDERNUMBER_SHORT = "o"
    const val PARAM_SIMNUMBER_SHORT = "s"
    const val PARAM_JWT = "jwt"

    const val PARAM_PLAN_ID = "planId"

    const val PARAM_CODE = "code"
    const val PARAM_STATE = "state"
    const val PARAM_ERROR = "error"
}
