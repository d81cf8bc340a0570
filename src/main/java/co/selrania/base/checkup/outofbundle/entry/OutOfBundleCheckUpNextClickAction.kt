/*
 * Handles the intro's start button: it records a successful start click in analytics, then
 * forwards the loaded check-up data to onNextClick.
 */
package co.selrania.base.checkup.outofbundle.entry

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import kotlin.Lazy

internal class OutOfBundleCheckUpNextClickAction(
    private val onNextClick: (OutOfBundleCheckupData) -> Unit,
    private val state: GenericState<OutOfBundleCheckupData>,
    private val analytics: Lazy<MyBaseAnalytics>,
) : () -> Unit {
    override fun invoke() {
        analytics.value.trackGeneralCheckupIntropageStartClicked(
            MyBaseAnalytics.GeneralCheckupIntropageStartClickedDigitaldataEventEventinfoEventstatus.SUCCESS
        )
        // Precondition: state must be GenericState.Success. That holds where
        // OutOfBundleCheckUpIntroContent creates this action, inside its Success branch.
        onNextClick((state as GenericState.Success<OutOfBundleCheckupData>).value)
    }
}
