package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map

/**
 * A text field that shows a dropdown menu with results based on the user's input.
 *
 * @param itemLimit The maximum number of items to show in the dropdown menu.
 */
@OptIn(FlowPreview::class)
@Composable
fun <T> DropdownMenuTextField(
  text: String,
  onTextChange: (String) -> Unit,
  selectedItem: T?,
  onSelectionChange: (T?) -> Unit,
  query: suspend (String) -> List<T>,
  label: String,
  placeholder: String,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  info: String? = null,
  error: String? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  itemToString: (T) -> String = { it.toString() },
  itemLimit: Int = 20,
  queryKey: Any? = null, // Restarts the query if the key changes.
  queryEmptyString: String? = null,
  queryErrorString: String? = null,
  queryIfBlank: Boolean = true,
  showItemsIfBlank: Boolean = false,
  keyboardOptions: KeyboardOptions = KeyboardOptions(),
  keyboardActions: KeyboardActions = KeyboardActions(),
) {
  // Keeps the items found by the query.
  val queryItems = remember { mutableStateOf<List<T>>(emptyList()) }

  // Keep track of whether the query failed with an error.
  val queryError = remember { mutableStateOf(false) }

  // When the user's input does not change for this duration, we trigger the actual query.
  val debounceDuration = 300L

  // Perform the actual query when the composable first enters the composition, each time the user
  // changes their input, when enabled changes and when the queryKey changes.
  LaunchedEffect(text, enabled, queryKey) {
    // The effect restarts whenever text, enabled or queryKey changes, which cancels the previous
    // flow while it still waits in debounce, so only input left unchanged for 300 ms reaches
    // query.
    snapshotFlow { text }
      .debounce(debounceDuration)
      .map {
        // When disabled, or when the text is blank and queryIfBlank is false, the list is cleared
        // without calling query.
        if (enabled && (text.isNotBlank() || queryIfBlank)) {
          query(text)
        } else {
          emptyList()
        }
      }
      .cancellable()
      .catch {
        // A thrown query ends this flow, and the error flag stays set until a later restart
        // completes successfully.
        queryError.value = true
        queryItems.value = emptyList()
      }
      .collect {
        // A successful result always clears the error flag, even if the list is empty.
        queryError.value = false
        queryItems.value = it
      }
  }

  val dropdownText =
    when {
      // The error message takes precedence over the empty message, and both are hidden for blank
      // text unless showItemsIfBlank is set.
      queryErrorString != null &&
        queryError.value &&
        (text.isNotBlank() || showItemsIfBlank) -> queryErrorString
      queryEmptyString != null &&
        queryItems.value.isEmpty() &&
        (text.isNotBlank() || showItemsIfBlank) -> queryEmptyString
      else -> null
    }

  // Null rather than an empty list means no items are shown for blank text. For example, with
  // itemLimit 20 and 35 results, the first 20 appear.
  val items =
    if (text.isBlank() && !showItemsIfBlank) {
      null
    } else {
      queryItems.value.take(itemLimit) // Only the first X items are shown.
    }

  DropdownMenuTextField(
    text = text,
    onTextChange = onTextChange,
    items = items,
    selectedItem = selectedItem,
    onSelectionChange = onSelectionChange,
    label = label,
    placeholder = placeholder,
    modifier = modifier,
    enabled = enabled,
    info = info,
    error = error,
    trailingIcon = trailingIcon,
    dropdownText = dropdownText,
    itemToString = itemToString,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
  )
}

/**
 * This component uses the `ExposedDropdownMenu` which is experimental and full of bugs.
 * To get it functioning semi-properly, I had to write workaround after workaround.
 * Best not to use this component unless strictly necessary and hope Google fixes the
 * `ExposedDropdownMenu` soon.
 */
@Deprecated("This component uses the ExposedDropdownMenu which is experimental and full of bugs." +
  "To get it functioning semi-properly, I had to write workaround after workaround." +
  "Best not to use this component unless strictly necessary and hope Google fixes the " +
  "ExposedDropdownMenu soon.")
