/*
 * Decoded config response: its outage list, plus free data day settings read from the
 * "free_data_day" JSON key.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigV1ApiResponse(
    val outages: List<Outage>,
    @SerialName("free_data_day")
    val apiFreeDataDay: ApiFreeDataDayConfig,
)
