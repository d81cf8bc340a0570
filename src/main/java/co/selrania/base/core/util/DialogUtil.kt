package co.selrania.base.core.util

import android.Manifest
import android.content.Context

import androidx.activity.result.ActivityResultLauncher

import co.selrania.base.core.R
import co.selrania.base.model.Text

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Text values are resolved to spanned text against the given context before the dialog is built.
 */
object DialogUtil {

    /// Error

    /**
     * Shows the error alert dialog
     */
    fun showErrorDialog(context: Context, message: ErrorMessage) =
        showGenericAlertDialog(
            context,
            message.title.getSpanned(context),
            message.body.getSpanned(context)
        )

    /// Alert

    /**
     * Shows an alert dialog
     */
    fun showAlertDialog(context: Context, title: Text, message: Text?) =
        showGenericAlertDialog(context, title.getSpanned(context), message?.getSpanned(context))


    /**
     *
     * Presents a simple alert dialog with an 'OK' button that dismisses the dialog upon click.
     *
     * @param context: Android's [Context] where the dialog will be started from.
     * @param title: the title of the dialog
     * @param message: the body of the dialog
     */
    private fun showGenericAlertDialog(
        context: Context,
        title: CharSequence,
        message: CharSequence?
    ) {
        // A null message gives a title-only dialog. The OK button has no listener, so clicking it
        // only dismisses the dialog.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    object Permissions {

        /**
         * Shows a Dialog explaining why the app requires access to read the user's contacts.
         *
         * @param launcher launcher to perform permission request
         */
        fun showContactsPermissionRationaleDialog(
            context: Context,
            launcher: ActivityResultLauncher<String>
        ) {
            // Only the positive button requests READ_CONTACTS, and the result arrives through the
            // launcher's registered callback. Cancel dismisses without requesting.
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.permission_readcontacts_dialog_title)
                .setMessage(R.string.permission_readcontacts_dialog_body)
                .setPositiveButton(R.string.core_button_ok) { _, _ ->
                    // Request the permission.
                    launcher.launch(Manifest.permission.READ_CONTACTS)
                }
                .setNegativeButton(R.string.core_button_cancel, null)
                .show()
        }
    }
}
