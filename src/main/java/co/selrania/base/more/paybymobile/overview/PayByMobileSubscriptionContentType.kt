/*
 * Returns contentType applied to items[index]; an index outside items throws before contentType is
 * called.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo

internal class PayByMobileSubscriptionContentType(
    private val contentType: (SubscriptionVo) -> Any?,
    private val items: List<SubscriptionVo>,
): Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
