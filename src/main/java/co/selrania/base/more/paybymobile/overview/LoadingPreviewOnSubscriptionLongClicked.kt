package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo

// No-op callback used by the preview.
internal object LoadingPreviewOnSubscriptionLongClicked : Function1<SubscriptionVo, Unit> {
    /**
     * Ignores the long-pressed subscription; long presses do nothing in this preview.
     */
    override operator fun invoke(it: SubscriptionVo) {
    }
}
