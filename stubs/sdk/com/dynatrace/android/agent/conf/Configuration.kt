// Stand-in for the Dynatrace agent's configuration (not served by any registry).
package com.dynatrace.android.agent.conf

class Configuration internal constructor(val applicationId: String, val beaconUrl: String, val debugLogging: Boolean)

class DynatraceConfigurationBuilder(private val applicationId: String, private val beaconUrl: String) {
    private var debugLogging = false

    fun withDebugLogging(enabled: Boolean) = apply { debugLogging = enabled }

    fun buildConfiguration() = Configuration(applicationId, beaconUrl, debugLogging)
}
