/*
 * Carries a promise-to-pay eligibility result as four optional strings, serializable with
 * kotlinx.serialization.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent.
 */
@Serializable
data class PromiseToPayEligibilityVo(
    val message: String? = null,
    val promiseToPayStatus: String? = null,
    val reasonCode: String? = null,
    val type: String? = null
)
