/*
 * Skip callback: runs the caller's skip handler first, then logs a success event for choosing the
 * starting amount later, if analytics is present.
 */
package co.selrania.base.mobileonboarding.topup.amount

import co.selrania.base.analytics.MyBaseAnalytics

private class SkipAction(
    private val onSkipClick: () -> Unit,
    private val analytics: MyBaseAnalytics?,
) : () -> Unit {
    override fun invoke() {
        onSkipClick()
        analytics?.trackMoChooseStartingAmountLater(MyBaseAnalytics.MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus.SUCCESS)
    }
}
