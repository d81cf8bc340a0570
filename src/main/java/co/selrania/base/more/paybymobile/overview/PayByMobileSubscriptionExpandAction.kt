/*
 * Toggles which subscription is expanded, keeping at most one in the shared
 * currentSubscriptionExpanded state.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.runtime.MutableState
import co.selrania.base.data.models.mobile.SubscriptionVo

internal class PayByMobileSubscriptionExpandAction(
    private val subscription: SubscriptionVo,
    private val onSubscriptionExpanded: (SubscriptionVo) -> Unit,
    private val currentSubscriptionExpanded: MutableState<SubscriptionVo?>,
) : Function0<Unit> {

    override fun invoke() {
        // Uses equals. If this subscription is already expanded it collapses to null with no
        // callback; otherwise onSubscriptionExpanded fires and it becomes the expanded one.
        val subExpanded = when (currentSubscriptionExpanded.value == subscription) {
            true -> null
            else -> subscription.also(onSubscriptionExpanded::invoke)
        }
        currentSubscriptionExpanded.value = subExpanded
    }

}
