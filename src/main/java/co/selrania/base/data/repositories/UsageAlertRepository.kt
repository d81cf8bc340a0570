/*
 * Turns a user's usage-reminder record from the product API into NotificationSettings, grouped
 * into included, option and out-of-bundle alert groups, with labels localized from product specs.
 * Every public method starts from a fresh GET and runs the same parseUsageReminder step. The two
 * update methods then PUT a modified copy back and overwrite the per-msisdn cache entry that the
 * read flow's cache policy uses. A failed GET or PUT throws before anything is cached.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.datasources.ProductConfigApiDataSource
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.product.IncludedVo
import co.selrania.base.data.models.product.RecipientVo
import co.selrania.base.data.models.product.SettingsVo
import co.selrania.base.data.models.product.UsageReminderVo
import co.selrania.base.data.models.product.ValueVo
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.usagealert.NotificationRecipient
import co.selrania.base.data.models.usagealert.NotificationSettings
import co.selrania.base.data.models.usagealert.UsageAlertGroup
import co.selrania.base.data.models.usagealert.UsageAlertItem
import co.selrania.base.data.models.usagealert.UsageAlertItemIds
import co.selrania.base.data.models.usagealert.UsageAlertItemType
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state of its own; all caching goes through appStorage under the
 * UsageNotifications key, which all three public methods share.
 */
