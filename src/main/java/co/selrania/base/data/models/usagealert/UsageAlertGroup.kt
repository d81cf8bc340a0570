/*
 * Serializable group of alert items with a nullable title and a nullable, module-internal label.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertGroup(
    internal val label: String?,
    val title: String?,
    val items: List<UsageAlertItem>,
)
