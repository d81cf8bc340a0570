/*
 * Draws one subscription row of a lazy list. invoke takes the item at index, builds a composable
 * showing PayByMobileSubscriptionListItem and runs it on the given composer. Row clicks go to
 * PayByMobileSubscriptionExpandAction, which toggles the shared currentSubscriptionExpanded state.
 * Cancel goes to PayByMobileSubscriptionCancelAction for the same subscription. A row counts as
 * expanded only while that state equals its subscription, so at most one row sharing the state is
 * expanded.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.CompanySupportVo
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.more.paybymobile.subscription.PayByMobileSubscriptionListItem

internal class PayByMobileSubscriptionItem(
    private val items: List<SubscriptionVo>,
    private val subscriptionDetailsMap: Map<SubscriptionVo, GenericState<CompanySupportVo>>,
    private val onSubscriptionExpanded: (SubscriptionVo) -> Unit,
    private val currentSubscriptionExpanded: MutableState<SubscriptionVo?>,
    private val onCancelSubscription: (SubscriptionVo) -> Unit,
): Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // This is read before the lambda, so an out-of-range index throws here, before the list
        // item is composed.
        val subscription = items[index]
        // If subscriptionDetailsMap has no entry for this subscription, the lookup gives null, and
        // that null is passed on as the details state.
        val content: @Composable () -> Unit = {
            PayByMobileSubscriptionListItem(
                subscription = subscription,
                subscriptionDetailsState = subscriptionDetailsMap[subscription],
                onClick = PayByMobileSubscriptionExpandAction(
                    subscription, onSubscriptionExpanded, currentSubscriptionExpanded
                ),
                onCancel = PayByMobileSubscriptionCancelAction(
                    onCancelSubscription, subscription
                ),
                isExpanded = currentSubscriptionExpanded.value == subscription,
            )
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit; run it on the given composer.
        @Suppress("UNCHECKED_CAST")
        val render = content as (Composer, Int) -> Unit
        render(composer, 0)
    }

}
