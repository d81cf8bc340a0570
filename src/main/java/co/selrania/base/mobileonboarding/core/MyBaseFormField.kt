/*
 * Binds a string form-field content object to the shared text field: the shown value, enabled flag
 * and error come from the content, typed text goes back through its input handler, and losing
 * focus notifies it, while the styling and keyboard arguments pass straight through.
 */
package co.selrania.base.mobileonboarding.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

import co.selrania.base.ui.compose.components.text.MyBaseTextField
import co.selrania.base.ui.compose.components.text.MyBaseTextFieldDefaults

@Composable
fun MyBaseFormField(
    content: MyBaseFormFieldContent<String>,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    info: String? = null,
    prefix: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = MyBaseTextFieldDefaults.contentPadding,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    MyBaseTextField(
        value = content.value,
        onValueChange = content::onInputChanged,
        label = label,
        placeholder = placeholder,
        modifier = modifier.onFocusChanged { state ->
            if (!state.isFocused) {
                // Only the loss of focus is forwarded and gaining focus is ignored, so content
                // that checks itself on blur reacts once the user leaves the field.
                content.onFocusLoss()
            }
        },
        enabled = content.enabled,
        error = content.error,
        info = info,
        prefix = prefix,
        trailingIcon = trailingIcon,
        contentPadding = contentPadding,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}
