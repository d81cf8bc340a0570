/*
 * Returns key applied to items[index]; an index outside items throws before key is called.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo

internal class PayByMobileSubscriptionItemKey(
    private val key: (SubscriptionVo) -> Any,
    private val items: List<SubscriptionVo>,
): Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
