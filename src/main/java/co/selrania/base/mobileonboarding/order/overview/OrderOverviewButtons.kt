/*
 * Lays out the order overview's action buttons inside the caller's Column, confirm first and then
 * edit, each wired straight to a lambda from the caller.
 */
package co.selrania.base.mobileonboarding.order.overview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton

@Composable
internal fun ColumnScope.OrderOverviewButtons(
    onOrderConfirmClick: () -> Unit,
    startEditing: () -> Unit,
) {
    PrimaryButton(
        onClick = onOrderConfirmClick,
    ) {
        Text(text = "Order confirm")
    }
    // Its place in the ColumnScope puts this button below the confirm button.
    SecondaryButton(
        onClick = startEditing,
    ) {
        Text(text = "Edit order")
    }
}
