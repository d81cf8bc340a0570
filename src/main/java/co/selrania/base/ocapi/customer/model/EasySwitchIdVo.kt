package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * @param addressId ID of the address
 */

@Serializable
data class EasySwitchIdVo(
        val addressId: String? = null,
        val id: String? = null
)
