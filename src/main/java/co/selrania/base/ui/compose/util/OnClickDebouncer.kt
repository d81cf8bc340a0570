package co.selrania.base.ui.compose.util

class OnClickDebouncer(val delay: Long = 300) {

    private var lastEventTimeMs: Long = 0

    private val now: Long
        get() = System.currentTimeMillis()

    /**
     * Only proceed if the event is distant enough from the last.
     */
    fun processEvent(event: () -> Unit) {

        if (now - lastEventTimeMs >= delay) {
            event()
        }

        // Updated even when the event is dropped, so taps kept closer than delay are all dropped.
        lastEventTimeMs = now
    }
}
