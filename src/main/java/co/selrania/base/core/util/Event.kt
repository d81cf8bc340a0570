/*
 * Wraps a value for one consumer: the first read of contentIfNotHandled marks it handled, so later
 * readers get null.
 */
package co.selrania.base.core.util

/**
 * A value that is handed on once: [contentIfNotHandled] gives it the first time it is read and null after.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
