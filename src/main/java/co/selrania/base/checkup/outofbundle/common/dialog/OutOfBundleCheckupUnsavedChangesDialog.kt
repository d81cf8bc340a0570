/*
 * Shows an alert with a fixed title and the out-of-bundle unsaved-changes warning body, and
 * reports each of its two button presses to the caller through the given callbacks.
 */
package co.selrania.base.checkup.outofbundle.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.R
import co.selrania.base.ui.compose.components.dialog.AlertDialog
import co.selrania.base.ui.compose.components.dialog.AlertDialogCta

@Composable
fun OutOfBundleCheckupUnsavedChangesDialog(
    onContinueClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Each AlertDialogCta pairs a string resource id with its click handler: onContinueClick goes
    // to the primary button and onDismissClick to the secondary, confirm-labelled one.
    AlertDialog(
        title = stringResource(R.string.core_info_important),
        body = stringResource(R.string.checkup_outofbundle_warning_unsaved_changes_body),
        primaryCta = AlertDialogCta(
            R.string.core_button_continue,
            onContinueClick
        ),
        secondaryCta = AlertDialogCta(
            R.string.checkup_outofbundle_warning_unsaved_changes_confirm_cta,
            onDismissClick
        )
    )
}

@Preview
@Composable
fun PreviewOutOfBundleCheckupUnsavedChangesDialog() {
    // Empty lambdas let the preview render the dialog with no screen logic behind it.
    OutOfBundleCheckupUnsavedChangesDialog(
        onContinueClick = { },
        onDismissClick = { }
    )
}
