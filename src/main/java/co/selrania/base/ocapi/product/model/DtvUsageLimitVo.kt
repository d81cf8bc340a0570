package co.selrania.base.ocapi.product.model


import co.selrania.base.data.models.product.CollectionsInfoVo
import co.selrania.base.data.models.product.LimitsVo
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class DtvUsageLimitVo(
    val collectionsInfo: CollectionsInfoVo? = null,
    val limits: List<LimitsVo>? = null,
    val lineType: String? = null
)
