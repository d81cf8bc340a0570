package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * The contact of a delivery or order item. Every field defaults to null, so absent keys decode
 * without error.
 */
@Serializable
data class ContactVo(
    val customerContactId: String? = null,
    val referenceInformation: String? = null
)
