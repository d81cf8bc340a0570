/*
 * Draws a Material button whose enabled flag and content follow a PrimaryButtonState, and whose
 * clicks pass through a debouncer that stays the same across recompositions. Only Enabled makes
 * the button clickable. Loading also disables it and shows a fixed 24dp spinner instead of the
 * caller's content. An optional trailing icon is balanced by leading spacers so the content stays
 * centred. A dark-theme preview draws one button per state.
 */
package co.selrania.base.ui.compose.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseButtonDefaults
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.OnClickDebouncer

// Content shown in place of the button's own content while it is loading.
private val loadingContent: @Composable RowScope.() -> Unit = {
    CircularProgressIndicator(Modifier.size(24.dp))
}

/**
 * Height always comes from MyBaseButtonDefaults.height, and full width is added after the caller's
 * modifier only when fillMaxWidth is true.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: PrimaryButtonState = PrimaryButtonState.Enabled,
    fillMaxWidth: Boolean = true,
    colors: ButtonColors = PrimaryButtonDefaults.buttonColors(),
    shape: Shape = RectangleShape,
    @DrawableRes iconTrailing: Int? = null,
    content: @Composable RowScope.() -> Unit
) {
    // remember keeps one debouncer per call site across recompositions, so its state carries over
    // from one click to the next.
    val debouncer = remember { OnClickDebouncer() }
    Button(
        onClick = {
            debouncer.processEvent { onClick() }
        },
        modifier = modifier
            .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
            .height(MyBaseButtonDefaults.height),
        enabled = state == PrimaryButtonState.Enabled,
        shape = shape,
        colors = colors,
    ) {
        // The when picks a lambda and then calls it with the Row scope. Loading gives the spinner,
        // while Enabled and Disabled give the caller's content.
        val internalContent: @Composable RowScope.() -> Unit = {
            when (state) {
                PrimaryButtonState.Loading -> loadingContent
                else -> content
            }(this)
        }

        if (iconTrailing != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {

                // Add the same padding on both sides, to make sure it's actually in the center.
                Spacer(Modifier.size(24.dp))
                // A 24dp and an 8dp spacer on the left match 8dp plus the default 24dp icon on the
                // right, giving 32dp on each side.
                Spacer(Modifier.size(8.dp))
                internalContent()
                Spacer(Modifier.size(8.dp))

                Icon(painterResource(iconTrailing), null)
            }
        } else {
            internalContent()
        }
    }
}

// Shows the button once for every state.
private val previewContent: @Composable () -> Unit = {
    Column {
        // Enum order gives three stacked buttons labelled Enabled, Disabled and Loading.
        PrimaryButtonState.entries.forEach { buttonState ->
            PrimaryButton(onClick = {}, state = buttonState) {
                Text(buttonState.name)
            }
        }
    }
}

@Composable
@Preview
private fun PreviewPrimaryButton() {
    MyBaseTheme(darkTheme = true, content = previewContent)
}
