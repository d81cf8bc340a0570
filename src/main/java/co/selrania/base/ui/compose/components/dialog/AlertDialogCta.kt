/*
 * Pairs a string-resource label with the no-argument action tied to it.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.annotation.StringRes

data class AlertDialogCta(
    @StringRes val title: Int,
    val action: () -> Unit,
)
