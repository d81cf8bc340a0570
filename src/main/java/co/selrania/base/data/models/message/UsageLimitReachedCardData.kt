/*
 * Card payload for a reached usage limit, carrying the alert, its category, an optional title and
 * an optional expiration timestamp as a CardData subtype.
 */
package co.selrania.base.data.models.message

import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertItem
import kotlinx.serialization.Serializable

/**
 * The generated serializer also writes the internal id.
 */
@Serializable
public data class UsageLimitReachedCardData(
    internal val id: String,
    public val title: String?,
    public val alert: UsageAlertItem,
    public val category: UsageAlertCategoryType,
    public val expirationTimestamp: Long?,
) : CardData()