class UsageAlertRepository internal constructor(
    private val productApiDataSource: ProductApiDataSource,
    private val productConfigApiDataSource: ProductConfigApiDataSource,
    private val appStorage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage
) {

    fun getOutOfBundleNotifications(
            policy: FetchPolicy = FetchPolicy.default,
            msisdn: String,
            language: Language
    ): Flow<NotificationSettings> {
        // The flow is cold, so no request is made until it is collected, and applyCachePolicy
        // decides whether the stored copy or this fetch is used.
        return flow {
            val usageReminder = productApiDataSource
                    .suspendGetGetNotificationSettingsForUser(productIdentifier = msisdn.to04()).getOrThrow()
            emit(parseUsageReminder(usageReminder, language))

        }.applyCachePolicy(
                policy,
                appStorage,
                StorageKey.UsageNotifications(msisdn),
                NotificationSettings.serializer()
        )
    }

    /**
     * Looks up each item's setting by its settingId and groupId pair, where groupId is the owning
     * group's eventDiscountId, and applies the same toEnable and toDisable lists to included,
     * options and outOfBundle alike.
     */
    suspend fun updateAlertSettings(
            msisdn: String,
            language: Language,
            toEnable: List<UsageAlertItemIds>,
            toDisable: List<UsageAlertItemIds>
    ): NotificationSettings {
        val usageReminder = productApiDataSource
                .suspendGetGetNotificationSettingsForUser(productIdentifier = msisdn.to04()).getOrThrow()
        // Settings are changed on the freshly fetched record, not on cached data, so the PUT sends
        // the server's current state plus only these flags.
        val updatedReminder = usageReminder.copy(
                included = usageReminder.included?.map { it.update(toEnable, toDisable) },
                options = usageReminder.options?.map { it.update(toEnable, toDisable) },
                outOfBundle = usageReminder.outOfBundle?.update(toEnable, toDisable),
        )
        val result = productApiDataSource.suspendPutUpdateNotificationSettingsForUser(
                xidentity = null, xsource = null, productIdentifier = msisdn.to04(), usageReminderVo = updatedReminder
        ).getOrThrow()
        // The PUT response, not updatedReminder, is parsed, so the cache holds exactly what the
        // server accepted.
        val settings = parseUsageReminder(result, language)
        appStorage.insertOrReplace(
                StorageKey.UsageNotifications(msisdn),
                settings,
                NotificationSettings.serializer()
        )
        // Removes pending SetUsageLimit feed messages for this number once the alerts have been
        // saved.
        feedMessageStorage.deleteMessages(msisdn, MessageType.SetUsageLimit)

        return settings
    }

    suspend fun updateAlertChannels(
            msisdn: String,
            language: Language,
            emails: List<String>,
            phoneNumbers: List<String>
    ): NotificationSettings {
        val usageReminder = productApiDataSource
                .suspendGetGetNotificationSettingsForUser(productIdentifier = msisdn.to04()).getOrThrow()
        // Only the first two entries of each list are sent, and extra entries are dropped. An
        // empty list clears both slots of that kind, for example emails [a] gives primary a and
        // secondary null. The id and mandatory values are carried over from the fetched recipient.
        val updatedReminder = usageReminder.copy(
                recipient = RecipientVo(
                        hasChanged = true,
                        id = usageReminder.recipient?.id,
                        mandatory = usageReminder.recipient?.mandatory,
                        primaryemail = emails.getOrNull(0)?.let { ValueVo(it) },
                        secondaryemail = emails.getOrNull(1)?.let { ValueVo(it) },
                        primarymobile = phoneNumbers.getOrNull(0)?.let { ValueVo(it) },
                        secondarymobile = phoneNumbers.getOrNull(1)?.let { ValueVo(it) }
                )
        )
        val result = productApiDataSource.suspendPutUpdateNotificationSettingsForUser(
                xidentity = null, xsource = null, productIdentifier = msisdn.to04(), usageReminderVo = updatedReminder
        ).getOrThrow()
        val settings = parseUsageReminder(result, language)
        appStorage.insertOrReplace(
                StorageKey.UsageNotifications(msisdn),
                settings,
                NotificationSettings.serializer()
        )

        return settings
    }

    /**
     * Needs specurl to be non-null, or the !! throws. It costs one product-config call for the
     * base product plus one per option that has a specurl, made one after another.
     */
    private suspend fun parseUsageReminder(
            usageReminder: UsageReminderVo,
            language: Language
    ): NotificationSettings {
        val baseProduct = productConfigApiDataSource.suspendGetProduct(usageReminder.specurl!!)

        val included = usageReminder.included.orEmpty()
                .mapNotNull {
                    val specLabel = it.label?.let { label ->
                        baseProduct.findIncludedLocalizedLabel(
                            language,
                            label
                        )
                    }
                    // Groups without a localized label or without valid alerts are skipped
                    specLabel?.let { labelText ->
                        it.settings
                                .orEmpty()
                                .mapNotNull { setting -> settingToAlert(setting, it.eventDiscountId) }
                                .sortAlertItems()
                                .takeIf { items -> items.isNotEmpty() }
                                ?.let { items ->
                                    UsageAlertGroup(
                                            label = it.label,
                                            title = labelText,
                                            items = items
                                    )
                                }
                    }
                }

        // Unlike the other groups, out-of-bundle items are sorted only by ascending value, not by
        // type first, and the group has no label or title.
        val outOfBundle = usageReminder.outOfBundle?.settings?.mapNotNull {
            // Out-of-bundle alerts carry the outOfBundle eventDiscountId as their group id, so
            // update matching finds them.
            settingToAlert(it, usageReminder.outOfBundle?.eventDiscountId)
        }?.sortedBy { it.value }?.takeIf { it.isNotEmpty() }?.let {
            UsageAlertGroup(
                    label = null,
                    title = null,
                    items = it
            )
        }
        // Options without a specurl are dropped before any lookup, and the rest are ordered by
        // their product's weight before being turned into groups.
        val options = usageReminder.options.orEmpty().mapNotNull {
            it.specurl?.let { productSpecurl ->
                it to productConfigApiDataSource.suspendGetProduct(productSpecurl)
            }
        }.sortedBy { it.second.weight }
                .mapNotNull { (option, product) ->
                    val specLabel = option.label?.let {
                        product.findOptionLocalizedLabel(language, it)
                    }
                    // As with included groups, an option is skipped when its label has no
                    // localized name or none of its settings yields an alert.
                    specLabel?.let { labelText ->
                        option.settings
                                .orEmpty()
                                .mapNotNull { setting -> settingToAlert(setting, option.eventDiscountId) }
                                .sortAlertItems()
                                .takeIf { items -> items.isNotEmpty() }
                                ?.let { items ->
                                    UsageAlertGroup(
                                            label = option.label,
                                            title = labelText,
                                            items = items
                                    )
                                }
                    }
                }

        val recipient = NotificationRecipient(
                primaryEmail = usageReminder.recipient?.primaryemail?.value,
                secondaryEmail = usageReminder.recipient?.secondaryemail?.value,
                primaryPhone = usageReminder.recipient?.primarymobile?.value,
                secondaryPhone = usageReminder.recipient?.secondarymobile?.value
        )
        return NotificationSettings(
                included = included,
                options = options,
                outOfBundle = listOfNotNull(outOfBundle),
                recipient = recipient
        )
    }

    /**
     * Returns null, so the setting is dropped, when the setting has no id or no value.
     */
    private fun settingToAlert(setting: SettingsVo, groupId: String?): UsageAlertItem? {
        val settingId = setting.settingid
        val value = setting.value
        if (settingId == null || value == null) return null

        // The branches are checked in order, so type wins over unit. For example, type PERCENTAGE
        // with unit EUR gives Percentage, and type DAYS with unit mb gives DaysBeforeExpiration.
        // Text matching is case-insensitive, and anything unmatched is Custom.
        val type = when {
            setting.type.equals("PERCENTAGE", ignoreCase = true) -> UsageAlertItemType.Percentage
            setting.unit.equals("EUR", ignoreCase = true) -> UsageAlertItemType.Currency
            setting.type.equals("DAYS", ignoreCase = true) -> UsageAlertItemType.DaysBeforeExpiration
            setting.unit.equals("mb", ignoreCase = true) -> UsageAlertItemType.Mb
            setting.unit.equals("gb", ignoreCase = true) -> UsageAlertItemType.Gb
            setting.unit.equals("sms", ignoreCase = true) -> UsageAlertItemType.Sms
            setting.unit.equals("min", ignoreCase = true) -> UsageAlertItemType.Min
            else -> UsageAlertItemType.Custom
        }
        return UsageAlertItem(
                settingId = settingId,
                groupId = groupId,
                value = if (type == UsageAlertItemType.DaysBeforeExpiration) {
                    // Day offsets are stored as magnitudes, so a value of -3 becomes 3.0.
                    abs(value.toDouble())
                } else {
                    value.toDouble()
                },
                type = type,
                unit = setting.unit,
                isEnabled = setting.enabled ?: false
        )
    }

    /**
     * toEnable is checked before toDisable, so an id in both lists ends up enabled. hasChanged is
     * set only when the flag really flips from an explicit value. For example, enabled=false then
     * enable gives hasChanged=true, while enabled=null then enable gives hasChanged=false.
     */
    private fun IncludedVo.update(
            toEnable: List<UsageAlertItemIds>,
            toDisable: List<UsageAlertItemIds>
    ): IncludedVo {
        return copy(
                settings = settings?.map {
                    when {
                        toEnable.any { ids ->
                            it.settingid == ids.settingId && eventDiscountId == ids.groupId
                        } -> {
                            it.copy(
                                    enabled = true,
                                    hasChanged = it.enabled == false
                            )
                        }
                        toDisable.any { ids ->
                            it.settingid == ids.settingId && eventDiscountId == ids.groupId
                        } -> {
                            it.copy(
                                    enabled = false,
                                    hasChanged = it.enabled == true
                            )
                        }
                        else -> it
                    }
                }
        )
    }

    companion object {
        /**
         * Builds a separate storage key for each msisdn, so cached settings for different numbers
         * never overwrite each other.
         */
        private fun StorageKey.Companion.UsageNotifications(msisdn: String) =
                withMsisdn("BudgetAlert.AlertSettings", msisdn)
    }
}

