/*
 * Carries a sales order between serialized form and Kotlin code as one data class, with customer,
 * delivery, pricing, line items, validations and status held in nullable properties that other
 * sales models fill in.
 */
package co.selrania.base.ocapi.sales.model


import co.selrania.base.data.models.sales.DeliveryVo
import co.selrania.base.data.models.sales.FeasibilityCheckResultVo
import co.selrania.base.data.models.sales.LineItemsVo
import co.selrania.base.data.models.sales.OptionVo
import co.selrania.base.data.models.sales.PriceVo
import co.selrania.base.data.models.sales.ValidationVo
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; with default Json
 * settings those null defaults are also left out on encoding. Keys match property names exactly,
 * including eshop_URL, because no field sets a serial name.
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
    val itemsCount : Long? = null,
    val lineCount : Long? = null,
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
