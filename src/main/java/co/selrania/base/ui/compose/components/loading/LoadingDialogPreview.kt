/*
 * Preview lambda that shows LoadingDialog with placeholder text and an empty lambda.
 */
package co.selrania.base.ui.compose.components.loading

import androidx.compose.runtime.Composable

private val LoadingDialogPreview: @Composable () -> Unit = {
    LoadingDialog("title", "body", {})
}
