/*
 * Turns a residential plan id into a PostPaidResidential selection, then logs a successful
 * select-plan click carrying the same id.
 */
package co.selrania.base.mobileonboarding.planselection

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.core.model.MOPlanType

internal class PostpaidResidentialSelectedHandler(
    private val onPlanSelected: (MOPlanType) -> Unit,
    private val analyticsDelegate: Lazy<MyBaseAnalytics>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        onPlanSelected(MOPlanType.PostPaidResidential(id))
        // Tracking runs after onPlanSelected, so an exception there skips the event.
        analyticsDelegate.value.trackMoChooseplanSelectplanClick(
            MyBaseAnalytics.MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus.SUCCESS,
            id,
        )
    }
}
