/*
 * Maps an enabled flag to an alpha: full opacity when enabled, 0.4 when disabled.
 */
package co.selrania.base.ui.core

object ContentAlpha {
    const val disabled: Float = 0.4f

    const val enabled: Float = 1.0f

    fun get(isEnabled: Boolean): Float {
        return if (isEnabled) {
            enabled
        } else {
            disabled
        }
    }
}
