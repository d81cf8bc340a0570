/*
 * Renders the body of a dropdown menu inside a column: either one secondary-coloured message or
 * one clickable row per item. Clicking a row passes the item and its label to the selection and
 * text callbacks, overwrites the shared text field state with that label, and closes the menu by
 * setting the shared expanded flag to false.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
internal fun ColumnScope.DropdownMenuItemsContent(
    dropdownText: String?,
    items: List<Any>?,
    itemToString: (Any?) -> String,
    onSelectionChange: (Any?) -> Unit,
    onTextChange: (String) -> Unit,
    textFieldValueState: MutableState<TextFieldValue>,
    expanded: MutableState<Boolean>,
) {
    // A fixed dropdown text replaces the item list
    if (dropdownText != null) {
        Text(
            text = dropdownText,
            modifier = Modifier.padding(16.dp),
            color = MyBaseTheme.colors.textColorSecondary,
            style = MaterialTheme.typography.body2,
        )
    } else {
        // A null items list shows no rows, the same as an empty one.
        items?.forEach { item ->
            val itemLabel = itemToString(item)
            // The label is computed once per item and reused for the row text, the text callback
            // and the field value, so all three match.
            DropdownMenuItem(
                onClick = {
                    onSelectionChange(item)
                    onTextChange(itemLabel)
                    textFieldValueState.value = TextFieldValue(itemLabel)
                    expanded.value = false
                },
                modifier = Modifier.sizeIn(minHeight = 24.dp),
            ) {
                Text(text = itemLabel)
            }
        }
    }
}