@OptIn(ExperimentalMaterialApi::class, FlowPreview::class)
@Composable
private fun <T> DropdownMenuTextField(
  text: String,
  onTextChange: (String) -> Unit,
  items: List<T>?,
  selectedItem: T?,
  onSelectionChange: (T?) -> Unit,
  label: String,
  placeholder: String,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  info: String? = null,
  error: String? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  dropdownText: String? = null,
  itemToString: (T) -> String,
  keyboardOptions: KeyboardOptions = KeyboardOptions(),
  keyboardActions: KeyboardActions = KeyboardActions(),
) {
  val expanded = remember { mutableStateOf(false) }
  val expandedDebounced = remember { mutableStateOf(false) }

  // The menu is open only when the field is enabled, nothing is selected, and there is at least
  // one item or a message to show.
  val expandedFinal by
    remember(
      enabled,
      expandedDebounced.value,
      selectedItem,
      items,
      dropdownText,
    ) {
      derivedStateOf {
        enabled &&
          expandedDebounced.value &&
          selectedItem == null &&
          ((items != null && items.isNotEmpty()) || dropdownText != null)
      }
    }

  // Each toggle restarts this effect, so a flip back within 300 ms never reaches
  // expandedDebounced.
  LaunchedEffect(expanded.value) { // Debounce changes of the expanded state by 300 ms.
    snapshotFlow { expanded.value }.debounce(300).collect { expandedDebounced.value = it }
  }

  // Clear the text and the selection when the field is disabled.
  if (!enabled) {
    // This runs once each time the field becomes disabled. Re-enabling removes the effect from the
    // composition.
    LaunchedEffect(enabled) {
      onTextChange("")
      onSelectionChange(null)
    }
  }

  val focusManager = LocalFocusManager.current

  ExposedDropdownMenuBox(
    expanded = expandedFinal,
    onExpandedChange = { expanded.value = !expanded.value },
    modifier = modifier,
  ) {
    // Inner text field state, keeps the selection while the text itself comes from outside.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(text)) }
    // The stored value keeps the cursor and selection, while the shown text always comes from the
    // text parameter.
    val onValueChange: (TextFieldValue) -> Unit = {
      textFieldValue.value = it
      if (it.text != text) {
        onTextChange(it.text)
        // Editing away from the selected item's text drops the selection, which allows the menu to
        // open again.
        if (selectedItem != null && it.text != itemToString(selectedItem)) onSelectionChange(null)
        expanded.value = true
      }
    }
    // Done and Next close the menu before calling the caller's handlers. Other actions in
    // keyboardActions are not passed on.
    MyBaseTextField(
      value = textFieldValue.value.copy(text = text),
      onValueChange = onValueChange,
      label = label,
      placeholder = placeholder,
      modifier =
        Modifier.onKeyEvent {
          // Backspace removes the last character of text, whatever the cursor position, and the
          // event is reported as handled.
          if (it.key == Key.Backspace && it.type == KeyEventType.KeyDown && text.isNotEmpty()) {
            onValueChange(textFieldValue.value.copy(text = text.dropLast(1)))
            true
          } else {
            false
          }
        },
      enabled = enabled,
      error = error,
      info = info,
      trailingIcon = trailingIcon,
      keyboardOptions = keyboardOptions,
      keyboardActions =
        KeyboardActions(
          onDone = {
            focusManager.clearFocus()
            expanded.value = false
            keyboardActions.onDone?.invoke(this)
          },
          onNext = {
            focusManager.moveFocus(FocusDirection.Next)
            expanded.value = false
            keyboardActions.onNext?.invoke(this)
          },
        ),
    )
    if (expandedFinal) {
      ExposedDropdownMenu(
        expanded = expandedFinal,
        onDismissRequest = { expanded.value = false },
      ) {
        dropdownText?.let { Text(dropdownText) }
        // Picking an item puts the cursor at the end of its text and closes the menu.
        items?.forEach { item ->
          DropdownMenuItem(
            onClick = {
              val itemText = itemToString(item)
              textFieldValue.value = TextFieldValue(itemText, TextRange(itemText.length))
              onTextChange(itemText)
              onSelectionChange(item)
              expanded.value = false
            }
          ) {
            Text(itemToString(item))
          }
        }
      }
    }
  }
}

@Preview
@Composable
private fun PreviewDropDownSearchField() {
  MyBaseTheme {
  }
}
