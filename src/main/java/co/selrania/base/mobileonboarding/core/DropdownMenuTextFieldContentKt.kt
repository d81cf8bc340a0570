/*
 * Adds helpers to the dropdown state holder that select an item and set the text together. Also
 * adds companion factories for municipality, street and box-number fields, each with a validator
 * that returns an error string resource or null.
 */
package co.selrania.base.mobileonboarding.core

import co.selrania.base.R
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.mobileonboarding.core.addressinput.toMunicipalityString

/**
 * The item is selected before the text is set, so the final validation sees both new values.
 */
internal fun DropdownMenuTextFieldContent<String?>.updateItemAndText(item: String) {
    onItemSelected(item)
    onInputChanged(item)
}


/**
 * Stores the municipality object as the item but shows its formatted string as the text.
 */
internal fun DropdownMenuTextFieldContent<Municipality?>.updateItemAndText(item: Municipality) {
    onItemSelected(item)
    onInputChanged(item.toMunicipalityString())
}

/**
 * Passes only once a municipality is chosen; the typed text is ignored.
 */
internal fun DropdownMenuTextFieldContent.Companion.Municipality(
    initialValue: Municipality? = null
) = DropdownMenuTextFieldContent<Municipality?>(
    initialItem = initialValue,
    validator = { _, item ->
        if (item == null) R.string.core_error_required_municipality_selectfromlist else null
    }
)

internal fun DropdownMenuTextFieldContent.Companion.Street(
    initialValue: String? = null
) = DropdownMenuTextFieldContent<String?>(
    initialItem = initialValue,
    validator = { _, item ->
        if (item.isNullOrBlank()) R.string.core_error_required_street_selectfromlist else null
    }
)

/**
 * Optional field: blank text passes, but non-blank text needs a selected item, so text "2" with a
 * null item fails.
 */
internal fun DropdownMenuTextFieldContent.Companion.BoxNumber(
    initialValue: String? = null
) = DropdownMenuTextFieldContent<String?>(
    initialItem = initialValue,
    validator = { text, item ->
        if (text.isBlank()) null
        else if (item.isNullOrBlank()) R.string.core_error_required_boxnumber_selectfromlist
        else null
    }
)
