/*
 * Groups the state of an address form into one value: municipality, street and box number are
 * searchable dropdown fields whose selection may be null, while house number is a plain text
 * field.
 */
package co.selrania.base.mobileonboarding.core.addressinput

import co.selrania.base.data.models.address.Municipality
import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

data class AddressInputContent(
    val municipality: DropdownMenuTextFieldContent<Municipality?>,
    val street: DropdownMenuTextFieldContent<String?>,
    val houseNumber: MyBaseFormFieldContent<String>,
    val boxNumber: DropdownMenuTextFieldContent<String?>,
)
