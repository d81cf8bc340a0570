/*
 * Adapts a DropdownMenuTextFieldContent to the shared DropdownMenuTextField component of the same
 * name. The text, the selected item and both change callbacks come from the content, so typing and
 * picking an item are reported back to it. The enabled and error arguments default to the
 * content's values but can be overridden, and every other argument is passed through unchanged.
 */
package co.selrania.base.mobileonboarding.core.addressinput

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent

/**
 * Because itemToString defaults to toString, pass a formatter when the item type's toString is not
 * meant for display.
 */
@Composable
fun <T> DropdownMenuTextField(
    content: DropdownMenuTextFieldContent<T>,
    query: suspend (String) -> List<T>,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = content.enabled,
    info: String? = null,
    error: String? = content.error,
    trailingIcon: (@Composable () -> Unit)? = null,
    itemToString: (T) -> String = { it.toString() },
    itemLimit: Int = 20,
    queryEmptyString: String? = null,
    queryErrorString: String? = null,
    queryKey: Any? = null,
    queryIfBlank: Boolean = true,
    showItemsIfBlank: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // The fully qualified name selects the shared component rather than this wrapper. Its
    // selection callback casts back to T unchecked, because generic types are erased at runtime.
    co.selrania.base.ui.compose.components.text.DropdownMenuTextField(
        text = content.text,
        onTextChange = content::onInputChanged,
        selectedItem = content.item,
        onSelectionChange = { @Suppress("UNCHECKED_CAST") content.onItemSelected(it as T) },
        query = query,
        label = label,
        placeholder = placeholder,
        modifier = modifier,
        enabled = enabled,
        info = info,
        error = error,
        trailingIcon = trailingIcon,
        itemToString = itemToString,
        itemLimit = itemLimit,
        queryEmptyString = queryEmptyString,
        queryErrorString = queryErrorString,
        queryKey = queryKey,
        queryIfBlank = queryIfBlank,
        showItemsIfBlank = showItemsIfBlank,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}
