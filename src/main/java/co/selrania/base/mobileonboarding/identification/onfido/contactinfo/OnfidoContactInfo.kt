/*
 * Holds an email and a contact phone number, with no checks on either.
 */
package co.selrania.base.mobileonboarding.identification.onfido.contactinfo

data class OnfidoContactInfo(
    val email: String,
    val contactPhoneNumber: String,
)
