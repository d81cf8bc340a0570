/*
 * Holds the string resource ids and optional dismiss callback for the model-based LoadingDialog.
 */
package co.selrania.base.ui.compose.components.loading

import androidx.annotation.StringRes

data class LoadingDialogModel(
    @StringRes @get:StringRes val title: Int,
    @StringRes @get:StringRes val body: Int,
    val onDismissRequest: (() -> Unit)? = null,
)
