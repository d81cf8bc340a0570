/*
 * Holds one customer's contact and personal details as a serializable value whose properties are
 * all optional.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization decodes input that lacks any of these
 * keys without error and leaves that property null.
 */
@Serializable
data class ContactDetailsVo(
    val address: AddressVo? = null,
    val birthday: String? = null,
    val communicationLanguage: String? = null,
    val contactinfo: ContactInfo? = null,
    val eMail: String? = null,
    val gender: String? = null,
    val id: String? = null,
    val individual: Individual? = null,
    val language: String? = null,
    val phoneNumber: Phone? = null,
    val preferredContactMethod: String? = null,
    val privacySetting: Long? = null,
    val specurl: String? = null,
    val title: String? = null
)
