package co.selrania.base.core.util

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<out T>> {
    /**
     * Content is read once into a local so that the null check and the callback see the same
     * value. Null content is never delivered.
     */
    override fun onChanged(value: Event<out T>) {
        val contentIfNotHandled = value.contentIfNotHandled
        if (contentIfNotHandled != null) onEventUnhandledContent(contentIfNotHandled)
    }
}
