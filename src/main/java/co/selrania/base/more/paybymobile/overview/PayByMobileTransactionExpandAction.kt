/*
 * Toggles which transaction is expanded, keeping at most one in the shared
 * currentTransactionExpanded state.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.runtime.MutableState
import co.selrania.base.data.models.mobile.TransactionVo

internal class PayByMobileTransactionExpandAction(
    private val transaction: TransactionVo,
    private val onTransactionExpanded: (TransactionVo) -> Unit,
    private val currentTransactionExpanded: MutableState<TransactionVo?>,
) : Function0<Unit> {

    override fun invoke() {
        // If an equal transaction is already expanded it collapses to null with no callback;
        // otherwise onTransactionExpanded runs and it becomes expanded.
        val subExpanded = when (currentTransactionExpanded.value == transaction) {
            true -> null
            else -> transaction.also(onTransactionExpanded::invoke)
        }
        currentTransactionExpanded.value = subExpanded
    }

}
