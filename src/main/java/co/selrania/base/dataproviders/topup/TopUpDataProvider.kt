/*
 * Serves top-up features for the signed-in number or a number the caller supplies. It builds a
 * combined overview, checks whether a number can be topped up, starts payments for self, someone
 * else or anonymously, handles payment redirects, and decides first-top-up promo eligibility from
 * remote config, history and activation date. Most public methods wrap a cold flow with
 * toMyBaseResultFlow(clientScope). Permission checks run in onStart, before any fetch. The active
 * number and active user are read from app and userRepository when a flow is collected, not when
 * the method is called.
 */
package co.selrania.base.dataproviders.topup


import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.TopUpOverview
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.firstOrNull
import co.selrania.base.core.flow.getOrNull
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.consult.UsageService
import co.selrania.base.mybase.payments.InActiveTopUpException
import co.selrania.base.mybase.payments.NonBASETopUpException
import co.selrania.base.mybase.payments.NonPrePaidTopUpException
import co.selrania.base.mybase.payments.PaymentMethod
import co.selrania.base.mybase.payments.PaymentRedirectType
import co.selrania.base.mybase.payments.PaymentService
import co.selrania.base.mybase.payments.PaymentWebviewData
import co.selrania.base.mybase.topup.FirstTopUpPromoData
import co.selrania.base.mybase.topup.ReceivedTopUp
import co.selrania.base.mybase.topup.TopupService
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.user.Permission
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.mybase.userdata.ProductCategory
import co.selrania.base.mybase.userdata.ProductStatus
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.repositories.user.UserRepository
import co.selrania.base.storage.isExpired

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * Every dependency defaults to one taken from app, so a caller can pass only app; the three
 * service defaults all come from the same myBase1x entry for app.session.
 */
