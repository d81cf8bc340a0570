/*
 * Carries promise-to-pay data as a serializable value with seven nullable fields.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing from the input.
 */
@Serializable
data class PromiseToPayVo(
  val channel: String? = null,
  val message: String? = null,
  val paymentAmount: Double? = null,
  val paymentDueDate: String? = null,
  val promiseToPayStatus: String? = null,
  val reasonCode: String? = null,
  val type: String? = null,
)
