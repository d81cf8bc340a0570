/*
 * Groups the contact form's fields, each held as MyBaseFormFieldContent of its value type.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

internal data class ContactInfoFormContent(
    val salutation: MyBaseFormFieldContent<Salutation?>,
    val firstName: MyBaseFormFieldContent<String>,
    val lastName: MyBaseFormFieldContent<String>,
    val email: MyBaseFormFieldContent<String>,
    val phoneNumber: MyBaseFormFieldContent<String>,
)
