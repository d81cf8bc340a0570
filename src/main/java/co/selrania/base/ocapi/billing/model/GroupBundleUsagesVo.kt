/*
 * Serializable group bundles plus a last-updated string; both fields are optional and default to
 * null.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupBundleUsagesVo(

    val groupBundle: List<GroupBundleVo>? = null,
    val lastUpdated: String? = null
)
