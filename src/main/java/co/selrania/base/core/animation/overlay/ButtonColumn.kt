/*
 * Lays out an overlay's buttons in a column: the primary button always, and the secondary one only
 * under the check below. Each click calls animateExit first and then that button's own handler.
 */
package co.selrania.base.core.animation.overlay

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton

private class ButtonColumn(
    private val primaryButton: String,
    private val secondaryButton: String?,
    private val animateExit: () -> Unit,
    private val onPrimaryButtonClicked: () -> Unit,
    private val onSecondaryButtonClicked: (() -> Unit)?
) {

    @Composable
    private fun ColumnScope.Content() {
        // Keying remember on both lambdas keeps the same combined handler across recompositions
        // and builds a new one only when either input changes.
        val onPrimaryClick = remember(animateExit, onPrimaryButtonClicked) {
            {
                animateExit()
                onPrimaryButtonClicked()
            }
        }
        PrimaryButton(
            onPrimaryClick,
            content = {
                Text(primaryButton)
            }
        )
        // The secondary button is only shown when it has a label and a click handler
        if (!secondaryButton.isNullOrBlank() && onSecondaryButtonClicked != null) {
            // Same pattern as the primary handler; the null check above lets
            // onSecondaryButtonClicked be called here directly.
            val onSecondaryClick = remember(animateExit, onSecondaryButtonClicked) {
                {
                    animateExit()
                    onSecondaryButtonClicked()
                }
            }
            SecondaryButton(
                onSecondaryClick,
                buttonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)
            ) {
                // isNullOrBlank has already ruled out null, so secondaryButton is used here as a
                // plain String.
                Text(secondaryButton)
            }
        }
    }
}
