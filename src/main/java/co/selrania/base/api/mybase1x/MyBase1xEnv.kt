/*
 * Maps each deployment environment to its three API base URLs, kept as file-private constants so
 * other code reaches them only through the enum entries.
 */
package co.selrania.base.api.mybase1x

/**
 * Each entry carries an OCAPI, an OMAPI and an OCAPI action base URL, in that constructor order.
 */
enum class MyBase1xEnv(
    val ocapiBaseUrl: String,
    val omapiBaseUrl: String,
    val ocapiActionBaseUrl: String
) {
    /**
     * PRD is the default environment of MyBase1xApi.
     */
    PRD(BASEURL_OCAPI_PRD, BASEURL_OMAPI_PRD, BASEURL_OCAPI_ACTION_PRD),
    UAT(BASEURL_OCAPI_UAT, BASEURL_OMAPI_UAT, BASEURL_OCAPI_ACTION_UAT),
    SUP(BASEURL_OCAPI_SUP, BASEURL_OMAPI_SUP, BASEURL_OCAPI_ACTION_SUP),
    INT(BASEURL_OCAPI_INT, BASEURL_OMAPI_INT, BASEURL_OCAPI_ACTION_INT),
    LAT(BASEURL_OCAPI_LAT, BASEURL_OMAPI_LAT, BASEURL_OCAPI_ACTION_LAT),
    TRG(BASEURL_OCAPI_TRG, BASEURL_OMAPI_TRG, BASEURL_OCAPI_ACTION_TRG);
}

/**
 * OCAPI base URLs put the lowercase environment code after api. in the host and end in
 * /ocapi/public with no trailing slash, so any path appended to them needs its own leading slash.
 */
private const val BASEURL_OCAPI_PRD = "https://api.prd.telecom.example/ocapi/public"

private const val BASEURL_OCAPI_UAT = "https://api.uat.telecom.example/ocapi/public"

private const val BASEURL_OCAPI_SUP = "https://api.sup.telecom.example/ocapi/public"

private const val BASEURL_OCAPI_INT = "https://api.int.telecom.example/ocapi/public"

private const val BASEURL_OCAPI_LAT = "https://api.lat.telecom.example/ocapi/public"

private const val BASEURL_OCAPI_TRG = "https://api.trg.telecom.example/ocapi/public"

/**
 * OMAPI URLs use the same per-environment hosts and differ only in the omapi path segment.
 */
private const val BASEURL_OMAPI_PRD = "https://api.prd.telecom.example/omapi/public"

private const val BASEURL_OMAPI_UAT = "https://api.uat.telecom.example/omapi/public"

private const val BASEURL_OMAPI_SUP = "https://api.sup.telecom.example/omapi/public"

private const val BASEURL_OMAPI_INT = "https://api.int.telecom.example/omapi/public"

private const val BASEURL_OMAPI_LAT = "https://api.lat.telecom.example/omapi/public"

private const val BASEURL_OMAPI_TRG = "https://api.trg.telecom.example/omapi/public"

/**
 * Action URLs use the ocapi-action segment on the same per-environment hosts.
 */
private const val BASEURL_OCAPI_ACTION_PRD = "https://api.prd.telecom.example/ocapi-action/public"

private const val BASEURL_OCAPI_ACTION_UAT = "https://api.uat.telecom.example/ocapi-action/public"

private const val BASEURL_OCAPI_ACTION_SUP = "https://api.sup.telecom.example/ocapi-action/public"

private const val BASEURL_OCAPI_ACTION_INT = "https://api.int.telecom.example/ocapi-action/public"

private const val BASEURL_OCAPI_ACTION_LAT = "https://api.lat.telecom.example/ocapi-action/public"

private const val BASEURL_OCAPI_ACTION_TRG = "https://api.trg.telecom.example/ocapi-action/public"

private const val BASEURL_OCAPI = "https://api.telecom.example/ocapi/public"

private const val BASEURL_OMAPI = "https://api.telecom.example/omapi/public"

private const val BASEURL_OCAPI_ACTION = "https://api.telecom.example/ocapi-action/public"
