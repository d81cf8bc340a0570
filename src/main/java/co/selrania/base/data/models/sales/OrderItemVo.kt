/*
 * Holds one sales order item as a serializable value; its orderItems list nests child items of the
 * same type, forming a tree alongside billing, address, contact, pricing and validation details.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input that omits any field still succeeds and
 * leaves that property null; an absent orderItems list stays distinct from an empty one.
 */
@Serializable
data class OrderItemVo(
    val billingAccountId: String? = null,
    val billingAddress: ManualAddressVo? = null,
    val billingAddressId: String? = null,
    val chars: CharecteristicsVo? = null,
    val contact: ContactVo? = null,
    val contactId: String? = null,
    val deliveryAddress: DeliveryAddressVo? = null,
    val discountItems: DiscountItemsVo? = null,
    val eligibility: String? = null,
    val hwcvpItemCode: String? = null,
    val id: String? = null,
    val locationId: String? = null,
    val manualAddress: UserInputAddressVo? = null,
    val msisdn: String? = null,
    val name: String? = null,
    val orderItems: List<OrderItemVo>? = null,
    val parentId: String? = null,
    val prices: PriceVo? = null,
    val productIdentifier: String? = null,
    val queryurl: String? = null,
    val secondaryCustomerAccountId: String? = null,
    val specurl: String? = null,
    val splitBillingProfileId: String? = null,
    val status: String? = null,
    val type: String? = null,
    val validations: List<ValidationVo>? = null,
    val eSim: Boolean? = null,
)
