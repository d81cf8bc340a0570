/*
 * Activation failure kinds, each mapped to a title and a body string resource for display.
 */
package co.selrania.base.esim.activation

import co.selrania.base.R

enum class ESimActivationError {
    Generic;

    val titleRes
        get() = when (this) {
            Generic -> R.string.esim_activation_error_generic_title
        }

    val bodyRes
        get() = when (this) {
            Generic -> R.string.esim_activation_error_generic_body
        }
}
