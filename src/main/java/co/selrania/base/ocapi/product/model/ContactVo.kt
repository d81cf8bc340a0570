/*
 * Serializable holder of two optional contact strings; absent fields decode as null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactVo(
    val customerContactId: String? = null,
    val referenceInformation: String? = null
)
