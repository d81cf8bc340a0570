/*
 * Serializable holder for mobile usage reminders; if the key is missing from the input, the list
 * decodes as null rather than empty.
 */
package co.selrania.base.ocapi.product.model


import co.selrania.base.data.models.product.UsageReminderVo
import kotlinx.serialization.Serializable

@Serializable
data class NotificationSettingsVo(
    val mobileusagereminders: List<UsageReminderVo>? = null,
)
