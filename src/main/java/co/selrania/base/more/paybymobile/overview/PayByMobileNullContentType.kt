/*
 * Maps any TransactionVo to null and ignores the item; the return type Nothing? permits no other
 * value.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.TransactionVo

internal object PayByMobileNullContentType : Function1<TransactionVo, Nothing?> {

    override fun invoke(item: TransactionVo): Nothing? {
        return null
    }

}
