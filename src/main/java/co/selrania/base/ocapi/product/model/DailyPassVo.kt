/*
 * Serializable record of four nullable string fields, each defaulting to null when absent from
 * input.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
public data class DailyPassVo(
    val activateDate: String? = null,
    val activationTime: String? = null,
    val name: String? = null,
    val purchaseAmount: String? = null,
)
