package co.selrania.base.storage

// When fetching a value from storage, what cache duration should be used
enum class CachePolicyException(val duration: Long) {
    /**
     * In milliseconds, SHORT is 1 h, MEDIUM is 2 h and LONG is 8 h.
     */
    SHORT(3600000L),
    MEDIUM(7200000L),
    LONG(28800000L)
}
