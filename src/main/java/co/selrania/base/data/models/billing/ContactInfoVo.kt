/*
 * Holds a contact's first and last name, decoded from JSON by kotlinx.serialization.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both names default to null, so a payload without them still decodes.
 */
@Serializable
data class ContactInfoVo(
    @SerialName("firstName")
    val firstName: String? = null,
    @SerialName("lastName")
    val lastName: String? = null
)
