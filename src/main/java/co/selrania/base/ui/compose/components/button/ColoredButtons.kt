/*
 * Offers three filled buttons that differ only in colour: green and grey with black content, and
 * red with white. Each passes its text, click action, modifier and optional leading icon straight
 * to one private builder, which applies the colours through ButtonDefaults.buttonColors. A caller
 * that passes its own modifier drops the default fillMaxWidth.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseColors

/** A full-width button for a positive answer. */
@Composable
fun GreenButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    leadingIcon: (@Composable () -> Unit)? = null,
) = ColoredButton(text, onClick, modifier, leadingIcon, MyBaseColors.green, MyBaseColors.black)

/** A full-width button for a neutral answer. */
@Composable
fun GreyButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    leadingIcon: (@Composable () -> Unit)? = null,
) = ColoredButton(text, onClick, modifier, leadingIcon, MyBaseColors.greyLight, MyBaseColors.black)

/** A full-width button for a negative answer. */
@Composable
fun RedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    leadingIcon: (@Composable () -> Unit)? = null,
) = ColoredButton(text, onClick, modifier, leadingIcon, MyBaseColors.red, MyBaseColors.white)

/**
 * The content colour set here becomes the local content colour inside the button, so the text, and
 * an icon that draws in that colour, follow the button's scheme.
 */
@Composable
private fun ColoredButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    leadingIcon: (@Composable () -> Unit)?,
    backgroundColor: Color,
    contentColor: Color,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor),
    ) {
        // The 8 dp spacer follows the icon only when there is one, so a text-only button has no
        // leading gap.
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
}
