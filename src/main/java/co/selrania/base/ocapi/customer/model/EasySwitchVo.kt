package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * @param easySwitchIds List of Easy Switch IDs of a customer
 */

@Serializable
data class EasySwitchVo(
        val easySwitchIds: List<EasySwitchIdVo>? = null
)
