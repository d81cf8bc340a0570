/*
 * Serializable config carrying a list of outages and a nullable free-data-day setting.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfigV1(
    val outages: List<Outage>,
    val freeDataDay: FreeDataDayConfig?
)