class TopUpDataProvider(
    private val app: MyBaseApp,
    private val clientScope: CoroutineScope =
        app.target.clientScope,
    private val userRepository: UserRepository =
        app.repositories.user,
    private val usageService: UsageService =
        app.api.myBase1x.get(app.session).usage,
    private val topupService: TopupService =
        app.api.myBase1x.get(app.session).topup,
    private val paymentService: PaymentService =
        app.api.myBase1x.get(app.session).payment,
    private val remoteConfigDataSource: RemoteConfigDataSource =
        app.remoteConfigDataSource
) : IDataProvider {
    /**
     * This is read from app on every access, so a language change applies to payments started
     * afterwards.
     */
    private val language: Language
        get() = app.language

    /**
     * The overview is a flow and not a single value: a new overview is emitted each time any of
     * its four sources emits, once every source has emitted at least once.
     */
    fun getTopUpOverview(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<TopUpOverview> =
        flow {
            // A failure to resolve the active number surfaces as an error of the result flow,
            // because this runs only when the flow is collected.
            val activeMsisdn = app.getActiveMsisdnOrThrow()

            // A history error is replaced with an empty list, so the overview still appears. The
            // promo source always uses CACHE_ELSE_NETWORK, whatever policy is passed. The active
            // user and usage.credit are force-unwrapped, so a missing user or null credit fails
            // the whole overview.
            emitAll(
                combine(
                    getEligibleTopUpAmounts(policy, activeMsisdn, true, true).unwrap(),
                    getTopUpHistory(policy, activeMsisdn).catch { emit(emptyList()) },
                    usageService.getUsage(policy, activeMsisdn),
                    getFirstTopUpPromoData(FetchPolicy.CACHE_ELSE_NETWORK, activeMsisdn, true).getOrNull()
                ) { topUpAmounts, fullTopUpHistory, usage, firstTopUpPromoData ->
                    val canSeeTopUpHistory = userRepository.activeUser!!.hasPermission(Permission.TOPUP_HISTORY)
                    // With permission and 5 history entries, latestTopUps holds the first 3 and
                    // canSeeMoreTopUp is true. With exactly 3 entries, canSeeMoreTopUp is false.
                    TopUpOverview(
                        topUpAmounts = topUpAmounts,
                        topUpCredit = usage.credit!!,
                        topUpExpiryDate = usage.expiryDate,
                        // Show at most 3 entries, or none without history permission
                        latestTopUps = if (canSeeTopUpHistory) fullTopUpHistory.take(3) else emptyList(),
                        canSeeMoreTopUp = canSeeTopUpHistory && fullTopUpHistory.size > 3,
                        firstTopUpPromoData = firstTopUpPromoData
                            ?.takeIf { it.isEligible }
                    )
                }
            )
        }
            .onStart {
                // onStart runs before the flow body, so a user without TOPUP_VIEW gets an error
                // before any service call is made.
                userRepository.activeUser!!.hasPermissionOrThrow(Permission.TOPUP_VIEW)
            }
            .toMyBaseResultFlow(clientScope)

    /**
     * Checks if the given [msisdn] is eligible for a top up:
     * it must be an active, pre-paid BASE product.
     */
    fun canTopUpFor(msisdn: String): MyBaseFlow<Unit> =
        flow {
            // The number is passed through to04 before the lookup, so callers pass it in its plain
            // form.
            val productDetails = paymentService.getProductDetails(msisdn.to04())
            // The checks run in order and the first failure wins: a product that is neither BASE
            // nor prepaid reports NonBASETopUpException.
            when {
                productDetails.brand != ProductBrand.BASE -> throw NonBASETopUpException
                productDetails.category != ProductCategory.PREPAID -> throw NonPrePaidTopUpException
                productDetails.status != ProductStatus.ACTIVE -> throw InActiveTopUpException
                else -> emit(Unit)
            }
        }.toMyBaseResultFlow(clientScope)

    /**
     * The promo is resolved once, before the available top-ups are fetched, and the same promo
     * value is attached to every amount.
     */
    fun getEligibleTopUpAmounts(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
        verifyMsisdn: Boolean = true,
        includeFirstTopUpPromo: Boolean = true
    ): MyBaseFlow<List<EligibleTopUpAmount>> =
        flow {
            val firstTopUpPromoData =
                // Only include the top up promo if it applies
                if (includeFirstTopUpPromo) {
                    // takeIf turns an ineligible promo record into null, so amounts are built
                    // without a promo when the customer does not qualify.
                    getFirstTopUpPromoData(
                        policy = policy,
                        msisdn = msisdn,
                        verifyMsisdn = verifyMsisdn
                    ).firstOrNull()
                        ?.takeIf { it.isEligible }
                } else {
                    null
                }

            // Every list emitted by getAvailableTopUps is mapped again, but each mapping reuses
            // the promo captured when collection began.
            emitAll(
                topupService
                    .getAvailableTopUps(
                        policy = policy,
                        msisdn = msisdn,
                        language = app.language,
                        verifyMsisdn = verifyMsisdn
                    ).map { availableTopUps ->
                        availableTopUps
                            .map { availableTopUp ->
                                EligibleTopUpAmount.from(
                                    topUp = availableTopUp,
                                    firstTopUpPromo = firstTopUpPromoData
                                )
                            }
                    }
            )
        }.toMyBaseResultFlow(clientScope)

    /**
     * The payment is for the active number, with isSomeoneElse false and number validation off.
     */
    fun startTopUpPaymentSelf(
        amount: Double,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null
    ): MyBaseFlow<PaymentWebviewData> =
        flow {
            emit(
                paymentService.startTopUpPayment(
                    amount = amount,
                    msisdn = app.getActiveMsisdnOrThrow(),
                    isSomeoneElse = false,
                    validateMsisdn = false,
                    language = language,
                    paymentMethod = paymentMethod,
                    callbackUrlScheme = callbackUrlScheme,
                    anonymous = false
                )
            )
        }.toMyBaseResultFlow(clientScope)

    /**
     * The number is supplied by the caller, so it is always validated.
     */
    fun startTopUpPaymentSomeoneElse(
        amount: Double,
        msisdn: String,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null
    ): MyBaseFlow<PaymentWebviewData> =
        flow {
            emit(
                paymentService.startTopUpPayment(
                    amount = amount,
                    msisdn = msisdn,
                    isSomeoneElse = true,
                    validateMsisdn = true,
                    language = language,
                    paymentMethod = paymentMethod,
                    callbackUrlScheme = callbackUrlScheme,
                    anonymous = false
                )
            )
        }.toMyBaseResultFlow(clientScope)

    /**
     * The payment is flagged as both someone else and anonymous, and the caller decides whether
     * the number is validated.
     */
    fun startTopUpPaymentAnonymously(
        amount: Double,
        msisdn: String,
        verifyMsisdn: Boolean,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null
    ): MyBaseFlow<PaymentWebviewData> =
        flow {
            emit(
                paymentService.startTopUpPayment(
                    amount = amount,
                    msisdn = msisdn,
                    isSomeoneElse = true,
                    validateMsisdn = verifyMsisdn,
                    language = language,
                    paymentMethod = paymentMethod,
                    callbackUrlScheme = callbackUrlScheme,
                    anonymous = true
                )
            )
        }.toMyBaseResultFlow(clientScope)

    /**
     * The redirect is handled synchronously. topupService is notified only when the type is
     * Accepted and a number was given; every type is returned unchanged.
     */
    fun handleWebviewRedirect(
        url: String,
        msisdn: String? = null
    ): PaymentRedirectType {
        val redirectType = paymentService.handleWebViewRedirect(url)

        if (redirectType == PaymentRedirectType.Accepted && msisdn != null) {
            topupService.onSuccessfulTopUp(msisdn)
        }

        return redirectType
    }

    /**
     * This public variant targets the active number and requires TOPUP_HISTORY in onStart. The
     * private overload below has no permission check and is the one used by the overview and promo
     * logic.
     */
    fun getTopUpHistory(
        policy: FetchPolicy = FetchPolicy.default
    ): MyBaseFlow<List<ReceivedTopUp>> =
        flow {
            emitAll(getTopUpHistory(policy, app.getActiveMsisdnOrThrow()))
        }
            .onStart {
                userRepository.activeUser!!.hasPermissionOrThrow(Permission.TOPUP_HISTORY)
            }
            .toMyBaseResultFlow(clientScope)

    private fun getTopUpHistory(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String
    ): Flow<List<ReceivedTopUp>> =
        topupService.getTopUpHistory(
            policy = policy,
            msisdn = msisdn
        )

    /**
     * This passes straight through to topupService and adds no permission check.
     */
    fun getRecentlyToppedUpMsisdns(): List<String> =
        topupService.getRecentlyToppedUpMsisdns()

    /**
     * Every early return leaves the flow empty, and onEmpty then emits an ineligible zero record.
     * So a successful collection yields exactly one value, eligible or not. An exception skips
     * onEmpty and fails the flow instead.
     */
    fun getFirstTopUpPromoData(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String? = null,
        verifyMsisdn: Boolean
    ): MyBaseFlow<FirstTopUpPromoData> =
        flow {
            // We emit nothing if the promo is disabled
            if (!remoteConfigDataSource.getBoolean(RemoteConfigKeys.FirstTopUpPromo.Enabled)) {
                return@flow
            }

            // When verifyMsisdn is false, the history and age checks are skipped, and the promo is
            // eligible whenever it is enabled in remote config.
            if (verifyMsisdn) {
                // We emit nothing if the user has already topped up before
                getTopUpHistory(
                    policy = policy,
                    msisdn = msisdn ?: app.getActiveMsisdnOrThrow()
                )
                    .firstOrNull()
                    ?.takeIf {
                        // Returns early when the first history list is non-empty or no list is
                        // available, so only a number with no top-ups continues.
                        it.isEmpty()
                    } ?: return@flow

                // We emit nothing if the subscription has been active
                // for more than a year (365 days).
                val activationDateTimestamp =
                    userRepository
                        .activeUser
                        ?.activationDate
                        ?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX") }
                        ?.takeIf {
                            // 31_536_000_000 ms is 365 × 86_400_000. A missing user, a missing
                            // date or a date that fails to parse also leads to the early return.
                            !it.isExpired(31_536_000_000L)
                        }
                        ?: return@flow
            }

            // Both values come from remote config. The data volume is stored both as its absolute
            // value and raw: a config value of -5.0 gives dataVolume 5.0 and rawDataVolume -5.0.
            val gigsAmount = remoteConfigDataSource.getDouble(RemoteConfigKeys.FirstTopUpPromo.DataVolume)
            val minimalTopUpAmount = remoteConfigDataSource.getDouble(RemoteConfigKeys.FirstTopUpPromo.MinimalTopUpAmount)
            emit(
                FirstTopUpPromoData(
                    isEligible = true,
                    dataVolume = abs(gigsAmount),
                    rawDataVolume = gigsAmount,
                    minTopUpAmount = minimalTopUpAmount
                )
            )
        }.onEmpty {
            // The fallback has all amounts set to zero, so callers can always check isEligible
            // instead of handling an empty flow.
            emit(
                FirstTopUpPromoData(
                    isEligible = false,
                    dataVolume = 0.0,
                    rawDataVolume = 0.0,
                    minTopUpAmount = 0.0
                )
            )
        }.toMyBaseResultFlow(clientScope)
}
