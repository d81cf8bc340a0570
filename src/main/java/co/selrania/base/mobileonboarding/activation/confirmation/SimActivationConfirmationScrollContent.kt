/*
 * Builds the scrollable button area of the confirmation screen: it hands its scroll state to a
 * button column and passes the callback, analytics, data and promo unchanged into the buttons,
 * whose content it then draws.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.ui.compose.components.button.ButtonColumn

internal class SimActivationConfirmationScrollContent(
    private val scrollState: ScrollState,
    private val onContinueClick: () -> Unit,
    private val analytics: MyBaseAnalytics?,
    private val data: SimActivationConfirmationData,
    private val promo: FirstTopUpPromoData?,
) {
    @Composable
    fun Content() {
        ButtonColumn(scrollState) {
            // The buttons' Content is a ColumnScope extension, so it needs both this with block
            // and the column receiver that ButtonColumn's lambda provides.
            with(
                SimActivationConfirmationButtons(
                    onContinueClick = onContinueClick,
                    analytics = analytics,
                    data = data,
                    promo = promo,
                )
            ) {
                Content()
            }
        }
    }
}
