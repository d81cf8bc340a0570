/*
 * Renders OrderConfirmation in the IDE preview, passing no-op lambdas for both callbacks.
 */
package co.selrania.base.mobileonboarding.order.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun OrderConfirmationPreview() {
    OrderConfirmation(
        {},
        {}
    )
}
