/*
 * Turns a business plan id into a PostPaidBusiness selection and then logs a successful
 * select-plan click with that id; the analytics instance is resolved lazily on the first click.
 */
package co.selrania.base.mobileonboarding.planselection

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.core.model.MOPlanType

internal class PostpaidBusinessSelectedHandler(
    private val onPlanSelected: (MOPlanType) -> Unit,
    private val analyticsDelegate: Lazy<MyBaseAnalytics>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        onPlanSelected(MOPlanType.PostPaidBusiness(id))
        analyticsDelegate.value.trackMoChooseplanSelectplanClick(
            MyBaseAnalytics.MoChooseplanSelectplanClickDigitaldataEventEventinfoEventstatus.SUCCESS,
            id,
        )
    }
}
