/*
 * Serializable CardData payload for a reached usage limit, holding the alert item, its category
 * and optional title and expiration.
 */
package co.selrania.base.repositories.feed.model


import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertItem
import kotlinx.serialization.Serializable

@Serializable
data class UsageLimitReachedCardData(
	internal val id: String,
	val title: String?,
	val alert: UsageAlertItem,
	val category: UsageAlertCategoryType,
	val expirationTimestamp: Long?,
) : CardData()
