package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * The customer behind a PID identity: the msisdns it holds (the first is the primary) and its role.
 */
@Serializable
data class CustomerPidDetailsVo(
    val msisdn: List<String>? = null,
    val role: String? = null,
)
