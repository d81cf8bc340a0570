/*
 * Holds one history record decoded with kotlinx.serialization, where every field is nullable and
 * defaults to null.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * The null defaults make every key optional, so the generated serializer also accepts input that
 * leaves out any of them.
 */
@Serializable
data class HistoryVo(
    val datetime: String? = null,
    val destination: String? = null,
    val isPremium: Boolean? = null,
    val label: String? = null,
    val price: Double? = null,
    val priceunit: String? = null,
    val type: String? = null,
    val unittype: String? = null,
    val usedunits: Double? = null
)