/**
 * Orders items by type first. The direction for value comes from the first item only and is then
 * applied to every type: Percentage [80, 50] becomes [50, 80], while Mb [100, 500] becomes [500,
 * 100].
 */
private fun List<UsageAlertItem>.sortAlertItems(): List<UsageAlertItem> {
    if (isEmpty()) return this

    val type = first().type
    return sortedWith(
            compareBy<UsageAlertItem> { it.type }
                    .then(if (type == UsageAlertItemType.Percentage) {
                        compareBy { it.value }
                    } else {
                        compareByDescending { it.value }
                    })
    )
}

/**
 * Checks the labelkey case-insensitively against every service's specifications first, then falls
 * back to the product's languageSpecifications. It returns null when neither has a name for the
 * language.
 */
private fun Product.findIncludedLocalizedLabel(language: Language, productSpecKey: String): String? {
    return services.orEmpty().flatMap {
        it.specifications.orEmpty()
    }.find { it.labelkey.equals(productSpecKey, ignoreCase = true) }
            ?.localizedcontent
            ?.forLanguage(language)
            ?.name ?: languageSpecifications.orEmpty().find {
        it.labelkey.equals(productSpecKey, ignoreCase = true)
    }
            ?.localizedcontent
            ?.forLanguage(language)
            ?.name
}

/**
 * Checks the product's languageSpecifications first. When there is no match or no name, it falls
 * back to the product's own localized name for the language.
 */
private fun Product.findOptionLocalizedLabel(language: Language, productSpecKey: String): String? {
    return languageSpecifications.orEmpty().find {
        it.labelkey.equals(productSpecKey, ignoreCase = true)
    }
            ?.localizedcontent
            ?.forLanguage(language)
            ?.name ?: localizedcontent.forLanguage(language)?.name
}
