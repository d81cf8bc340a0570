/*
 * Holds a user's identity, contact and address details as one immutable value that
 * kotlinx.serialization can encode and decode.
 */
package co.selrania.base.data.models.itsme

import co.selrania.base.data.models.customer.CustomerAddressVo
import kotlinx.serialization.Serializable

/**
 * While decoding, birthLocation, emailVerified and email may be absent and become null, but every
 * other property must be present or decoding fails.
 */
@Serializable
data class ItsMeUserInfo(
    val lastName: String,
    val firstName: String,
    val birthLocation: String? = null,
    val nationality: String,
    val phoneNumberVerified: Boolean,
    val rrn: String,
    val emailVerified: Boolean? = null,
    val birthday: String,
    val cardIDNumber: String,
    val customerAddress: CustomerAddressVo,
    val email: String? = null,
    val gender: String,
    val phoneNumber: String
)
