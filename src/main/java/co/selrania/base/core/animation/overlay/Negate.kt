/*
 * Flips an Int's sign, e.g. 3 gives -3; Int.MIN_VALUE overflows back to itself.
 */
package co.selrania.base.core.animation.overlay

private object Negate: (Int) -> Int {
    override fun invoke(i: Int): Int = -i
}
