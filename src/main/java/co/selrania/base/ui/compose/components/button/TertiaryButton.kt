/*
 * Draws a text-only button as an underlined label in a clickable row, with optional icons on
 * either side. The string overload wraps its text in a Text with the given alignment and forwards
 * everything else to the slot overload, which does all the work. There, the colors pick a content
 * color from the enabled flag, and composition locals pass that color, its alpha and a 20sp
 * underlined button style down to the text and icon slots. Clicks go through a remembered
 * OnClickDebouncer before reaching onClick.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.OnClickDebouncer

/**
 * Convenience form for plain strings; it passes no horizontalArrangement, so the row always uses
 * the slot overload's Arrangement.Start default.
 */
@Composable
fun TertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textAlign: TextAlign = TextAlign.Center,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    iconLeading: @Composable (() -> Unit)? = null,
    iconTrailing: @Composable (() -> Unit)? = null
) {
    TertiaryButton(
        text = { Text(text = text, textAlign = textAlign) },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = contentPadding,
        colors = colors,
        iconLeading = iconLeading,
        iconTrailing = iconTrailing,
    )
}

@Composable
fun TertiaryButton(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    iconLeading: @Composable (() -> Unit)? = null,
    iconTrailing: @Composable (() -> Unit)? = null
) {
    // Remembered so the same debouncer instance, and whatever state it keeps, survives
    // recomposition instead of being recreated on every pass.
    val onClickDebouncer = remember { OnClickDebouncer() }
    // Read as State, so a change in the enabled flag or the colors recomposes with the new content
    // color.
    val contentColor by colors.contentColor(enabled)
    // Text inside the slots reads these locals, so a caller's Text picks up the underline, size
    // and color without setting them itself.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.button.copy(fontSize = 20.sp, textDecoration = TextDecoration.Underline),
        LocalContentColor provides contentColor,
        LocalContentAlpha provides contentColor.alpha,
    ) {
        // clickable comes before padding, so the touch target includes the content padding around
        // the label.
        Row(
            modifier = modifier
                .clickable(enabled = enabled, role = Role.Button) { onClickDebouncer.processEvent(onClick) }
                .padding(contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp gap is only added when an icon is given, so a bare label sits flush.
            if (iconLeading != null) {
                Box(
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    iconLeading()
                }
            }
            text()
            if (iconTrailing != null) {
                Box(
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    iconTrailing()
                }
            }
        }
    }
}

/**
 * Shows two default-styled buttons on a themed, padded column.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewTertiaryButton() {
    MyBaseTheme {
        Column(Modifier.padding(16.dp)) {
            TertiaryButton(text = "Submit", onClick = { })
            Spacer(Modifier.height(16.dp))
            TertiaryButton(
                text = "Loading",
                onClick = { }
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
