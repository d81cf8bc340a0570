/*
 * Holds one order item as a kotlinx.serialization data class whose fields are all nullable with
 * null defaults, so a decoded payload may omit any of them and every reader must null-check. Items
 * nest through orderItems, a list of this same type.
 */
package co.selrania.base.ocapi.sales.model


import co.selrania.base.data.models.sales.CharecteristicsVo
import co.selrania.base.data.models.sales.DeliveryAddressVo
import co.selrania.base.data.models.sales.DiscountItemsVo
import co.selrania.base.data.models.sales.PriceVo
import co.selrania.base.data.models.sales.UserInputAddressVo
import co.selrania.base.data.models.sales.ValidationVo
import co.selrania.base.ocapi.product.model.ContactVo
import kotlinx.serialization.Serializable

/**
 * Since orderItems holds this class, encoding and decoding recurse through nested items to any
 * depth. An absent list stays null rather than empty, so a missing list and an empty one stay
 * distinguishable. billingAddress uses ManualAddressVo from this package, while manualAddress uses
 * the imported UserInputAddressVo.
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
    val validations: List<ValidationVo>? = null
)
