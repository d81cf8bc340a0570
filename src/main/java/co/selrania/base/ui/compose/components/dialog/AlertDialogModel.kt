/*
 * Holds string-resource IDs for a dialog's title and body text.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.annotation.StringRes

data class AlertDialogModel(
    @StringRes val title: Int,
    @StringRes val body: Int,
)
