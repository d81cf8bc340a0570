/*
 * Serializable phone record; every field defaults to null, so keys missing from decoded input stay
 * null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    val id: String? = null,
    val name: String? = null,
    val originalName: String? = null,
    val type: String? = null,
    val value: String? = null
)
