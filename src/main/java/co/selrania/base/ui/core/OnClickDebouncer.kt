package co.selrania.base.ui.core

class OnClickDebouncer(
    val delay: Long = 300
) {

    private var lastEventTimeMs: Long = 0

    /**
     * Runs the event right away unless the previous event came less than [delay] ms ago,
     * so repeated taps on a UI element in quick succession are dropped.
     */
    fun processEvent(event: () -> Unit) {
        if (now() - lastEventTimeMs >= delay) {
            event.invoke()
        }
        // Reset even for dropped taps, so steady fast tapping stays blocked after the first tap.
        lastEventTimeMs = now()
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }

}
