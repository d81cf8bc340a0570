/*
 * Draws the prepaid continue button, labelled from a string resource, whose click selects the held
 * prepaid plan and logs the event through PrepaidPlanSelectedHandler.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.ui.compose.components.button.PrimaryButton

internal class PrepaidButtonContent(
    private val onPlanSelected: (MOPlanType) -> Unit,
    private val prepaidPlan: MobileOnboardingEligiblePlanInfo,
    private val analyticsDelegate: Lazy<MyBaseAnalytics>,
) {
    @Composable
    fun ColumnScope.invoke() {
        PrimaryButton(
            onClick = PrepaidPlanSelectedHandler(onPlanSelected, prepaidPlan, analyticsDelegate),
        ) {
            Text(text = stringResource(R.string.continue_with_simcard))
        }
    }
}
