/*
 * Keys for the two subcomposition slots of the size-measuring layout.
 */
package co.selrania.base.core.animation.common

internal enum class SubComposeItems {
    Main,
    Dependent,
}
