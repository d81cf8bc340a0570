/*
 * Keeps monitored calls in thread-safe lists: createGenericCall numbers and appends a Call, and
 * reportMessage stamps a message with a fresh id and its call's id before appending it.
 */
package talmemex

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * One monitored exchange (an HTTP call, a web page) and the messages reported on it.
 */
class Call(val id: Long, val type: String, val url: String) {
    val messages = CopyOnWriteArrayList<Message>()
}

/**
 * The network monitor behind Dexter: keeps the calls reported to it, newest last, for the debug
 * drawer to show.
 */
object TalmeMex {
    /**
     * Both counters start at 0 and incrementAndGet runs before use, so the first call and the
     * first message each get id 1.
     */
    private val ids = AtomicLong()
    private val messageIds = AtomicLong()

    val calls = CopyOnWriteArrayList<Call>()

    fun createGenericCall(type: String, url: String): Call =
        Call(ids.incrementAndGet(), type, url).also { calls += it }

    fun reportMessage(call: Call, message: Message) {
        message.id = messageIds.incrementAndGet()
        message.callId = call.id
        call.messages += message
    }
}
