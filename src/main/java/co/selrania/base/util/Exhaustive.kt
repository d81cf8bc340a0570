/*
 * Turns a when statement into an expression, so the compiler demands all branches.
 */
package co.selrania.base.util

@Suppress("unused")
val <T> T.exhaustive: T
    get() = this
