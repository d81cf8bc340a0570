/*
 * Serializable email and phone lists for a contact; either may be null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val emails: List<EmailIdVo>? = null, val phones: List<PhoneVo>? = null,
)
