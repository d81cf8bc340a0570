/*
 * Factory extensions on the companion build String address fields. Each field gets a validator
 * that returns its own required-field string resource when the value is blank. Only the postal
 * code also filters input and formats output.
 */
@file:JvmName("MyBaseFormFieldContentKt")

package co.selrania.base.mobileonboarding.core

import co.selrania.base.R
import co.selrania.base.core.input.StringFilters
import co.selrania.base.core.input.filterNumeric

fun MyBaseFormFieldContent.Companion.PostalCode(
    initialValue: String = "",
): MyBaseFormFieldContent<String> {
    return MyBaseFormFieldContent(
        initialValue = initialValue,
        inputFilter = { newValue ->
            newValue.filterNumeric().take(4)
        },
        outputFormatter = StringFilters::numeric,
        validator = { postalCode ->
            if (postalCode.isBlank()) R.string.core_error_required_postalcode else null
        }
    )
}

fun MyBaseFormFieldContent.Companion.Municipality(
    initialValue: String = "",
): MyBaseFormFieldContent<String> {
    // There is no filter or formatter, so the value is stored as typed.
    return MyBaseFormFieldContent(
        initialValue = initialValue,
        validator = { municipality ->
            if (municipality.isBlank()) R.string.core_error_required_municipality else null
        }
    )
}

fun MyBaseFormFieldContent.Companion.Street(
    initialValue: String = "",
): MyBaseFormFieldContent<String> {
    return MyBaseFormFieldContent(
        initialValue = initialValue,
        validator = { street ->
            if (street.isBlank()) R.string.core_error_required_street else null
        }
    )
}

fun MyBaseFormFieldContent.Companion.HouseNumber(
    initialValue: String = "",
): MyBaseFormFieldContent<String> {
    return MyBaseFormFieldContent(
        initialValue = initialValue,
        validator = { houseNumber ->
            if (houseNumber.isBlank()) R.string.core_error_required_number else null
        }
    )
}
