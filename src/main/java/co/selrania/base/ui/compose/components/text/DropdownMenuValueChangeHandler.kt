/*
 * Serves as a text field's value-change callback. It stores every incoming value; when the text
 * differs from the text it was built with, it opens the menu, reports the new text, and clears a
 * selected item whose label no longer matches.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class DropdownMenuValueChangeHandler(
        private val text: String,
        private val onTextChange: (String) -> Unit,
        private val selectedItem: Any?,
        private val itemToString: (Any?) -> String,
        private val onSelectionChange: (Any?) -> Unit,
        private val textFieldValueState: MutableState<TextFieldValue>,
        private val expanded: MutableState<Boolean>
): (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        textFieldValueState.value = value

        // Cursor or selection moves keep the same text, so they leave the menu and the callbacks
        // untouched.
        if (text != value.text) {
            expanded.value = true

            onTextChange(value.text)

            // Clear the selection once the typed text no longer matches the selected item
            if (selectedItem != null && value.text != itemToString(selectedItem)) {
                onSelectionChange(null)
            }
        }
    }

}
