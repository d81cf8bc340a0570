/*
 * Groups up to five optional sales addresses, one of them a user-input address, into one
 * serializable value.
 */
package co.selrania.base.ocapi.sales.model


import co.selrania.base.data.models.sales.AddressVo
import co.selrania.base.data.models.sales.UserInputAddressVo
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so input that lacks any of these address keys still decodes.
 */
@Serializable
data class ManualAddressVo(
    val billingAccountAddress: AddressVo? = null,
    val customerLocationAddress: AddressVo? = null,
    val deliveryAddress: AddressVo? = null,
    val manualAddress: AddressVo? = null,
    val userInputAddress: UserInputAddressVo? = null
)
