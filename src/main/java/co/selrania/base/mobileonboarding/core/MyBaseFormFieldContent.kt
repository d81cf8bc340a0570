/*
 * Holds one form field's Compose state: the raw value, an enabled flag, and an error string
 * resource id. Input enters through onInputChanged, which applies the input filter and then
 * revalidates. Validation runs on output, the formatted and trimmed value, not on the raw value.
 * Errors stay hidden until the caller sets showError.
 */
package co.selrania.base.mobileonboarding.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

data class MyBaseFormFieldContent<T>(
    private val initialValue: T,
    private val initialEnabled: Boolean = true,
    private val inputFilter: ((T) -> T)? = null,
    private val outputFormatter: ((T) -> T)? = null,
    private val validator: ((T) -> Int?)? = null,
    private val formatOnFocusLoss: ((T) -> T)? = null,
) {

    var enabled by mutableStateOf(initialEnabled)

    var value by mutableStateOf(initialValue)
        private set

    val output: T
        get() {
            val formatted = outputFormatter?.invoke(value) ?: value
            return if (formatted is String) {
                // Only String results are trimmed, so " 12 " becomes "12"; other types pass
                // through unchanged.
                formatted.trim() as T
            } else {
                formatted
            }
        }

    val hasChanged: Boolean
        get() = value != initialValue

    var showError by mutableStateOf(false)

    val error: String?
        @Composable
        get() = errorResId?.let { stringResource(it) }

    var errorResId by mutableStateOf<Int?>(null)

    // Handler

    fun onInputChanged(input: T) {
        value = inputFilter?.invoke(input) ?: input
        isValid()
    }

    fun isValid(): Boolean {
        val result = validator?.invoke(output)
        // The validator always runs, but errorResId is cleared while showError is false; the
        // returned validity ignores showError.
        errorResId = if (showError) result else null
        return result == null
    }

    fun onFocusLoss() {
        // The reformatted value goes back through onInputChanged, so the filter and validation
        // also run on it.
        formatOnFocusLoss?.invoke(value)?.let { formatted ->
            onInputChanged(formatted)
        }
    }
    companion object
}
