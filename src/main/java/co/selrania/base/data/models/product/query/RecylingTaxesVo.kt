/*
 * Serializable record of three optional recycling tax amounts, each null when absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class RecylingTaxesVo(
    val amountAuvibel: Double? = null,
    val amountBebat: Double? = null,
    val amountRecupel: Double? = null,
)
