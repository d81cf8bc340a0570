/*
 * Looks up an enum constant by its exact name and returns null for a null or unknown name instead
 * of throwing.
 */
package co.selrania.base.util

inline fun <reified T : Enum<T>> safeEnumValueOf(name: String?): T? {
    return try {
        if (name != null) {
            enumValueOf<T>(name)
        } else {
            null
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}
