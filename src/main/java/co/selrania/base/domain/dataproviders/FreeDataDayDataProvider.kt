/*
 * Decides whether the active user should see a free data day overlay, using remote config for the
 * day of month, time of day, eligible plans and three feature toggles. Both public flows call the
 * eligibility check, which looks at roaming, the tariff plan and whether the active number is the
 * primary one. The overlay flow works out the next start time and compares it with the current
 * time. It then consults a per-number cache so that each overlay type is returned once for a given
 * start time, and writes the cache back before emitting. When a countdown overlay is chosen and
 * the card toggle is on, a feed card is added that expires at the start time.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.firstOrNull
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.get
import co.selrania.base.data.models.freedataday.FddOvelayType
import co.selrania.base.data.models.freedataday.FreeDataDayConfig
import co.selrania.base.data.models.freedataday.FreeDataDayData
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.FreeDataDayCountdownCardData
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.remoteconfig.DynamicImage
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.util.DateTime
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Each collaborator defaults to the app's own instance, and any of them can be passed in
 * separately.
 */
class FreeDataDayDataProvider internal constructor(
    private val app: MyBaseApp,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val userRepo: UserRepository = app.repositories.user,
    private val storage: IKeyValueStorage = app.storage,
    private val feedMessageStorage: FeedMessageStorage = app.feedMessageStorage,
    private val dynamicImageDataProvider: DynamicImageDataProvider = app.dataProviders.dynamicImages,
) : IDataProvider {

    /**
     * These getters read remote config on every access, so the flows copy each value into a local
     * once and use that same value throughout one emission.
     */
    private val fddDayOfMonth: Int
        get() = remoteConfigDataSource.getDouble(RemoteConfigKeys.FreeDataDay.DayOfMonth).toInt()

    /**
     * Expected as hours and minutes joined by a colon: getFreeDataDayConfig splits it, so "09:30"
     * gives hour 9 and minute 30, and the overlay flow places it directly into an "HH:mm" parse
     * pattern.
     */
    private val fddTimeOfDay: String
        get() = remoteConfigDataSource.getString(RemoteConfigKeys.FreeDataDay.TimeOfDay)

    private val fddEligiblePlans: List<String>
        get() = remoteConfigDataSource.get(RemoteConfigKeys.FreeDataDay.EligiblePlans, ListSerializer(String.serializer()))

    private val isCountdownCardEnabled: Boolean
        get() =
            remoteConfigDataSource.getBoolean(RemoteConfigKeys.FreeDataDay.CountdownCardEnabled)

    private val isCountdownOverlayEnabled: Boolean
        get() =
            remoteConfigDataSource.getBoolean(RemoteConfigKeys.FreeDataDay.CountdownOverlayEnabled)

    private val isOngoingOverlayEnabled: Boolean
        get() =
            remoteConfigDataSource.getBoolean(RemoteConfigKeys.FreeDataDay.OngoingOverlayEnabled)

    /**
     * Returns false when roaming, or when the tariff plan is missing, blank or not listed.
     * Otherwise it returns true only if the active number equals the primary number.
     */
    internal suspend fun isEligibleForFdd(): Boolean {
        if (app.target.deviceIsRoaming)
            return false

        // Uses cached user details when available, otherwise the network; a flow with no emission
        // gives null, which counts as ineligible.
        val tariffPlanId =
            userRepo.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).firstOrNull()?.tariffPlanId

        if (tariffPlanId.isNullOrBlank() || !fddEligiblePlans.contains(tariffPlanId)) {
            return false
        }

        val currentMsisdn = app.getActiveMsisdnOrThrow()
        val primaryMsisdn = app.getPrimaryMsisdnOrThrow()
        return currentMsisdn == primaryMsisdn
    }

    fun getFreeDataDayConfig(): MyBaseFlow<FreeDataDayConfig> {
        return flow {
            val fddDayOfMonth = fddDayOfMonth
            val fddTimeOfDay = fddTimeOfDay.split(":")

            val isUserEligible = isEligibleForFdd()
            emit(
                FreeDataDayConfig(
                    isUserEligible,
                    fddDayOfMonth,
                    fddTimeOfDay[0].toInt(),
                    fddTimeOfDay[1].toInt()
                )
            )
        }.toMyBaseResultFlow(app.target.clientScope)
    }

    /**
     * Stored per number. The flags count only when freeDataDayStart matches the newly computed
     * start, so the next occurrence starts with both flags cleared.
     */
    @Serializable
    private data class FDDResponseCache(
        val freeDataDayStart: Long,
        val shownCountdown: Boolean,
        val shownLiveOverlay: Boolean
    )

    public fun getFreeDataDayOverlayType(): MyBaseFlow<FreeDataDayData> {
        return flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            val now = DateTime.currentTimeMillis

            val fddDayOfMonth = fddDayOfMonth
            val fddTimeOfDay = fddTimeOfDay

            // An ineligible user also loses any countdown card left in the feed, and gets None
            // with no start time or image.
            if (!isEligibleForFdd()) {
                feedMessageStorage.deleteMessages(msisdn, MessageType.FreeDataDayCountdown)
                emit(FreeDataDayData(null, FddOvelayType.None, null))
                return@flow
            }

            val (day, month, year) = DateTime.formatUTCDate(now, "dd MM yyyy")!!
                .split(" ")
                .map(String::toInt)

            // Month of the next occurrence. With day 15 configured, the 10th of March stays in
            // March, and the 20th of December moves to January of the next year; on the 15th
            // itself the current month is kept, even after the start time.
            val (nextMonth, nextYear) = when {
                day <= fddDayOfMonth -> month to year
                month == 12 -> 1 to year + 1
                else -> month + 1 to year
            }

            val isOngoingOverlayEnabled = isOngoingOverlayEnabled
            val isCountdownOverlayEnabled = isCountdownOverlayEnabled

            val freeDataDayStart = DateTime.parseLocalDateToMillisOrNull(
                "$fddTimeOfDay $fddDayOfMonth/$nextMonth/$nextYear",
                "HH:mm dd/MM/yyyy"
            )!!
            // isDayOfStart requires today to be the configured day and the start time to have
            // passed. isUpcoming requires the start to be ahead by less than the threshold, for
            // example 30 hours ahead against 48. The two can never both hold.
            val isDayOfStart = fddDayOfMonth == day && now >= freeDataDayStart
            val isUpcoming = now < freeDataDayStart &&
                    (freeDataDayStart - now) < FDD_UPCOMING_TRESHOLD_MILLIS

            val cachedResponse = storage.getOrNull(
                responseKey(msisdn),
                FDDResponseCache.serializer(),
                allowExpired = true
            )
            // A cache entry that belongs to an earlier start time counts as nothing shown.
            val alreadyShown = cachedResponse?.let {
                it.freeDataDayStart == freeDataDayStart
            } ?: false
            val shownLiveOverlay = alreadyShown &&
                    (cachedResponse?.shownLiveOverlay ?: false)
            val shownCountdown = alreadyShown &&
                    (cachedResponse?.shownCountdown ?: false)

            val response =
                FreeDataDayData(
                    freeDataDayStart,
                    when {
                        // The live overlay is checked first and is skipped once it has been
                        // recorded as shown for this start time.
                        isOngoingOverlayEnabled && isDayOfStart && !shownLiveOverlay ->
                            FddOvelayType.LiveOverlay

                        isCountdownOverlayEnabled && isUpcoming && !shownCountdown ->
                            FddOvelayType.Countdown

                        else -> FddOvelayType.None
                    },
                    overlayBackgroundImageUrl = when {
                        // Repeats the overlay conditions, so an image URL is picked only when an
                        // overlay other than None is chosen. Both overlay types draw from the
                        // ongoing-overlay category, and an empty list gives null.
                        isOngoingOverlayEnabled &&
                                isDayOfStart &&
                                !shownLiveOverlay ||
                                isCountdownOverlayEnabled && isUpcoming && !shownCountdown ->
                            dynamicImageDataProvider.getDynamicImages(DynamicImage.Category.FreeDataDayOngoingOverlay)
                                .randomOrNull()?.url

                        else -> null
                    },
                )

            // Written on every emission, including None, and the overlay just chosen is OR-ed in.
            // The next collection for the same start time therefore returns None for that type.
            storage.insertOrReplace(
                responseKey(msisdn),
                FDDResponseCache(
                    freeDataDayStart,
                    shownCountdown = shownCountdown || response.overlayType == FddOvelayType.Countdown,
                    shownLiveOverlay =
                        shownLiveOverlay ||
                                response.overlayType == FddOvelayType.LiveOverlay
                ),
                FDDResponseCache.serializer()
            )
            emit(response)
        }.onEach {
            // The start time is non-null here, because only the ineligible branch emits a null
            // start, and that branch always has type None.
            if (
                it.overlayType ==
                FddOvelayType.Countdown &&
                isCountdownCardEnabled
            ) {
                // Eligibility is checked again, reading remote config and user details afresh.
                if (!isEligibleForFdd())
                    return@onEach

                val msisdn = app.getActiveMsisdnOrThrow()
                // The fixed id makes this card replace any earlier free data day card for the
                // number, and it expires exactly at the start time.
                feedMessageStorage.addOrReplaceMessage(
                    msisdn,
                    FeedMessage(
                        id = "free_data_day",
                        type = MessageType.FreeDataDayCountdown,
                        data = FreeDataDayCountdownCardData(it.freeDataDayStart!!),
                        priority = 15,
                        expirationTime = it.freeDataDayStart
                    )
                )
            }
        }.toMyBaseResultFlow(app.target.clientScope)
    }

    companion object {
        // The countdown overlay is offered when the free data day starts within 48 hours.
        private const val FDD_UPCOMING_TRESHOLD_MILLIS = 172800000L

        /**
         * Scoping the key by number gives each number its own shown-overlay cache.
         */
        private fun responseKey(msisdn: String) =
            StorageKey.withMsisdn("FreeDataDayProvider.response", msisdn)
    }
}
