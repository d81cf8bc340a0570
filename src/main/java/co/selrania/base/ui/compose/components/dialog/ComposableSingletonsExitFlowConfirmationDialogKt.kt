/*
 * Keeps four reusable composable lambdas for the exit-flow confirmation dialog. Two are row-scoped
 * text labels for its cancel and exit choices, one is the dialog content with callbacks that do
 * nothing, and one is a Dialog that wraps that content and ignores dismiss requests.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import co.selrania.base.ui.R

internal object ComposableSingletonsExitFlowConfirmationDialogKt {

    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.exit_flow_confirmation_dialog_cta_cancel))
    }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.exit_flow_confirmation_dialog_cta_exit))
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        ExitFlowConfirmationDialogContent(
            onConfirmExitFlow = { },
            onCancelExitFlow = { },
        )
    }

    /**
     * Uses lambda3 as its content, so lambda3 must be declared and initialized earlier in this
     * object.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        Dialog(
            onDismissRequest = { },
            content = lambda3,
        )
    }
}
