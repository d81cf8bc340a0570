/*
 * Adapts optional lambdas to DexterNode: each open action runs its callback if one was supplied,
 * and each canOpen check reports whether it was supplied. A node built with only a title supports
 * no action.
 */
package co.selrania.dexter

import android.content.Context

/**
 * Simple node that delegates its actions to optional callbacks.
 */

class SimpleDexterNode(val nodeTitle: String, val onOpenFullscreen: ((activityContext: Context) -> Unit)? = null, val onOpenOverlay: (() -> Unit)? = null, val onOpenWebpage: (() -> Unit)? = null) : DexterNode {

    override val title: String
        get() = nodeTitle

    override fun openFullscreen(activityContext: Context) {
        // With no callback this does nothing instead of throwing.
        onOpenFullscreen?.invoke(activityContext)
    }

    override fun openOverlay() {
        onOpenOverlay?.invoke()
    }

    override fun openWebpage() {
        onOpenWebpage?.invoke()
    }

    override fun canOpenFullscreen(): Boolean {
        return onOpenFullscreen != null
    }

    override fun canOpenOverlay(): Boolean {
        return onOpenOverlay != null
    }

    override fun canOpenWebpage(): Boolean {
        return onOpenWebpage != null
    }
}
