/*
 * Holds one customer's personal, identification, contact and address details as a serializable
 * value, with nested objects for the contact details, the address and the identification type.
 */
package co.selrania.base.ocapi.customer.model


import co.selrania.base.data.models.customer.ContactDetailsVo
import co.selrania.base.data.models.customer.CustomerAddressVo
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input that omits any field;
 * with default Json settings, properties still null are left out when encoding.
 */
@Serializable
data class CustomerDetailVo(
    val birthLocation: String? = null,
    val birthday: String? = null,
    val cardIDNumber: String? = null,
    val contactDetails: ContactDetailsVo? = null,
    val customerAddress: CustomerAddressVo? = null,
    val customerCategory: String? = null,
    val customerNumber: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val identificationType: IdentificationDetailsVo? = null,
    val lastName: String? = null,
    val nationality: String? = null,
    val privacyProfile: String? = null,
    val rrn: String? = null,
    val salutation: String? = null,
    val serviceSegment: String? = null,
    val status: String? = null,
    val type: String? = null,
)
