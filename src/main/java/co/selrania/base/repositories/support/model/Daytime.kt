/*
 * Serializable time window whose start and end stay unparsed strings.
 */
package co.selrania.base.repositories.support.model

import kotlinx.serialization.Serializable

@Serializable
data class Daytime(
    val startTime: String,
    val endTime: String
)
