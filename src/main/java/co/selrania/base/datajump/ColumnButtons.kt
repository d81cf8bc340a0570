/*
 * Composable column content that stacks a primary continue button, a full-width centred tertiary
 * skip button and a 12 dp bottom spacer. Each button forwards its click to the matching callback.
 */
package co.selrania.base.datajump

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.checkup.outofbundle.common.buttons.RoundedPrimaryButton
import co.selrania.base.ui.compose.components.button.TertiaryButton

private class ColumnButtons(
    private val onContinueClick: () -> Unit,
    private val onSkipNextMonthClick: () -> Unit
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun ColumnScope.invoke() {
        RoundedPrimaryButton(
            onClick = { onContinueClick() }
        ) {
            Text(text = continueButtonLabel())
        }
        // The skip button's content colour comes from LocalContentColor, so it matches the
        // surrounding content colour instead of the text-button default primary colour.
        TertiaryButton(
            title = { Text(text = skipButtonLabel()) },
            onClick = { onSkipNextMonthClick() },
            modifier = Modifier.fillMaxWidth(),
            arrangement = Arrangement.Center,
            colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current)
        )
        // This leaves 12 dp of space below the skip button, at the end of the column.
        Spacer(Modifier.height(12.dp))
    }
}
