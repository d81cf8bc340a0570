/*
 * Holds one product option as a kotlinx-serializable value; every field is nullable with a null
 * default, so missing keys decode without failing.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class OptionVo(
    val activeOptions: String? = null,
    val contract: ContractVo? = null,
    val discountItems: DiscountItemVo? = null,
    val id: String? = null,
    val isIncluded: Boolean? = null,
    val label: String? = null,
    val parentId: String? = null,
    val price: PriceVo? = null,
    val specurl: String? = null,
    val status: String? = null
)
