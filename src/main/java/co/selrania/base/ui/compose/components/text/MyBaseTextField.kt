/*
 * Builds a themed, labelled, single-line outlined text field with an optional prefix, trailing
 * icon, animated error and helper texts, and an optional click mode. All four public overloads
 * lead into the private TextFieldValue version, which handles layout, colors, scrolling on focus
 * and press handling. The String versions first pass through a private wrapper that keeps the
 * cursor and selection in remembered state, while the caller owns only the text. When onClick is
 * given, the field becomes read-only and each released press calls onClick instead of allowing
 * keyboard edits.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlinx.coroutines.launch

/**
 * Stacks the label, an optional prefix beside the field, the error under the field and the info
 * under everything. Gaining focus scrolls the whole padded column into view, not just the input
 * box, so the label and error stay visible too. When enabled is false, every text drops to the
 * disabled alpha.
 */
@Composable
private fun MyBaseTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null,
    info: String? = null,
    prefix: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = MyBaseTextFieldDefaults.contentPadding,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onClick: (() -> Unit)? = null
) {
    // Scope used to bring the field into view when it gains focus.
    val coroutineScope = rememberCoroutineScope()
    // Used to request that this composable is scrolled into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Press interactions of the text field; a tap triggers onClick when one is given.
    val interactionSource = remember { MutableInteractionSource() }
    // The interactions are only collected when onClick is given. onClick is called once per press
    // that is released; a press that is cancelled, as by a scroll, calls nothing.
    if (onClick != null) {
        // rememberUpdatedState lets the long-running collector call the newest onClick without
        // restarting the effect when the caller passes a fresh lambda on each recomposition.
        val currentOnClick by rememberUpdatedState(onClick)
        // The effect is keyed on the remembered source, so collection starts once. It is cancelled
        // if onClick becomes null and this branch leaves the composition.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                if (it is PressInteraction.Release) currentOnClick()
            }
        }
    }

    // The root column holding the label, the prefix, the text field and the error and info texts.
    // It is brought into view when the text field gets focus.
    val modifiers = modifier
        .fillMaxWidth()
        .bringIntoViewRequester(bringIntoViewRequester)
        .padding(contentPadding)

    // Wiggle animation of the text field while an error is shown.
    val animatable = remember { Animatable(0f) }
    // Because the effect is keyed on Unit, the wiggle plays once each time error goes from null to
    // non-null. Changing the message while it stays non-null does not replay it, since the effect
    // stays in the composition.
    if (error != null) {
        // The animation ends at 0f, so the field always settles at its normal position. The
        // current value is read below as an x offset in dp.
        LaunchedEffect(Unit) {
            animatable.animateTo(0f, animationSpec = AnimationSpecs.wiggleKeyFrames)
        }
    }

    // In both themes the border is transparent when the field is unfocused or disabled. An outline
    // therefore shows only while the field is focused or in error, and only if it is enabled. Only
    // the background and placeholder colors differ between dark and light.
    val textFieldColors = if (LocalDarkModeEnabled.current) {
        TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = MyBaseColors.greyDark,
            placeholderColor = MyBaseColors.greyLight.copy(alpha = ContentAlpha.medium),
            disabledBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        )
    } else {
        TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = MyBaseColors.greyLight,
            placeholderColor = MyBaseColors.greyMid,
            disabledBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        )
    }

    // The modifiers already carry fillMaxWidth, the bring-into-view target and the content
    // padding, so the padding is part of the area scrolled into view.
    Column(
        modifier = modifiers
    ) {
        // The label view.
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onBackground.copy(
                alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
            )
        )


        // Top alignment keeps the prefix level with the field even when the error text below the
        // field makes the inner column taller.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The prefix.
            if (prefix != null) {
                // The box is 56dp tall, the same height as the field, so the centered prefix lines
                // up with the field's text rather than with the middle of field plus error.
                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = prefix,
                        modifier = Modifier.align(Alignment.Center),
                        style = MaterialTheme.typography.body1,
                        color = MaterialTheme.colors.onBackground.copy(
                            alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
                        ),
                        maxLines = 1
                    )
                }
            }

            // The text field view.
            Column {
                // The offset moves only the input box, not the label, prefix or texts, so just the
                // box shakes. readOnly is set when onClick is given, which blocks keyboard edits
                // while taps still reach the interaction source collected above.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .offset(x = animatable.value.dp)
                        .onFocusEvent {
                            // Losing focus also fires a focus event, but only a gain of focus
                            // starts a scroll.
                            if (it.isFocused) {
                                // bringIntoView suspends, so it is launched in the remembered
                                // scope instead of running inside the event callback.
                                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        },
                    enabled = enabled,
                    readOnly = onClick != null,
                    textStyle = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Start),
                    placeholder = {
                        Text(
                            text = placeholder,
                            style = MaterialTheme.typography.body1
                        )
                    },
                    trailingIcon = trailingIcon,
                    isError = error != null,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = true,
                    interactionSource = interactionSource,
                    shape = MaterialTheme.shapes.small,
                    colors = textFieldColors
                )

                // The error view.
                AnimatedVisibility(visible = error != null, enter = AnimationSpecs.errorEnterSpec) {
                    // Text needs a non-null string. While error is null the visibility flag is
                    // false, and the empty fallback only fills that type need.
                    Text(
                        text = error ?: "",
                        modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.error.copy(
                            alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
                        )
                    )
                }
            }
        }

        // The helper view.
        AnimatedVisibility(visible = info != null) {
            // This text sits below the whole row, so it starts at the left edge under the prefix.
            // The error text, by contrast, is indented under the field.
            Text(
                text = info ?: "",
                modifier = Modifier.padding(top = 10.dp),
                style = MaterialTheme.typography.body2,
                color = MyBaseColors.greyDark.copy(
                    alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
                )
            )
        }
    }
}

