/*
 * Wraps PrimaryButton and turns a corner radius into a RoundedCornerShape, forwarding the click
 * handler, modifier, colors, trailing icon and content unchanged. Colors and radius fall back to
 * values from Defaults when omitted.
 */
package co.selrania.base.checkup.outofbundle.common.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun RoundedPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = Defaults.buttonColors,
    cornerRadius: Dp = Defaults.cornerRadius,
    @DrawableRes iconTrailing: Int? = null,
    content: @Composable RowScope.() -> Unit
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        shape = RoundedCornerShape(cornerRadius),
        iconTrailing = iconTrailing,
        content = content
    )
}

@Preview
@Composable
private fun PreviewRoundedPrimaryButton() {
    MyBaseTheme(true) {
        // Only the required click handler and a text label are given, so the preview shows the
        // default colors, default radius and no trailing icon.
        RoundedPrimaryButton(
            onClick = { },
        ) { Text(text = "Click me!") }
    }
}
