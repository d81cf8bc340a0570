/*
 * Returns key applied to items[index]; an index outside items throws before key is called.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.TransactionVo

internal class PayByMobileTransactionItemKey(
    private val key: (TransactionVo) -> Any,
    private val items: List<TransactionVo>,
): Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
