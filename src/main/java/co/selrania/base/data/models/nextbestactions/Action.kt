/*
 * Holds one serializable next-best-action entry with optional ranking, grouping, campaign and
 * selling-argument details.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

/**
 * Only treatment has no default, so decoding input without it fails, while other missing fields
 * become null.
 */
@Suppress("unused")
@Serializable
data class Action(
    val rank: Int? = null,
    val group: String? = null,
    val issue: String? = null,
    val name: String? = null,
    val treatment: String,
    val campaignId: String? = null,
    val sellingArguments: List<SellingArgument>? = null,
    val sdata: Sdata? = null,
)
