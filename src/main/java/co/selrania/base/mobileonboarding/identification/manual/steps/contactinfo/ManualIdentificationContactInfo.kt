/*
 * Carries the contact details that the contact info step's view model assembles once all its form
 * fields validate.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import co.selrania.base.data.models.customer.Salutation

data class ManualIdentificationContactInfo(
    val salutation: Salutation,
    val firstName: String,
    val lastName: String,
    val email: String,
    val contactPhoneNumber: String
)
