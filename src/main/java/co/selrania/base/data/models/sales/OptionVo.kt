/*
 * Serializable option record whose three nullable fields default to null when absent.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class OptionVo(
    val active: Boolean? = null,
    val productid: String? = null,
    val simCardNumber: String? = null
)
