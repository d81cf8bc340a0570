package co.selrania.base.core.sharedcodebase

import android.content.Context
import co.selrania.base.core.R
import co.selrania.base.data.models.customer.AddressVo
import co.selrania.base.data.models.customer.ContactAddress

/**
 * Returns a formatted address string in the format: street streetnumber
 * [&lt;box&gt; boxNumber] \n [zipCode] municipality
 *
 * Null checks and empty string checks are taken into account.
 *
 * &lt;box&gt; is the placeholder for the actual box string translation.
 */
fun ContactAddress.getFullAddressString(context: Context): String {
    // Copied to locals so that the null checks smart-cast each value to a non-null String.
    val street = street
    val houseNumber = houseNumber
    val boxNumber = boxNumber
    val municipality = municipality
    val postalCode = postalCode

    val builder = StringBuilder()
    if (street.isNullOrBlank().not()) {
        builder.append(street.trim())
        if (houseNumber.isNullOrBlank().not()) {
            builder.append(" ${houseNumber.trim()}")
            // The box is only shown after a house number, and the house number only after a
            // street.
            if (boxNumber.isNullOrBlank().not()) {
                builder.append(" ${context.getString(R.string.core_address_box)} ${boxNumber.trim()}")
            }
        }
    }

    if (municipality.isNullOrBlank().not()) {
        // The line break appears only when a street line was written before the municipality.
        if (street.isNullOrBlank().not()) {
            builder.append("\n")
        }
        // The postal code is dropped when the municipality is blank.
        if (postalCode.isNullOrBlank().not()) {
            builder.append("${postalCode.trim()} ")
        }
        builder.append(municipality.trim())
    }

    // Every part is trimmed. For example, street " Main ", number "5", box "2", postal code "1000"
    // and municipality "X" give "Main 5 <box> 2\n1000 X". All parts blank give "".
    return builder.toString()
}


/**
 * Returns a formatted address string in the format: street streetnumber
 * [subAddress] [&lt;box&gt; boxNumber] \n [zipCode] municipality
 *
 * Null checks and empty string checks are taken into account.
 *
 * &lt;box&gt; is the placeholder for the actual box string translation.
 */
fun AddressVo.getFullAddressString(context: Context): String {
    val street = street
    val houseNumber = housenr
    val subAddress = subhousenr
    val boxNumber = boxnr
    val municipality = municipality
    val postalCode = postalcode

    val builder = StringBuilder()
    if (street.isNullOrBlank().not()) {
        builder.append(street.trim())
        if (houseNumber.isNullOrBlank().not()) {
            builder.append(" ${houseNumber.trim()}")
            // The sub address goes between the house number and the box, and it also needs a house
            // number.
            if (subAddress.isNullOrBlank().not()) {
                builder.append(" ${subAddress.trim()}")
            }
            if (boxNumber.isNullOrBlank().not()) {
                builder.append(" ${context.getString(R.string.core_address_box)} ${boxNumber.trim()}")
            }
        }
    }

    if (municipality.isNullOrBlank().not()) {
        if (street.isNullOrBlank().not()) {
            builder.append("\n")
        }
        if (postalCode.isNullOrBlank().not()) {
            builder.append("${postalCode.trim()} ")
        }
        builder.append(municipality.trim())
    }

    return builder.toString()
}
