/*
 * Draws a checkbox with caller-supplied content beside it, and tapping anywhere on the item flips
 * the state through the same callback the checkbox uses. An optional divider is drawn beneath.
 * Minimum touch-target enforcement is switched off for this subtree, so the checkbox is not padded
 * out to the larger touch size.
 */
package co.selrania.base.ui.compose.components.checkbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun CheckboxListItem(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    divider: @Composable (() -> Unit)? = {},
    content: @Composable ColumnScope.() -> Unit
) = CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
    // One remembered source is shared by the item's clickable and the checkbox, so a press
    // anywhere on the item reaches the checkbox's own press state.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable comes before the caller's modifier, so any padding the caller passes stays
    // inside the tappable area.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onCheckedChange(!checked) }
            ).then(modifier)
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The checkbox calls onCheckedChange with its new value, which matches the item's own
            // !checked toggle.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                interactionSource = interactionSource
            )

            Column(modifier = Modifier.padding(start = 12.dp)) {
                this.content()
            }
        }

        // The default divider is an empty lambda, not null, so the 20dp gap still appears; passing
        // null removes both the gap and the divider.
        divider?.let {
            Spacer(Modifier.height(20.dp))
            divider()
        }
    }
}

@Preview
@Composable
private fun CheckBoxListItemPreview() = MyBaseTheme(false) {

}
