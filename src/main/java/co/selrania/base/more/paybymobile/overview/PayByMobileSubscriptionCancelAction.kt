/*
 * Cancel handler bound to one subscription; invoking it passes that stored subscription to
 * onCancelSubscription.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo

internal class PayByMobileSubscriptionCancelAction(
    private val onCancelSubscription: (SubscriptionVo) -> Unit,
    private val subscription: SubscriptionVo,
) : Function0<Unit> {

    override fun invoke() {
        onCancelSubscription.invoke(subscription)
    }

}
