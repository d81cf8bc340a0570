/*
 * Holds one customer product decoded through kotlinx.serialization, with nested billing address,
 * discount, handset, option, price and split-bill values, and child products of the same type that
 * form a tree.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits a key still decodes and
 * leaves that property null.
 */
@Serializable
data class CustomerProductVo(
    val accountNumber: String? = null,
    val activationDate: String? = null,
    val addressId: String? = null,
    val billingAddress: BillingAddressVo? = null,
    val children: List<CustomerProductVo>? = null,
    val description: String? = null,
    val discountItems: DiscountItemVo? = null,
    val handsets: List<HandsetVo>? = null,
    val id: String? = null,
    val identifier: String? = null,
    val label: String? = null,
    val locationId: String? = null,
    val msisdn: String? = null,
    val options: List<OptionVo>? = null,
    val price: PriceVo? = null,
    val productType: String? = null,
    val referenceInformation: String? = null,
    val secondaryAccountNumber: String? = null,
    val secondaryBillingAddressId: String? = null,
    val specurl: String? = null,
    val splitBillProfile: SplitBillProfileVo? = null,
    val status: String? = null,
    val summaryPrices: PriceVo? = null
)
