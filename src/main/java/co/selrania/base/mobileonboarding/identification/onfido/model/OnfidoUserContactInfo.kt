/*
 * Groups an email, a contact phone number and a ContactAddress into one value.
 */
package co.selrania.base.mobileonboarding.identification.onfido.model

import co.selrania.base.data.models.customer.ContactAddress

data class OnfidoUserContactInfo(val email: String, val contactPhoneNumber: String, val address: ContactAddress)
