/*
 * Serializable wrapper holding an optional dtv usage value, null when absent.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductUsageVo(
    val dtv: DtvUsageVo? = null
)
