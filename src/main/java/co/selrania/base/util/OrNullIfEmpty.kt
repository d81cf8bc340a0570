/*
 * Maps an empty list to null so callers can use ?: or ?.let.
 */
package co.selrania.base.util

inline fun <T> List<T>.orNullIfEmpty(): List<T>? {
    return when (this.isEmpty()) {
        true -> null
        false -> this
    }
}
