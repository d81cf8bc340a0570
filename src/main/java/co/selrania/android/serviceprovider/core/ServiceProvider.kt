/*
 * A fixed map from each interface class to one shared instance, built once when the object is
 * first used. get casts the instance to the requested type.
 */
package co.selrania.android.serviceprovider.core

import co.selrania.android.serviceprovider.core.logging.InMemoryLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService

/**
 * Hands out the app's shared services by their type: `ServiceProvider.get(LoggingService::class.java)`
 * or `ServiceProvider[LoggingService::class.java]`. Logging goes to an [InMemoryLoggingService].
 */
object ServiceProvider {
    private val services: Map<Class<*>, Any> = mapOf(
        LoggingService::class.java to InMemoryLoggingService()
    )

    /**
     * Lookup is by exact class, so asking for InMemoryLoggingService::class.java throws
     * IllegalArgumentException.
     */
    @JvmStatic
    operator fun <T> get(type: Class<T>): T =
        type.cast(services[type] ?: throw IllegalArgumentException("No service for ${type.name}"))
}
