/*
 * Base addresses of the public API, one per environment. BASEURL is the one without an environment
 * segment.
 */
package co.selrania.base.mybase

const val BASEURL_PRD = "https://api.prd.provider.example/ocapi/public"
const val BASEURL_INT = "https://api.int.provider.example/ocapi/public"
const val BASEURL = "https://api.provider.example/ocapi/public"

const val BASEURL_LAT = "https://api.lat.provider.example/ocapi/public"
const val BASEURL_SUP = "https://api.sup.provider.example/ocapi/public"
const val BASEURL_UAT = "https://api.uat.provider.example/ocapi/public"
const val BASEURL_TRG = "https://api.trg.provider.example/ocapi/public"
