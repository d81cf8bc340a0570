/*
 * Serializable time window whose start and end are required plain strings.
 */
package co.selrania.base.data.models.support

import kotlinx.serialization.Serializable

@Serializable
data class Daytime(
    val startTime: String,
    val endTime: String
)
