/*
 * Handles an amount selection. It stores the picked amount in the shared mutable state, then
 * launches a coroutine that opens the bottom sheet.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowSheetOnAmountSelect(
    private val scope: CoroutineScope,
    private val selectedTopUpAmount: MutableState<EligibleTopUpAmount?>,
    private val sheetState: ModalBottomSheetState,
) : (EligibleTopUpAmount) -> Unit {
    override fun invoke(amount: EligibleTopUpAmount) {
        // The state is written at once, while the sheet opens later inside the launched coroutine.
        selectedTopUpAmount.value = amount
        scope.launch { sheetState.show() }
    }
}
