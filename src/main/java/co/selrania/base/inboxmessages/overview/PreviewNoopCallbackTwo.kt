/*
 * A second no-argument callback whose empty body makes every call do nothing.
 */
package co.selrania.base.inboxmessages.overview

private object PreviewNoopCallbackTwo : () -> Unit {
    override fun invoke() {
    }
}
