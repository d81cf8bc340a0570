/*
 * Serializable customer contact record; every field defaults to null, so input lacking any key
 * still decodes.
 */
package co.selrania.base.ocapi.customer.model


import co.selrania.base.data.models.customer.ContactInfo
import kotlinx.serialization.Serializable

@Serializable
data class CustomerContactVo(
    val birthdate: String? = null,
    val contactid: String? = null,
    val contactinfo: ContactInfo? = null,
    val individual: Individual? = null,
    val language: String? = null,
)
