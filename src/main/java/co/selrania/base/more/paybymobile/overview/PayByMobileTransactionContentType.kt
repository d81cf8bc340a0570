/*
 * Returns contentType applied to items[index]; an index outside items throws before contentType is
 * called.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.TransactionVo

internal class PayByMobileTransactionContentType(
    private val contentType: (TransactionVo) -> Any?,
    private val items: List<TransactionVo>,
): Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
