package co.selrania.base.core.util

import androidx.annotation.StringRes

import co.selrania.base.core.R
import co.selrania.base.model.Text

data class ErrorMessage(
    val title: Text,
    val body: Text
) {
    /**
     * generic is built once on first access, and the same instance is returned afterwards.
     */
    companion object {
        /**
         * Generic fallback error message.
         */
        val generic by lazy {
            ErrorMessage(
                Text.fromStringRes(R.string.core_error_generic_title),
                Text.fromStringRes(R.string.core_error_generic_body)
            )
        }

        fun fromStringRes(@StringRes title: Int, @StringRes body: Int) =
            ErrorMessage(Text.fromStringRes(title), Text.fromStringRes(body))
    }
}
