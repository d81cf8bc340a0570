/*
 * Serializable wrapper holding one optional CharecteristicsVo under the key "chars".
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemCharecteristicsVo(
    val chars: CharecteristicsVo? = null
)
