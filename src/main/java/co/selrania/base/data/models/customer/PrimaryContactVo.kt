/*
 * Immutable record of addresses, contact details, identity, organization and privacy settings,
 * encoded and decoded through kotlinx.serialization.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that omits a key still succeeds and leaves
 * that field null.
 */
@Serializable
data class PrimaryContactVo(
    val addresses: List<AddressVo>? = null,
    val birthdate: String? = null,
    val _class: String? = null,
    val contactinfo: ContactInfo? = null,
    val individual: Individual? = null,
    val language: String? = null,
    val organization: OrganizationVo? = null,
    val privacyProfile: List<PrivacyProfileVo>? = null,
    val privacysetting: Long? = null,
    val rightToObject: String? = null
)
