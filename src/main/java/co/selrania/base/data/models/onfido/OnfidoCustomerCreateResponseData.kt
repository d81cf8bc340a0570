/*
 * Holds a decoded customer-create reply; every field is a required non-null String, so any missing
 * key makes kotlinx.serialization fail the decode.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnfidoCustomerCreateResponseData(
    @SerialName("id")
    val id: String,
    @SerialName("status")
    val status: String,
    @SerialName("customerNumber")
    val customerNumber: String,
    @SerialName("lastName")
    val lastName: String,
    @SerialName("firstName")
    val firstName: String,
    @SerialName("token")
    val token: String,
)
