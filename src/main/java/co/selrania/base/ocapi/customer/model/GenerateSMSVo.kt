/*
 * Serializable model holding one optional product identifier, which defaults to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class GenerateSMSVo(
    val productIdentifier :String ? = null
)
