/*
 * Registers one Android notification channel per NotificationCategory and posts notifications
 * through NotificationManagerCompat. createNotificationChannelIfAbsent builds a channel from the
 * category helpers (id, importance, title, description), but only when no channel with that id
 * exists yet. postNotification sends a ready-built Notification, or only logs when the user has
 * turned notifications off. Callers create the channel before posting, because from Android 8 a
 * notification aimed at a missing channel is not shown.
 */
package co.selrania.base.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.domain.dataproviders.NotificationCategory
import kotlin.random.Random

class NotificationService(
    private val context: Context,
    private val notificationCompatManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
) {

    fun createNotificationChannelIfAbsent(category: NotificationCategory = NotificationCategory.General) {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "createNotificationChannelIfAbsent => category = $category")
        // Creation is skipped when the channel already exists, so later edits to its name or
        // description here never reach devices that already have the channel.
        if (notificationCompatManager.getNotificationChannel(getChannelID(category)) == null) {
            ServiceProvider.get(LoggingService::class.java).log(TAG, "createNotificationChannelIfAbsent => notification channel for $category will be created")
            notificationCompatManager.createNotificationChannel(getChannel(category))
        } else {
            ServiceProvider.get(LoggingService::class.java).log(TAG, "createNotificationChannelIfAbsent => notification channel for $category already exists")
        }
    }

    fun postNotification(notification: Notification) {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "postNotification => notification = $notification")
        when {
            notificationCompatManager.areNotificationsEnabled() -> {
                // Each post draws a fresh random id, so a new notification normally appears beside
                // earlier ones instead of replacing one with the same id.
                notificationCompatManager.notify(
                    Random.nextInt(),
                    notification
                )
            }
            else -> ServiceProvider.get(LoggingService::class.java).log(TAG, "postNotification => failed, notifications aren't enabled")
        }
    }

    /**
     * The channel id is the category's own id, so this lookup and getChannel always agree.
     */
    private fun getChannelID(category: NotificationCategory) = category.id

    private fun getChannel(category: NotificationCategory): NotificationChannelCompat =
        NotificationChannelCompat.Builder(category.id, getChannelImportance(category))
            .setName(getChannelTitle(category))
            .setDescription(getChannelBody(category))
            .setVibrationEnabled(true)
            .setLightsEnabled(true)
            .setLightColor(R.color.colorPrimary)
            .build()

    /**
     * The when has no else branch, so a new NotificationCategory value needs a branch here and in
     * the title and body helpers before it compiles.
     */
    private fun getChannelImportance(category: NotificationCategory): Int = when (category) {
        NotificationCategory.General -> NotificationManagerCompat.IMPORTANCE_DEFAULT
        NotificationCategory.FreeDataDayReminder -> NotificationManagerCompat.IMPORTANCE_HIGH
    }

    private fun getChannelTitle(category: NotificationCategory): String = when (category) {
        NotificationCategory.General -> context.getString(R.string.android_general_notification_channel_title)
        NotificationCategory.FreeDataDayReminder -> context.getString(R.string.android_freedataday_notification_channel_title)
    }

    private fun getChannelBody(category: NotificationCategory): String = when (category) {
        NotificationCategory.General -> context.getString(R.string.android_general_notification_channel_body)
        NotificationCategory.FreeDataDayReminder -> context.getString(R.string.android_freedataday_notification_channel_body)
    }

    companion object {
        private const val TAG = "NotificationService"
    }

}
