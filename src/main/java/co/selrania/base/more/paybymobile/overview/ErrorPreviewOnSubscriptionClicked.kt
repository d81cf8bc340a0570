package co.selrania.base.more.paybymobile.overview

import co.selrania.base.data.models.mobile.SubscriptionVo

// No-op callback used by the preview.
internal object ErrorPreviewOnSubscriptionClicked : Function1<SubscriptionVo, Unit> {
    /**
     * Ignores the clicked subscription; the preview has no click handling.
     */
    override operator fun invoke(it: SubscriptionVo) {
    }
}
