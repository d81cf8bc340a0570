/*
 * Serializable min/max screen size range plus a quantity, each field null when absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class ScreenSizeVo(
    val maxScreenSize: Double? = null,
    val minScreenSize: Double? = null,
    val quantity: Long? = null,
)
