/*
 * Wraps the continue callback as a plain function value, so it can be passed anywhere a () -> Unit
 * is expected.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import co.selrania.base.analytics.MyBaseAnalytics

internal class SimActivationConfirmationContinueAction(
    private val onContinueClick: () -> Unit,
    private val analytics: MyBaseAnalytics?,
) : () -> Unit {
    override fun invoke() {
        onContinueClick()
        // The callback always runs first; the success event is only sent when analytics is not
        // null.
        analytics?.trackMoCongratsDiscovermybaseclicked(
            MyBaseAnalytics.MoCongratsDiscovermybaseclickedDigitaldataEventEventinfoEventstatus.SUCCESS
        )
    }
}
