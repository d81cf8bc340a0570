package co.selrania.base.core

/**
 * Extension property for use with sealed class in when.
 *
 * Used to force compiler to check that whenever a sealed class is used, all its subclasses are handled.
 */
inline val <T> T.exhaustive: T
    get() = this
