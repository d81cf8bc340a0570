/*
 * Serializable container that groups usage alert items under an optional label and title.
 */
package co.selrania.base.mybase.budgetalert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertGroup(
    internal val label: String?,
    val title: String?,
    val items: List<UsageAlertItem>
)
