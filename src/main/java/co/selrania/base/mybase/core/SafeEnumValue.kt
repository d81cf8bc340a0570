/*
 * Converts a string to enum T's constant of that exact name, optionally uppercased first; null or
 * unknown names give null.
 */
package co.selrania.base.mybase.core

inline fun <reified T : Enum<T>> safeEnumValueOf(value: String?, toUpperCase: Boolean = false): T? =
    try {
        if (toUpperCase) {
            value?.uppercase()?.let { enumValueOf<T>(it) }
        } else {
            value?.let { enumValueOf<T>(it) }
        }
    } catch (e: IllegalArgumentException) {
        null
    }
