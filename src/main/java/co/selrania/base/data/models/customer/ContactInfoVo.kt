package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**Contact object containing personal information of a customer.
 *
 */
@Serializable
data class ContactInfoVo(
        val birthDate: String? = null,
        val contactMethods: List<ContactMethodVo>? = null,
        val emails: List<EmailIdVo>? = null,
        val firstName: String? = null,
        val gender: String? = null,
        val language: String? = null,
        val lastName: String? = null,
        val phones: List<PhoneVo>? = null,
        val privacySetting: String? = null,
        val referenceInformation: String? = null,
        val role: String? = null,
        val title: String? = null
)
