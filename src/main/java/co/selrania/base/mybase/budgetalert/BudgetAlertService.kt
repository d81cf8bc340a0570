/*
 * Loads a subscriber's usage-alert settings through the product interactor and turns them into a
 * NotificationSettings model with localized group names and typed alert items. It can also switch
 * single alerts on or off, or replace the recipient emails and phone numbers. Each public method
 * first fetches the raw UsageReminderVo for the msisdn, converted with to04. The two update
 * methods send back a changed copy with a PUT, parse the server's reply and write it to appStorage
 * under the same per-msisdn key the reading flow uses. Parsing loads product specs through the
 * container to resolve labels, and settingToAlert classifies each setting from its type and unit
 * strings.
 */
package co.selrania.base.mybase.budgetalert


import co.selrania.base.data.models.product.omapi.specifications
import co.selrania.base.data.models.usagealert.NotificationRecipient
import co.selrania.base.data.models.usagealert.NotificationSettings
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.ocapi.product.model.IncludedVo
import co.selrania.base.data.models.product.RecipientVo
import co.selrania.base.data.models.product.SettingsVo
import co.selrania.base.data.models.product.UsageReminderVo
import co.selrania.base.ocapi.product.model.ValueVo
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.omapi.model.Product
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy

import kotlin.math.abs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BudgetAlertService(
    private val container: ServiceContainer,
    private val appStorage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage,
) {

    /**
     * Emits the full parsed settings: included groups, options, out-of-bundle alerts and
     * recipients. The cache key and serializer are the same ones the update methods write with.
     */
    fun getOutOfBundleNotifications(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
        language: Language
    ): Flow<NotificationSettings> =
        flow {
            // getOrThrow turns a failed fetch into an exception thrown inside the flow, so nothing
            // is emitted in that case.
            val result = container.productInteractor.suspendGetGetNotificationSettingsForUser(msisdn = msisdn.to04())
                .getOrThrow()
            val parsed = parseUsageReminder(result, language)
            emit(parsed)
        }.applyCachePolicy(policy, appStorage, StorageKey.UsageNotifications(msisdn), NotificationSettings.serializer())

    /**
     * Applies the enable and disable lists to every included group, every option group and the
     * out-of-bundle group of a freshly fetched copy. It then PUTs the whole object back.
     */
    suspend fun updateAlertSettings(
        msisdn: String,
        language: Language,
        toEnable: List<UsageAlertItemIds>,
        toDisable: List<UsageAlertItemIds>,
    ): NotificationSettings {
        val result = container.productInteractor.suspendGetGetNotificationSettingsForUser(msisdn = msisdn.to04())
            .getOrThrow()

        // An id that appears in both lists ends up enabled, because update checks the enable list
        // first.
        val options = result.copy(
            included = result.included?.map { it.update(toEnable, toDisable) },
            options = result.options?.map { it.update(toEnable, toDisable) },
            outOfBundle = result.outOfBundle?.update(toEnable, toDisable),
        )

        val update = container.productInteractor.suspendPutUpdateNotificationSettingsForUser(
            msisdn = msisdn.to04(),
            updateUsageReminderRequestVo = options,
        ).getOrThrow()

        // The server's reply is parsed, not the local copy, so the cache stores whatever the
        // backend accepted.
        val parsed = parseUsageReminder(update, language)
        appStorage.insertOrReplace(
            key = StorageKey.UsageNotifications(msisdn),
            data = parsed,
            serializer = NotificationSettings.serializer(),
        )
        // reset pending usage limit messages
        feedMessageStorage.deleteMessages(msisdn, MessageType.SetUsageLimit)

        return parsed
    }

    /**
     * Only the first two emails and the first two phone numbers are sent. Extra entries are
     * dropped, and missing ones become null. The recipient is always sent as enabled. Unlike
     * updateAlertSettings, no feed messages are deleted here.
     */
    suspend fun updateAlertChannels(
        msisdn: String,
        language: Language,
        emails: List<String>,
        phoneNumbers: List<String>,
    ): NotificationSettings {
        val getResult = container.productInteractor.suspendGetGetNotificationSettingsForUser(msisdn = msisdn.to04())
            .getOrThrow()
        // The existing recipient id and mandatory flag are carried over, so only the contact
        // values change.
        val mandatoryRecipient = getResult.recipient?.id
        val mandatoryRequired = getResult.recipient?.mandatory
        val updateRequest = getResult.copy(
            recipient = RecipientVo(
                enabled = true,
                id = mandatoryRecipient,
                mandatory = mandatoryRequired,
                primaryemail = emails.getOrNull(0)?.let { ValueVo(it) },
                    secondaryemail = emails.getOrNull(1)?.let { ValueVo(it) },
                primarymobile = phoneNumbers.getOrNull(0)?.let { ValueVo(it) },
                secondarymobile = phoneNumbers.getOrNull(1)?.let { ValueVo(it) },
            ),
        )

        val update = container.productInteractor.suspendPutUpdateNotificationSettingsForUser(
            msisdn = msisdn.to04(),
            updateUsageReminderRequestVo = updateRequest,
        ).getOrThrow()
        val parsed = parseUsageReminder(update, language)
        appStorage.insertOrReplace(
            key = StorageKey.UsageNotifications(msisdn),
            data = parsed,
            serializer = NotificationSettings.serializer(),
        )
        return parsed
    }

    /**
     * Builds three group lists (included, options, out-of-bundle). A group is dropped when its
     * label is missing, when its label cannot be localized, or when none of its settings give a
     * valid alert.
     */
    private suspend fun parseUsageReminder(usageReminder: UsageReminderVo, language: Language): NotificationSettings {
        // The sort direction comes only from the first item's type before sorting. With
        // Percentage, [80, 50] becomes [50, 80]. With other types, Mb [100, 1000, 500] becomes
        // [1000, 500, 100]. Sorting by type first keeps alerts of each type together.
        fun List<UsageAlertItem>.sortAlertItems(): List<UsageAlertItem> {
            if (isEmpty()) return this
            val alertType = first().type
            return if (alertType == UsageAlertItemType.Percentage) {
                sortedWith(compareBy<UsageAlertItem> { it.type }.thenBy { it.value })
            } else {
                sortedWith(compareBy<UsageAlertItem> { it.type }.thenByDescending { it.value })
            }
        }

        // Searches the specifications of every service before the product's own
        // languageSpecifications. Labels are matched ignoring case. A null result makes the caller
        // drop the group.
        fun Product.findIncludedLocalizedLabel(language: Language, labelKey: String): String? {
            return this.services
                ?.flatMap { it.specifications.orEmpty() }
                .orEmpty()
                .firstOrNull { it.labelkey.equals(labelKey, ignoreCase = true) }
                ?.localizedcontent
                ?.forLanguage(language)
                ?.name ?: this.languageSpecifications
                .orEmpty()
                .firstOrNull { it.labelkey.equals(labelKey, ignoreCase = true) }
                ?.localizedcontent
                ?.forLanguage(language)
                ?.name
        }

        // When no spec matches the label, it falls back to the product's own localized name for
        // the language.
        fun Product.findOptionLocalizedLabel(language: Language, labelKey: String): String? {
            return this.languageSpecifications
                ?.find { it.labelkey.equals(labelKey, ignoreCase = true) }
                ?.localizedcontent
                ?.forLanguage(language)
                ?.name
                ?: this.localizedcontent.forLanguage(language)?.name
        }

        // specurl must be present, because the !! throws when it is null. This one product
        // resolves the labels of all included groups.
        val specRequest = container.suspendGetProduct(usageReminder.specurl!!)

        // Out-of-bundle alerts carry the outOfBundle eventDiscountId as their group id and sort
        // ascending by value. An empty result becomes null, so outOfBundles ends up an empty list.
        val outOfBundle = usageReminder.outOfBundle?.settings
            ?.mapNotNull { settingToAlert(it, usageReminder.outOfBundle?.eventDiscountId) }
            ?.sortedBy { it.value }?.takeIf { it.isNotEmpty() }?.let { UsageAlertGroup(null, null, it) }

        // The group id is the group's label. Each alert inside carries the group's eventDiscountId
        // as its groupId, and update matches on that same pair.
        val included = usageReminder.included.orEmpty()
            .mapNotNull { group ->
                group.label?.let {
                    specRequest.findIncludedLocalizedLabel(language, it)?.let { label ->
                        UsageAlertGroup(
                            id = group.label,
                            name = label,
                            alerts = group.settings.orEmpty()
                                .mapNotNull { settingToAlert(it, group.eventDiscountId) }
                                .sortAlertItems(),
                        )
                    }
                }
            }
            .filter { it.alerts.isNotEmpty() }

        // Options without a specurl are skipped. Each remaining option's product is fetched one
        // after another, and the options are ordered by product weight before their labels are
        // resolved.
        val options = usageReminder.options.orEmpty()
            .mapNotNull { includedVo -> includedVo.specurl?.let { includedVo to container.suspendGetProduct(it) } }
            .sortedBy { (_, product) -> product.weight }
            .mapNotNull { (option, product) ->
                option.label?.let {
                    product.findOptionLocalizedLabel(language, it)?.let { label ->
                        UsageAlertGroup(
                            id = option.label,
                            name = label,
                            alerts = option.settings.orEmpty()
                                .mapNotNull { settingToAlert(it, option.eventDiscountId) }
                                .sortAlertItems(),
                        )
                    }
                }
            }
            .filter { it.alerts.isNotEmpty() }

        // When the recipient is missing, all four contact fields are null.
        return NotificationSettings(
            usageAlerts = included,
            options = options,
            outOfBundles = listOfNotNull(outOfBundle),
            recipients = NotificationRecipient(
                primaryEmail = usageReminder.recipient?.primaryemail?.value,
                secondaryEmail = usageReminder.recipient?.secondaryemail?.value,
                primaryPhone = usageReminder.recipient?.primarymobile?.value,
                secondaryPhone = usageReminder.recipient?.secondarymobile?.value,
            ),
        )
    }

    /**
     * Returns null when settingid or value is null, so the caller's mapNotNull drops that setting.
     */
    private fun settingToAlert(included: SettingsVo, groupId: String?): UsageAlertItem? {
        val type = included.type
        val unit = included.unit
        val value = included.value

        return if (included.settingid == null || value == null) {
            null
        } else {
            // Order decides ties. A PERCENTAGE type wins over any unit, and unit EUR is checked
            // before type DAYS, so type "DAYS" with unit "EUR" becomes Currency. Unmatched
            // combinations fall through to Custom.
            val alertType = if (type.equals("PERCENTAGE", true)) {
                UsageAlertItemType.Percentage
            } else if (unit.equals("EUR", true)) {
                UsageAlertItemType.Currency
            } else if (type.equals("DAYS", true)) {
                UsageAlertItemType.DaysBeforeExpiration
            } else if (unit.equals("mb", true)) {
                UsageAlertItemType.Mb
            } else if (unit.equals("gb", true)) {
                UsageAlertItemType.Gb
            } else if (unit.equals("sms", true)) {
                UsageAlertItemType.Sms
            } else if (unit.equals("min", true)) {
                UsageAlertItemType.Min
            } else {
                UsageAlertItemType.Custom
            }
            UsageAlertItem(
                id = included.settingid,
                groupId = groupId,
                value = if (alertType == UsageAlertItemType.DaysBeforeExpiration) {
                    // Days-before-expiration values are stored as their absolute value, so -3
                    // becomes 3.0.
                    abs(value.toDouble())
                } else {
                    value.toDouble()
                },
                type = alertType,
                unit = included.unit,
                enabled = included.enabled ?: false,
            )
        }
    }

    /**
     * A setting matches only when both its settingid and this group's eventDiscountId equal the
     * item's ids. The update flag is true only when the state really changes. For example,
     * enabling a setting whose enabled is false gives update = true, while one that is null gives
     * update = false. Settings that don't match are returned unchanged.
     */
    private fun IncludedVo.update(
        enable: List<UsageAlertItemIds>,
        disable: List<UsageAlertItemIds>,
    ): IncludedVo {
        return copy(
            settings = settings?.map { setting ->
                when {
                    enable.any { it.settingId == setting.settingid && eventDiscountId == it.groupId } -> setting.copy(
                        enabled = true,
                        update = setting.enabled == false,
                    )

                    disable.any { it.settingId == setting.settingid && eventDiscountId == it.groupId } -> setting.copy(
                        enabled = false,
                        update = setting.enabled == true,
                    )

                    else -> setting
                }
            },
        )
    }

    companion object {
        /**
         * Builds one storage key per msisdn, shared by the cached read and both update methods.
         */
        private fun StorageKey.Companion.UsageNotifications(msisdn: String): StorageKey =
            withMsisdn("BudgetAlert.AlertSettings", msisdn)
    }
}
