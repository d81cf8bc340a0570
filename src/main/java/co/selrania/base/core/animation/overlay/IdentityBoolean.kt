/*
 * A singleton function object that returns its Boolean argument unchanged.
 */
package co.selrania.base.core.animation.overlay

private object IdentityBoolean: (Boolean) -> Boolean {
    override fun invoke(b: Boolean): Boolean = b
}
