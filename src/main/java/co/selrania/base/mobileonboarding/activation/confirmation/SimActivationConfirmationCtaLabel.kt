/*
 * Draws the call-to-action text, which the confirmation data picks based on a single flag for
 * whether a promo is present.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import co.selrania.base.data.models.topup.FirstTopUpPromoData

internal class SimActivationConfirmationCtaLabel(
    private val data: SimActivationConfirmationData,
    private val promo: FirstTopUpPromoData?,
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = data.getCtaText(promo != null),
        )
    }
}
