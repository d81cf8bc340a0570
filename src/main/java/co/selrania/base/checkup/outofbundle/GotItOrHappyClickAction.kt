/*
 * Click handler that either saves a changed out-of-bundle limit or closes the screen, tracking the
 * matching analytics event before acting.
 */
package co.selrania.base.checkup.outofbundle

import co.selrania.base.analytics.MyBaseAnalytics
import kotlin.Lazy

internal class GotItOrHappyClickAction(
  private val data: OutOfBundleCheckUpOverviewData,
  private val onCloseClick: Function0<Unit>,
  private val viewModel: OutOfBundleCheckUpViewModel,
  private val analytics: Lazy<MyBaseAnalytics>
) : Function0<Unit> {
    override fun invoke() {
      // A differing newLimit counts as a change only when no zero limit is already set.
      if (!data.isZeroLimitAlreadySet() && data.newLimit != data.currentLimit) {
        analytics.value.trackGeneralCheckupOverviewpageGotitClicked(MyBaseAnalytics.GeneralCheckupOverviewpageGotitClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
        viewModel.updateOutOfBundleLimit(limit = data.newLimit)
      } else {
        // Covers an unchanged limit or an already set zero limit.
        analytics.value.trackGeneralCheckupOverviewpageImhappyClicked(MyBaseAnalytics.GeneralCheckupOverviewpageImhappyClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
        onCloseClick.invoke()
      }
    }
  }
