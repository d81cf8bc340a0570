package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * The customer behind a PID identity: the msisdns it holds (the first is the primary), its role,
 * names and email.
 */
@Serializable
data class CustomerPidDetailsVo(
    val msisdn: List<String>? = null,
    val role: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val email: String? = null,
)
