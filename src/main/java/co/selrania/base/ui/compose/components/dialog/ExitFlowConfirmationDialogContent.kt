/*
 * Shows the exit choice as two stacked buttons on a surface with medium-rounded corners and 24 dp
 * padding. The cancel action, which keeps the user in the flow, gets the primary button on top;
 * exit gets the secondary button below an 8 dp gap.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton

/**
 * Asks whether to leave a flow: keep going (cancel) or exit (confirm).
 */
@Composable
fun ExitFlowConfirmationDialogContent(
    onConfirmExitFlow: () -> Unit,
    onCancelExitFlow: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier, shape = MaterialTheme.shapes.medium) {
        Column(Modifier.padding(24.dp)) {
            // The button labels come from fixed composable lambdas, so callers set only the
            // actions, not the texts.
            PrimaryButton(onClick = onCancelExitFlow, content = ComposableSingletonsExitFlowConfirmationDialogKt.lambda1)
            Spacer(Modifier.height(8.dp))
            SecondaryButton(onClick = onConfirmExitFlow, content = ComposableSingletonsExitFlowConfirmationDialogKt.lambda2)
        }
    }
}
