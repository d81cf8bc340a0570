/*
 * Draws a full-width outlined button at the fixed height from MyBaseButtonDefaults, with an
 * optional trailing icon and a border tinted to match its content. Every click goes through a
 * remembered OnClickDebouncer, not straight to onClick. The preview shows one enabled and one
 * disabled instance inside MyBaseTheme.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseButtonDefaults
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.OnClickDebouncer

@Composable
public fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonColors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    iconTrailing: Int? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // remember keeps the same OnClickDebouncer across recompositions, so any state it holds
    // between clicks survives; without it, each recomposition would build a fresh instance.
    val onClickDebouncer = remember { OnClickDebouncer() }
    val baseModifier = modifier
        .fillMaxWidth()
        .height(MyBaseButtonDefaults.height)
    // When iconTrailing holds a drawable resource id, content is wrapped so the text stays
    // centered: the 24dp and 8dp spacers on the left balance the 8dp spacer and the 24dp
    // default-size Icon on the right.
    val mergedContent: @Composable RowScope.() -> Unit = if (iconTrailing != null) {
        {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Spacer for centering the text
                Spacer(Modifier.size(24.dp))
                Spacer(modifier = Modifier.size(8.dp))
                content()
                Spacer(modifier = Modifier.size(8.dp))
                Icon(painter = painterResource(id = iconTrailing), contentDescription = null)
            }
        }
    } else {
        // With no trailing icon, the caller's content is passed to the button unchanged.
        content
    }
    OutlinedButton(
        onClick = { onClickDebouncer.processEvent(onClick) },
        modifier = baseModifier,
        enabled = enabled,
        border = BorderStroke(3.dp, buttonColors.contentColor(enabled).value),
        colors = buttonColors,
        content = mergedContent,
    )
}

@Composable
@Preview
private fun PreviewSecondaryButton() {
    MyBaseTheme(true) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SecondaryButton(
                onClick = {},
                content = { Text("This is a secondary button") }
            )
            // Shows the disabled look, where the border and text both take the disabled content
            // color.
            SecondaryButton(
                onClick = {},
                enabled = false,
                content = { Text("This is a disabled secondary button") }
            )
        }
    }
}
