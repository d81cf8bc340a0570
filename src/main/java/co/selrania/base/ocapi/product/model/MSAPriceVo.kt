/*
 * Serializable price holding currency and value as text; either may be null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class MSAPriceVo(
        val currency: String? = null,

        val value: String? = null
)
