/*
 * Loads the user's mobile lines from the API, sorts them with the primary line first and wraps the
 * flow with applyCachePolicy under KEY_MOBILE_LINES. The first time a load yields more than one
 * line, it stores a seen flag and adds a line-switch promo feed message for the primary number. A
 * successful line switch deletes that message by the same fixed id.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.MobileApiDataSource
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.util.DateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class MobileLineRepository internal constructor(
    private val mobileApiDataSource: MobileApiDataSource,
    private val appStorage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage,
) {

    companion object {
        /**
         * The promo flag is written once and is not deleted by any method here, so the promo is
         * added at most once while that storage entry lasts.
         */
        private val KEY_MOBILE_LINES = StorageKey("MobileLineService.MobileLines")
        private val KEY_MOBILELINESWITCHPROMO_SEEN =
            StorageKey("MobileLineService.MobileLineSwitchPromo.Seen")
    }

    /**
     * Gets a list of available mobile lines.
     */
    fun getAvailableLines(policy: FetchPolicy = FetchPolicy.default, primaryMsisdn: String?): Flow<List<MobileLine>> = flow {
            // checkNotNull runs inside the map lambda, so a null primaryMsisdn throws only when
            // the API returns at least one line.
            val result = mobileApiDataSource.suspendGetMobileLines()
            // compareByDescending on a Boolean puts primary lines (true) first, then the order is
            // by name and then msisdn; for example, a primary "Zed" comes before two non-primary
            // lines named "Amy", which are then ordered by number.
            val lines = result.getOrThrow()
                .map { MobileLine.from(it, checkNotNull(primaryMsisdn)) }
                .sortedWith(
                    compareByDescending(MobileLine::isPrimaryLine)
                        .thenBy(MobileLine::name)
                        .thenBy(MobileLine::msisdn)
                )
            emit(lines)
        }
        .onEach { lines ->
            val seen = appStorage.getOrNull(KEY_MOBILELINESWITCHPROMO_SEEN, allowExpired = true)
            // we want to use the message only if there is more than 1 line else do not use it
            if (seen == null && lines.count() > 1) {
                // The flag is read with allowExpired = true, so an expired flag still counts as
                // seen, and it is stored before the message is added.
                appStorage.insertOrReplace(KEY_MOBILELINESWITCHPROMO_SEEN, true, Boolean.serializer())
                // The fixed id makes repeated inserts replace rather than duplicate the promo for
                // a primary number.
                feedMessageStorage.addOrReplaceMessage(
                    checkNotNull(primaryMsisdn),
                    FeedMessage(
                        id = "mobile_line_switch_promo",
                        type = MessageType.MobileLineSwitchPromo,
                        data = null,
                        priority = 15,
                        // expires after 28 days
                        expirationTime = DateTime.currentTimeMillis + 2419200000L
                    )
                )
            }
        }
        .applyCachePolicy(policy, appStorage, KEY_MOBILE_LINES, ListSerializer(MobileLine.serializer()))

    /**
     * Deletes the cached mobile lines.
     */
    fun clearAllCachedMobileLineData(msisdn: String) {
        // Only the cached line list is removed; the promo-seen flag and any promo message stay in
        // place.
        appStorage.delete(KEY_MOBILE_LINES)
    }

    fun onSuccessfulLineSwitch(primaryMsisdn: String?) {
        // A null primaryMsisdn throws IllegalStateException here, before any message is deleted.
        feedMessageStorage.deleteMessage(checkNotNull(primaryMsisdn), "mobile_line_switch_promo")
    }
}
