package co.selrania.base.ocapi.product.model


import co.selrania.base.data.models.product.OptionVo
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a payload that omits any key still decodes.
 * Status is a plain String, so values outside the listed set also decode.
 */
@Serializable
data class B2BCustomerProductVo(
    val billingAccount: String? = null, 
    val description: String? = null, 
    val identifier: String? = null, 
    val label: String? = null, 
    val msisdn: String? = null, 
    val options: List<OptionVo>? = null, 
    val secondaryBillingAccount: String? = null, 
    val specurl: String? = null, 
    /**   
    ACTIVATION_CANCELLED,
    ACTIVATION_IN_PROGRESS,
    ACTIVATION_PASSED_PONR,
    ACTIVE,
    CANCELLING_OF_ACTIVATION,
    CANCELLING_OF_RESUMING,
    CANCELLING_OF_SUSPENSION,
    COMPLETED,
    DEACTIVATED,
    DISCONNECTED,
    DISCONNECTION_IN_PROGRESS,
    DISCONNECTION_PASSED_PONR,
    MODIFICATION_IN_PROGRESS,
    MODIFICATION_PASSED_PONR,
    PENDING,
    PLANNED,
    RESUMING_IN_PROGRESS,
    RESUMING_PASSED_PONR,
    SUSPENDED,
    SUSPENSION_IN_PROGRESS,
    SUSPENSION_PASSED_PONR
    */
    val status: String? = null
)
