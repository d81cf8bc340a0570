/*
 * Holds one product subscription as a kotlinx.serialization data class, with its product orders
 * and products nested as lists of ProductOrderVo and ProductVo.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding a payload that lacks any of these
 * keys still builds an instance and leaves that property null.
 */
@Serializable
data class ProductSubscriptionsVo(
        val activationDate: String? = null,
        val addressId: String? = null,
        val bundleFamily: String? = null,
        val bundleIdentifier: String? = null,
        val hasVoiceMail: Boolean? = null,
        val id: String? = null,
        val identifier: String? = null,
        val identifierType: String? = null,
        val installationDate: String? = null,
        val isDataOnlyPlan: Boolean? = null,
        val label: String? = null,
        val locationId: String? = null,
        val name: String? = null,
        val parentId: String? = null,
        val pid: String? = null,
        val productOrders: List<ProductOrderVo>? = null,
        val productType: String? = null,
        val products: List<ProductVo>? = null,
        val saleType: String? = null,
        val serialNumber: String? = null,
        val simCardName: String? = null,
        val specurl: String? = null,
        val status: String? = null,
        val useSpecurl: Boolean? = null,
        val userPIDLinked: Boolean? = null
)
