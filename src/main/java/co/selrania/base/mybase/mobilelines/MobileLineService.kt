/*
 * Loads the user's mobile lines, orders them and, the first time more than one line arrives, posts
 * a line-switch promo to the primary number's feed. Each emitted list passes an onEach step that
 * checks and sets a seen flag in key-value storage, then goes through applyCachePolicy under the
 * line-list key. A successful switch removes that promo again.
 */
package co.selrania.base.mybase.mobilelines


import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.ocapi.core.model.msisdn
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.repositories.feed.model.FeedMessage
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class MobileLineService(
    private val container: ServiceContainer,
    private val appStorage: IKeyValueStorage,
    private val feedMessageStorage: FeedMessageStorage
) {

    private fun getPrimaryMsisdn(): String? = container.authenticator.getIdentityToken()?.msisdn

    fun getAvailableLines(
        policy: FetchPolicy = FetchPolicy.default
    ) : Flow<List<MobileLine>> = flow {
        // getOrThrow rethrows a failed fetch, so the flow fails and neither emission nor the promo
        // check happens.
        val mobileLineVOs = container.mobileInteractor.suspendGetMobileLines().getOrThrow()
        emit(
            mobileLineVOs
                .map { MobileLine.from(it, checkNotNull(getPrimaryMsisdn())) }
                .sortedWith(
                    compareByDescending<MobileLine> { it.isPrimaryLine }
                        .thenBy { it.name }
                        .thenBy { it.msisdn }
                )
        )
    }.onEach {
        val alreadySeen = appStorage.getOrNull(KEY_MOBILELINESWITCHPROMO_SEEN, true)
        // The flag is null only until first set, so the promo is posted once; single-line results
        // leave it unset, so adding a second line later still triggers it.
        if (alreadySeen == null && it.size > 1) {
            // The flag is stored before the message, so a failure while adding the message is not
            // retried.
            appStorage.insertOrReplace(KEY_MOBILELINESWITCHPROMO_SEEN, true, Boolean.serializer())
            feedMessageStorage.addOrReplaceMessage(
                checkNotNull(getPrimaryMsisdn()),
                FeedMessage(
                    "mobile_line_switch_promo",
                    MessageType.MobileLineSwitchPromo,
                    null,
                    priority = 1,
                    // expires after 28 days
                    expiryAt = DateTime.currentTimeMillis + 2419200000L
                )
            )
        }
    }.applyCachePolicy(policy, appStorage, KEY_MOBILE_LINES, ListSerializer(MobileLine.serializer()))

    fun onSuccessfulLineSwitch() {
        // Uses the same message id the promo was posted with.
        feedMessageStorage.deleteMessage(
            checkNotNull(getPrimaryMsisdn()),
            "mobile_line_switch_promo"
        )
    }

    fun clearAllCachedMobileLineData(msisdn: String) {
        // Only the line list is cleared; the seen flag stays, so the promo is not posted again.
        appStorage.delete(KEY_MOBILE_LINES)
    }

    companion object {
        private val KEY_MOBILE_LINES = StorageKey<List<MobileLine>>("MobileLineService.MobileLines")
        private val KEY_MOBILELINESWITCHPROMO_SEEN = StorageKey<Boolean>("MobileLineService.MobileLineSwitchPromo.Seen")
    }

}
