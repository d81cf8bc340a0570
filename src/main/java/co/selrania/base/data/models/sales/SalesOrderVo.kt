/*
 * Holds a sales order as one immutable serializable record, grouping customer, billing, delivery,
 * feasibility, pricing, line item and validation data, with nested parts held in their own value
 * types.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding succeeds when a key is absent.
 * Property names serve as the serialized keys, so renaming one such as eshop_URL changes the
 * expected payload.
 */
@Serializable
data class SalesOrderVo(
    val billingAccountId: String? = null,
    val chars: SalesOrderCharecteristicsVo? = null,
    val customerId: String? = null,
    val delivery: DeliveryVo? = null,
    val eshop_URL: String? = null,
    val feasibilityCheckRequired: Boolean? = null,
    val feasibilityCheckResult: FeasibilityCheckResultVo? = null,
    val handsetOfferingId: String? = null,
    val id: String? = null,
    val itemsCount: Long? = null,
    val lineCount: Long? = null,
    val lineItems: List<LineItemsVo>? = null,
    val locationId: String? = null,
    val manualAddress: Boolean? = null,
    val manualInstallationAddress: Boolean? = null,
    val manualProcessingRequired: Boolean? = null,
    val name: String? = null,
    val options: List<OptionVo>? = null,
    val orderItems: List<OrderItemVo>? = null,
    val planOfferingId: String? = null,
    val prices: PriceVo? = null,
    val pricesWereUpdated: Boolean? = null,
    val productIdentifier: String? = null,
    val productType: String? = null,
    val status: String? = null,
    val token: String? = null,
    val validations: List<ValidationVo>? = null
)
