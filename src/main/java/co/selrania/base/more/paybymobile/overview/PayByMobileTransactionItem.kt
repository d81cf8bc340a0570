/*
 * Draws one transaction row of a lazy list. invoke takes the transaction at index, builds a
 * composable showing PayByMobileTransactionListItem and runs it on the given composer. Row clicks
 * go to PayByMobileTransactionExpandAction, which toggles the shared currentTransactionExpanded
 * state. A row is expanded only while that state equals its transaction.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.CompanySupportVo
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.more.paybymobile.transaction.PayByMobileTransactionListItem

internal class PayByMobileTransactionItem(
    private val items: List<TransactionVo>,
    private val transactionDetailsMap: Map<TransactionVo, GenericState<CompanySupportVo>>,
    private val onTransactionExpanded: (TransactionVo) -> Unit,
    private val currentTransactionExpanded: MutableState<TransactionVo?>,
): Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // This is read outside the lambda, so a bad index throws before composing. The details
        // state is null when transactionDetailsMap has no entry for it.
        val transaction = items[index]
        val content: @Composable () -> Unit = {
            PayByMobileTransactionListItem(
                transaction = transaction,
                state = transactionDetailsMap[transaction],
                onClick = PayByMobileTransactionExpandAction(
                    transaction, onTransactionExpanded, currentTransactionExpanded
                ),
                isExpanded = currentTransactionExpanded.value == transaction,
            )
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit; run it on the given composer.
        @Suppress("UNCHECKED_CAST")
        val render = content as (Composer, Int) -> Unit
        render(composer, 0)
    }

}
