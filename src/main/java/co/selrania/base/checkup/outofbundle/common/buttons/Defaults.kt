/*
 * Holds shared button styling: a fixed corner radius and a ButtonColors set chosen by the
 * dark-mode composition local. The colors can only be read during composition, because the getter
 * reads LocalDarkModeEnabled and MaterialTheme.
 */
package co.selrania.base.checkup.outofbundle.common.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled
import co.selrania.base.ui.compose.theme.MyBaseColors

internal object Defaults {

    val cornerRadius = 40.dp

    val buttonColors: ButtonColors
        /**
         * As a composable getter it builds the colors again on each read, so a change to the theme
         * or to dark mode shows up on the next recomposition.
         */
        @Composable get() {
            return if (LocalDarkModeEnabled.current) {
                val primaryColor = MaterialTheme.colors.primary
                val onPrimaryColor = MaterialTheme.colors.onPrimary

                // Dark mode follows the theme's primary and onPrimary. When disabled, only the
                // background fades to ContentAlpha.disabled; the content color keeps full opacity.
                ButtonDefaults.buttonColors(
                    backgroundColor = primaryColor,
                    contentColor = onPrimaryColor,
                    disabledBackgroundColor = primaryColor.copy(alpha = ContentAlpha.disabled),
                    disabledContentColor = onPrimaryColor,
                )
            } else {
                // Light mode ignores the theme palette and uses a fixed black background with
                // white content.
                ButtonDefaults.buttonColors(
                    backgroundColor = MyBaseColors.black,
                    contentColor = MyBaseColors.white,
                    disabledBackgroundColor = MyBaseColors.black.copy(alpha = ContentAlpha.disabled),
                    disabledContentColor = MyBaseColors.white,
                )
            }
        }
}
