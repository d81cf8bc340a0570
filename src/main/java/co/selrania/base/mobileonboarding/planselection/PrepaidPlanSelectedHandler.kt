/*
 * Selects the prepaid plan using the id of the plan given at construction, then logs a successful
 * order-a-prepaid-card click; unlike the postpaid handlers it takes no argument and sends no plan
 * id.
 */
package co.selrania.base.mobileonboarding.planselection

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.mobileonboarding.core.model.MOPlanType

internal class PrepaidPlanSelectedHandler(
    private val onPlanSelected: (MOPlanType) -> Unit,
    private val prepaidPlan: MobileOnboardingEligiblePlanInfo,
    private val analyticsDelegate: Lazy<MyBaseAnalytics>,
) : () -> Unit {
    override fun invoke() {
        onPlanSelected(MOPlanType.Prepaid(prepaidPlan.id))
        analyticsDelegate.value.trackMoChooseplanOrderaprepaidcardClick(
            MyBaseAnalytics.MoChooseplanOrderaprepaidcardClickDigitaldataEventEventinfoEventstatus.SUCCESS,
        )
    }
}
