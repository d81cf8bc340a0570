/*
 * Holds the fields of one included product item for kotlinx.serialization, with every property
 * nullable and no behaviour beyond what a data class provides.
 */
package co.selrania.base.ocapi.product.model


import co.selrania.base.data.models.product.SettingsVo
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when the input omits a key and that
 * property stays null.
 */
@Serializable
data class IncludedVo(
    val bucketType: String? = null,
    val eventDiscountId: String? = null,
    val externalProductCode: String? = null,
    val id: String? = null,
    val label: String? = null,
    val mandatory: Boolean? = null,
    val policyName: String? = null,
    val settings: List<SettingsVo>? = null,
    val spec: String? = null,
    val specurl: String? = null
)
