/*
 * A singleton function object that returns its Int argument unchanged, e.g. 5 gives 5.
 */
package co.selrania.base.core.animation.overlay

private object IdentityInt: (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
