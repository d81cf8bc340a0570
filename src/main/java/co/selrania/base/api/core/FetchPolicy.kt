package co.selrania.base.api.core

/**
 * The flags say which sources may be used; policies with equal flags differ only in how callers
 * order cache and network.
 */
enum class FetchPolicy(
    val cacheAllowed: Boolean,
    val networkAllowed: Boolean
) {
    /**
     * CACHE_ONLY has networkAllowed false, so shouldFetchFromNetwork always returns false for it.
     */
    CACHE_ONLY(cacheAllowed = true, networkAllowed = false),
    NETWORK_ONLY(cacheAllowed = false, networkAllowed = true),

    CACHE_ELSE_NETWORK(cacheAllowed = true, networkAllowed = true),
    NETWORK_ELSE_CACHE(cacheAllowed = true, networkAllowed = true),

    CACHE_THEN_NETWORK(cacheAllowed = true, networkAllowed = true),
    CACHE_THEN_NETWORK_IGNORE_ERROR(cacheAllowed = true, networkAllowed = true),
    ;

    /**
     * Only CACHE_ELSE_NETWORK skips the network when a cached value exists. Example: with a cached
     * value, CACHE_ELSE_NETWORK gives false, NETWORK_ELSE_CACHE gives true.
     */
    fun shouldFetchFromNetwork(isCacheNull: Boolean): Boolean {
        return networkAllowed && (this != CACHE_ELSE_NETWORK || isCacheNull)
    }

    companion object {
        /**
         * Use this for calls that are not critical and can be retrieved from a cache if there is one.
         */
        val normal: FetchPolicy = CACHE_ELSE_NETWORK

        /**
         * Use this for calls that are not critical for app usage but is nice to have it fresh on the UI
         * So it first goes to the backend and if there is a failure, then it falls back to the cache.
         */
        val important: FetchPolicy = NETWORK_ELSE_CACHE

        /**
         * Use this for calls that really require the latest data and we can't really show the cache.
         */
        val critical: FetchPolicy = NETWORK_ONLY

        /**
         * @deprecated In order to improve the UX, we should avoid multiple emitted state and have to rely on the error codes more often
         * to show a meaningful error message. Please use: normal, important or critical
         * @see co.selrania.base.api.core.FetchPolicy.Companion.normal
         * @see co.selrania.base.api.core.FetchPolicy.Companion.important
         * @see co.selrania.base.api.core.FetchPolicy.Companion.critical
         */
        @Deprecated(
            "In order to improve the UX, we should avoid multiple emitted states and have to rely on the error codes more often to show a meaningful error message",
            ReplaceWith("normal, important or critical")
        )
        val default: FetchPolicy = CACHE_THEN_NETWORK_IGNORE_ERROR

    }
}
