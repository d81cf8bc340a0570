/*
 * Another singleton Int function that returns its argument as is, e.g. 7 gives 7.
 */
package co.selrania.base.core.animation.overlay

private object IdentityIntAlt: (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
