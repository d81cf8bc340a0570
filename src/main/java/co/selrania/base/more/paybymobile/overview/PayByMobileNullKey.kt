/*
 * Maps any SubscriptionVo to null whatever the item; Nothing? as the return type allows only null.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo

internal object PayByMobileSubscriptionNullContentType : Function1<SubscriptionVo, Nothing?> {

    override fun invoke(item: SubscriptionVo): Nothing? {
        return null
    }

}