/**
 * Adapts a plain String to the TextFieldValue version. The caller supplies the text, and this
 * wrapper keeps the cursor, selection and composition itself.
 */
@Composable
private fun MyBaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null,
    info: String? = null,
    prefix: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = MyBaseTextFieldDefaults.contentPadding,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onClick: (() -> Unit)? = null
) {
    // Keep the selection and composition across recompositions; only the text comes from [value].
    var internalTextFieldState by remember {
        // This state is seeded from the first value only. Later changes to value reach the field
        // through cursorFix, not by resetting this state.
        mutableStateOf(
            TextFieldValue(text = value)
        )
    }
    // Example: the stored state has text "ab" with the cursor at 2, and the caller now passes
    // "abc". The field gets text "abc" with the cursor still at 2, so an outside text change does
    // not lose the cursor.
    val cursorFix = internalTextFieldState.copy(text = value)

    // remember(value, onValueChange) rebuilds the lambda whenever either input changes, so the
    // comparison below always sees the current value.
    MyBaseTextField(
        value = cursorFix,
        onValueChange = remember(value, onValueChange) {
            { textField: TextFieldValue ->
                internalTextFieldState = textField
                // Example: moving the cursor in "abc" yields textField.text "abc", which equals
                // value. Only the local selection is stored and the caller is not called; typing
                // "d" yields "abcd" and the caller receives "abcd".
                if (value != textField.text) { // Only notify when the text actually changed
                    onValueChange(textField.text)
                }
            }
        },
        label = label,
        placeholder = placeholder,
        modifier = modifier,
        enabled = enabled,
        error = error,
        info = info,
        prefix = prefix,
        trailingIcon = trailingIcon,
        contentPadding = contentPadding,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onClick = onClick
    )
}

/**
 * Public editable TextFieldValue version. The named onClick = null argument resolves to the
 * private overload, so the field stays editable and no press collection starts.
 */
@Composable
fun MyBaseTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null,
    info: String? = null,
    prefix: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = MyBaseTextFieldDefaults.contentPadding,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    MyBaseTextField(
        value = value,
        onValueChange = onValueChange,
        label = label,
        info = info,
        error = error,
        placeholder = placeholder,
        modifier = modifier,
        enabled = enabled,
        prefix = prefix,
        trailingIcon = trailingIcon,
        contentPadding = contentPadding,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onClick = null
    )
}

/**
 * Public editable String version. It goes through the wrapper that keeps the selection, with
 * onClick null so the field accepts keyboard input.
 */
@Composable
fun MyBaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null,
    info: String? = null,
    prefix: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = MyBaseTextFieldDefaults.contentPadding,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    MyBaseTextField(
        value = value,
        onValueChange = onValueChange,
        label = label,
        info = info,
        error = error,
        placeholder = placeholder,
        modifier = modifier,
        enabled = enabled,
        prefix = prefix,
        trailingIcon = trailingIcon,
        contentPadding = contentPadding,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onClick = null
    )
}

/**
 * Click-only version: the field is read-only, has no prefix and uses the default keyboard options.
 * Its text changes only when the caller passes a new value.
 */
@Composable
fun MyBaseTextField(
    value: String,
    label: String,
    placeholder: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null,
    info: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = MyBaseTextFieldDefaults.contentPadding
) {
    // onValueChange ignores all input, and the press collector is the only path by which user
    // action reaches the caller.
    MyBaseTextField(
        value = value,
        onValueChange = {},
        label = label,
        info = info,
        error = error,
        placeholder = placeholder,
        modifier = modifier,
        enabled = enabled,
        prefix = null,
        trailingIcon = trailingIcon,
        contentPadding = contentPadding,
        onClick = onClick
    )
}

/**
 * Preview with empty text, so the placeholder shows, and with no error, info, prefix or icon.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewMyBaseTextField() {
    // The field reads MaterialTheme typography, colors and shapes as well as LocalDarkModeEnabled,
    // so the preview wraps it in MyBaseTheme.
    MyBaseTheme {
        MyBaseTextField(
            value = "",
            onValueChange = {},
            label = "Label",
            placeholder = "Placeholder"
        )
    }
}
