package co.selrania.base.more.paybymobile.overview

// No-op callback used by the preview.
internal object SuccessPreviewOnBackClicked : Function0<Unit> {
    /**
     * Does nothing, so back presses in the preview have no effect.
     */
    override operator fun invoke() {
    }
}
