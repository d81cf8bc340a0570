package co.selrania.base.mobileonboarding.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

/**
 * A UI state holder for dropdown menu based on typing and selecting the items.
 */
data class DropdownMenuTextFieldContent<T>(
    private val initialItem: T,
    private val initialText: String = "",
    private val initialEnabled: Boolean = true,
    val validator: ((String, T) -> Int?)? = null
) {
    var enabled by mutableStateOf(initialEnabled)
    var text by mutableStateOf(initialText)
        /**
         * Text and item change only through onInputChanged and onItemSelected, so every change
         * revalidates.
         */
        private set
    var item by mutableStateOf(initialItem)
        private set
    var errorResId by mutableStateOf<Int?>(null)
    var showError by mutableStateOf(false)
    val error: String? @Composable get() = errorResId?.let { stringResource(it) }

    /**
     * Update text as user types.
     */
    fun onInputChanged(input: String) {
        text = input
        isValid()
    }

    /**
     * Update the selected item of the dropdown menu.
     */
    fun onItemSelected(item: T) {
        this.item = item
        isValid()
    }

    /**
     * Validate the input field.
     */
    fun isValid(): Boolean = validator?.invoke(text, item).let {
        // With no validator, or a null result, the input counts as valid. The message stays hidden
        // until showError is true, but the return value is unaffected.
        errorResId = if (showError) it else null
        it == null
    }

    /**
     * Empty companion so factory extensions such as Street can be called on the type.
     */
    companion object
}
