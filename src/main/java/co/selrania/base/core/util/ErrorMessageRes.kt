/*
 * Pairs an optional title resource id with a required body resource id, and generic supplies one
 * shared default.
 */
package co.selrania.base.core.util

import androidx.annotation.StringRes
import co.selrania.base.core.R

data class ErrorMessageRes(
    val title: Int? = null,
    @StringRes val body: Int
) {
    companion object {
        val generic by lazy {
            ErrorMessageRes(
                R.string.core_error_generic_title,
                R.string.core_error_generic_body
            )
        }
    }
}
