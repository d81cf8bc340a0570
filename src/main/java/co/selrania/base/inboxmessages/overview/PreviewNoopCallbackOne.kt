/*
 * A no-argument callback whose empty body makes every call do nothing.
 */
package co.selrania.base.inboxmessages.overview

private object PreviewNoopCallbackOne : () -> Unit {
    override fun invoke() {
    }
}
