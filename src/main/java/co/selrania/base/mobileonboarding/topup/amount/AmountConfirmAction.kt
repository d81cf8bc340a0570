/*
 * Confirms a chosen top-up amount. It launches a coroutine on the given scope that hides the
 * bottom sheet, then passes the amount to the confirm callback, then logs a success analytics
 * event with the amount as text if analytics is present.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.material.ModalBottomSheetState
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class AmountConfirmAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onAmountConfirmed: (EligibleTopUpAmount) -> Unit,
    private val amount: EligibleTopUpAmount,
    private val analytics: MyBaseAnalytics?,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // hideSheet suspends, so the callback and the event run only after it returns.
            hideSheet(sheetState)
            onAmountConfirmed(amount)
            analytics?.trackMoChooseStartingAmountContinue(
                MyBaseAnalytics.MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus.SUCCESS,
                amount.amount.amount.toString(),
            )
        }
    }
}
