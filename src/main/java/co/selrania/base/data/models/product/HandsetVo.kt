/*
 * Carries one handset record, with nested contract and discount values, as a kotlinx-serialization
 * data class.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes.
 */
@Serializable
data class HandsetVo(
    val accountNumber: String? = null,
    val contract: ContractVo? = null,
    val discountItems: DiscountItemVo? = null,
    val hwcvpItemCode: String? = null,
    val identifier: String? = null,
    val isHardwareCVPProduct: Boolean? = null,
    val label: String? = null,
    val queryurl: String? = null,
    val specurl: String? = null
)
