/*
 * Serializable activation result whose three fields all default to null.
 */
package co.selrania.base.ocapi.mobile.model

@kotlinx.serialization.Serializable
data class ActivationResponseVo(
  val errorResponse: ErrorVo? = null,
  val httpStatus: kotlin.Long? = null,
  val msisdn: kotlin.String? = null
)
