/*
 * Holds API error codes and service-type names as constants.
 */
package co.selrania.base.data.repositories

private const val ERR_NRN_YEAR_BIRTHDATE_NOT_MATCHING = "OCAPI-ERR-ODCS126"

private const val ERR_INVALID_CARD_ID = "OCAPI-ERR-ODCS110"

const val SERVICETYPE_CALLING = "MOBILE_CALLING"

const val SERVICETYPE_DATA = "MOBILE_INTERNET"

/**
 * Three error codes that all map to the one invalid-NRN case.
 */
internal val ERR_INVALID_NRN = listOf(
    "OCAPI-ERR-ODCS112",
    "OCAPI-ERR-ODCS109",
    "OCAPI-ERR-ODCS113"
)
