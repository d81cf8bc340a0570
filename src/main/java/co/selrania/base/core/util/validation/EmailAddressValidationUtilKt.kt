@file:JvmName("EmailAddressValidationUtilKt")

package co.selrania.base.core.util.validation

import co.selrania.base.validation.MyBaseRegex

/**
 * Validate if the given [String] is a valid email address.
 */
public fun String?.isEmailValid(): Boolean {
    // Blank input is rejected before the regex runs, and the null check lets the later calls treat
    // the receiver as non-null.
    return this != null &&
        !isBlank() &&
        MyBaseRegex.Email().matches(this)
}
