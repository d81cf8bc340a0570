/*
 * Fetches two versions of remote configuration and exposes each as a shared flow of results. Each
 * getter wraps one API call in a cold flow and passes it through applyCachePolicy under a
 * version-specific storage key. It then wraps each value in MyBaseResult, turns thrown errors into
 * failed results, drops consecutive duplicates and shares the flow on the injected scope. The V1
 * path also works out free data day state from server settings, the current UTC date, the user's
 * tariff plan and roaming status. As a side effect, it adds or deletes a countdown card in feed
 * message storage.
 */
package co.selrania.base.repositories.remoteconfig

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.api.remoteconfig.RemoteConfigApi
import co.selrania.base.api.remoteconfig.RemoteConfigEnv
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.util.MyBaseResult
import co.selrania.base.core.flow.toMyBaseFlow
import co.selrania.base.date.DateTime
import co.selrania.base.repositories.IRepository
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.repositories.feed.model.FeedMessage
import co.selrania.base.data.models.message.FreeDataDayCountdownCardData
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.repositories.outages.model.ApiFreeDataDayConfig
import co.selrania.base.repositories.outages.model.FreeDataDayConfig
import co.selrania.base.repositories.outages.model.RemoteConfigV1
import co.selrania.base.repositories.remoteconfig.model.RemoteConfigV2
import co.selrania.base.repositories.user.model.UserInfo
import co.selrania.base.storage.DBCachedValue
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class RemoteConfigRepository(
    private val remoteConfigApi: RemoteConfigApi,
    private val storage: IKeyValueStorage,
    private val scope: CoroutineScope,
    private val feedMessageStorage: FeedMessageStorage,
) : IRepository {

    /**
     * Uses the same storage key that getRemoteConfigV2 passes to applyCachePolicy, and defaults to
     * null; clearAllData resets it.
     */
    var configV2: RemoteConfigV2? by DBCachedValue(
        storage,
        KEY_REMOTE_CONFIG_V2,
        RemoteConfigV2.serializer(),
        null
    )

    /**
     * A network error is thrown inside the flow and turned into a failed MyBaseResult by the
     * downstream catch, so collectors receive a result rather than an exception.
     */
    fun getRemoteConfigV2(
        policy: FetchPolicy = FetchPolicy.default,
    ): MyBaseFlow<RemoteConfigV2> {
        return flow {
            when (val result = remoteConfigApi.getConfigV2()) {
                is NetworkResult.Success -> {
                    emit(result.body)
                }
                is NetworkResult.Error -> throw result.exception
            }
        }
            .applyCachePolicy(policy, storage, KEY_REMOTE_CONFIG_V2, RemoteConfigV2.serializer())
            .map { MyBaseResult.from(it) }
            .catch { emit(MyBaseResult.fromException<RemoteConfigV2>(it)) }
            .distinctUntilChanged()
            .toMyBaseFlow(scope)
    }

    /**
     * With a null user the tariff plan id is null and cannot match any eligible plan, so the free
     * data day branch is skipped and any countdown cards are deleted.
     */
    fun getRemoteConfigV1(
        policy: FetchPolicy = FetchPolicy.default,
        user: UserInfo?,
        deviceIsRoaming: Boolean
    ): MyBaseFlow<RemoteConfigV1> {
        return flow {
            when (val result = remoteConfigApi.getConfigV1()) {
                is NetworkResult.Success -> {
                    val remoteConfig = result.body
                    val apiFddInfo: ApiFreeDataDayConfig = remoteConfig.apiFreeDataDay
                    // isProd decides which environment's value each get call on the free data day
                    // settings returns.
                    val isProd = remoteConfigApi.getEnvironment() == RemoteConfigEnv.PROD

                    val fddDayOfMonth: Int = apiFddInfo.dayOfMonth.get(isProd) ?: FALLBACK_DAY_OF_MONTH
                    val freeDataDayOverlayOngoing: Boolean = apiFddInfo.overlayOngoing.get(isProd)
                    val freeDataDayBannerCountdown: Boolean = apiFddInfo.bannerCountDown.get(isProd)
                    val freeDataDayEligiblePlans: List<String> = apiFddInfo.eligiblePlans.get(isProd)
                    // Eligibility means the user's tariff plan id equals at least one entry in the
                    // eligible plan list.
                    val userIsPartOfFdd: Boolean = freeDataDayEligiblePlans.firstOrNull { it == user?.tariffPlanId } != null

                    if (!deviceIsRoaming && userIsPartOfFdd) {
                        // The current UTC date is formatted as day, month and year and split on
                        // spaces into three integers; the !! requires formatting to return
                        // non-null.
                        val currentDateParts = DateTime.formatUTCDate(time = DateTime.currentTimeMillis, format = "dd MM yyyy")!!.split(" ")
                        val fddStartDate = currentDateParts.map { it.toInt() }

                        val fddCurrentDay = fddStartDate[0]
                        val fddCurrentMonth = fddStartDate[1]
                        val fddCurrentYear = fddStartDate[2]

                        // The overlay applies only when today is exactly the configured day of
                        // month.
                        val targetOverlayOngoing = fddDayOfMonth == fddCurrentDay
                        // Once this month's free data day has passed, the next one falls in the following month
                        val (nextMonth, nextYear) =
                            if (fddCurrentDay <= fddDayOfMonth) {
                                Pair(fddCurrentMonth, fddCurrentYear)
                            } else if (fddCurrentMonth == 12) {
                                Pair(1, fddCurrentYear + 1)
                            } else {
                                Pair(fddCurrentMonth + 1, fddCurrentYear)
                            }

                        val nextFddDate = "$fddDayOfMonth $nextMonth $nextYear"
                        val nextStartDateMillis = DateTime.parseLocalDateToMillisOrNull(nextFddDate, "dd MM yyyy")!!

                        // This is negative once the free data day has started, which still counts
                        // as upcoming; showCountdown excludes that case through the overlay check.
                        val millisBeforeNextStartDate = nextStartDateMillis - DateTime.currentTimeMillis
                        // For example, 36 hours away is 129,600,000 ms, which is below the
                        // 172,800,000 ms threshold, so a countdown may show.
                        val isUpcomingFdd = millisBeforeNextStartDate < UPCOMING_FDD_THRESHOLD
                        // A null or blank image value becomes null, so no empty URL reaches the
                        // config.
                        val piSyaImage = apiFddInfo.backgroundImage?.get(isProd).takeIf { !it.isNullOrBlank() }

                        val freeDataDayInfo = FreeDataDayConfig(
                            startDate = nextStartDateMillis,
                            showCountdown = freeDataDayBannerCountdown && isUpcomingFdd && !targetOverlayOngoing,
                            showOverlay = freeDataDayOverlayOngoing && targetOverlayOngoing,
                            overlayBackgroundImageUrl = piSyaImage
                        )

                        val newConfigV1 = RemoteConfigV1(
                            outages = remoteConfig.outages,
                            freeDataDay = freeDataDayInfo
                        )

                        // The previously stored V1 config is read so a new countdown card is added
                        // only when the countdown state has changed.
                        val previousValue = storage.getOrNull(KEY_REMOTE_CONFIG_V1, RemoteConfigV1.serializer(), informLiveData = true)
                        val freeDataDayInfoToMapTo = newConfigV1.freeDataDay!!

                        val previousFdd = previousValue?.freeDataDay
                        // A card is added only when the countdown should show and there was no
                        // earlier free data day, the start date moved, or the countdown was off
                        // before. Repeated fetches with the same result therefore add no duplicate
                        // card.
                        val diff = if (
                            freeDataDayInfoToMapTo.showCountdown
                            &&
                            (previousFdd == null || previousFdd.startDate != nextStartDateMillis || !previousFdd.showCountdown)
                        ) {
                            freeDataDayInfoToMapTo.startDate
                        } else {
                            null
                        }

                        if (diff != null) {
                            // The card keeps a fixed key, uses priority 1, and expires at the free
                            // data day start, so it lasts no longer than the countdown.
                            feedMessageStorage.addMessage(
                                FeedMessage(
                                    KEY_FREE_DATA_DAY_FEED_CARD,
                                    MessageType.FreeDataDayCountdown,
                                    FreeDataDayCountdownCardData(freeDataDayInfoToMapTo.startDate),
                                    priority = 1,
                                    expiresAt = freeDataDayInfoToMapTo.startDate
                                )
                            )
                        }

                        emit(newConfigV1)
                    } else {
                        // When the device is roaming or the user is not eligible, every countdown
                        // card is removed and the emitted config carries no free data day.
                        feedMessageStorage.deleteMessages(MessageType.FreeDataDayCountdown)

                        val result = RemoteConfigV1(
                            outages = remoteConfig.outages,
                            freeDataDay = null
                        )

                        emit(result)
                    }
                }
                is NetworkResult.Error -> throw result.exception
            }
        }
            .applyCachePolicy(policy, storage, KEY_REMOTE_CONFIG_V1, RemoteConfigV1.serializer())
            .map { MyBaseResult.from(it) }
            .catch { emit(MyBaseResult.fromException<RemoteConfigV1>(it)) }
            .distinctUntilChanged()
            .toMyBaseFlow(scope)
    }

    /**
     * Only the V2 entry is reset; this method leaves the stored V1 config untouched.
     */
    fun clearAllData() {
        configV2 = null
    }

    companion object {
        private val KEY_REMOTE_CONFIG_V1 = StorageKey("RemoteConfigRepository.RemoteConfig.v1")
        private val KEY_REMOTE_CONFIG_V2 = StorageKey("RemoteConfigRepository.RemoteConfig.v2")
        private const val KEY_FREE_DATA_DAY_FEED_CARD = "free_data_day"

        /**
         * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
         */
        const val UPCOMING_FDD_THRESHOLD = 2 * 24 * 60 * 60 * 1000L
        /**
         * This day of month is used when the server gives no day for the selected environment.
         */
        private const val FALLBACK_DAY_OF_MONTH = 1
    }
}
