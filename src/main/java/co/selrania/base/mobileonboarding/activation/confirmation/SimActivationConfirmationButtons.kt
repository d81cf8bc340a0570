/*
 * Renders the confirmation screen's primary button: pressing it runs the continue action, and its
 * label is chosen from the confirmation data depending on whether a first top-up promo exists.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.ui.compose.components.button.PrimaryButton

internal class SimActivationConfirmationButtons(
    private val onContinueClick: () -> Unit,
    private val analytics: MyBaseAnalytics?,
    private val data: SimActivationConfirmationData,
    private val promo: FirstTopUpPromoData?,
) {
    @Composable
    fun ColumnScope.Content() {
        PrimaryButton(
            SimActivationConfirmationContinueAction(
                onContinueClick = onContinueClick,
                analytics = analytics,
            ),
        ) {
            // The label's Content is a RowScope extension, so it needs both the label from this
            // with block and the RowScope receiver that the button's content lambda provides.
            with(
                SimActivationConfirmationCtaLabel(
                    data = data,
                    promo = promo,
                )
            ) {
                Content()
            }
        }
    }
}
