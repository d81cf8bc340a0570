package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.TransactionVo

// No-op callback used by the preview.
internal object LoadingPreviewOnTransactionClicked : Function1<TransactionVo, Unit> {
    /**
     * Ignores the clicked transaction; the preview has no click handling.
     */
    override operator fun invoke(it: TransactionVo) {
    }
}
