/*
 * Serializable data model for one product specification entry, identified by its label key.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

/**
 * Only labelkey must be present when decoding; every other missing field defaults to null.
 */
@Serializable
data class Specification(
    val labelkey: String,
    val localizedcontent: List<LocalizedContent>? = null,
    val maxvalue: String? = null,
    val minvalue: String? = null,
    val unit: String? = null,
    val value: String? = null,
    val visible: Boolean? = null,
    val weight: String? = null
)
