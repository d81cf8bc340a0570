/*
 * Serializable bonus bucket record whose fields are all nullable and default to null, so absent
 * keys decode without error.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class BonusVo(
    val bucketAmount: Double? = null,
    val bucketName: String? = null,
    val bucketType: String? = null,
    val name: String? = null,
    val unit: String? = null,
    val validityPeriod: Long? = null,
    val value: String? = null
)
