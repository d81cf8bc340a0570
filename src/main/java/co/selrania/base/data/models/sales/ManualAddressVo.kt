/*
 * Holds up to five optional addresses for a sale, any of which may be left null.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, kotlinx.serialization can decode input that leaves out
 * any of these fields.
 */
@Serializable
data class ManualAddressVo(
    val billingAccountAddress: AddressVo? = null,
    val customerLocationAddress: AddressVo? = null,
    val deliveryAddress: AddressVo? = null,
    val manualAddress: AddressVo? = null,
    val userInputAddress: UserInputAddressVo? = null,
)
