/*
 * Serializable data with a single eligible flag, decoded by kotlinx.serialization.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class PortInMsisdnValidationResponseData(
    val eligible: Boolean
)
