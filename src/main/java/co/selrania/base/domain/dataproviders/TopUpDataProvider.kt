/*
 * Serves top-up data and actions: the overview, checks on whether a number can be topped up,
 * eligible amounts, payment starts, redirect handling, history and first-top-up promo data. Each
 * public flow does its work only when collected and is wrapped by toMyBaseResultFlow on
 * clientScope, so the active msisdn and permissions are read at collection time. Promo data from
 * getFirstTopUpPromoData feeds both the eligible amounts and the overview. The private history
 * overload is shared by the history and promo paths.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.firstOrNull
import co.selrania.base.core.flow.getOrNull
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.payment.PaymentMethod
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.data.models.product.ProductBrand
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.product.ProductStatus
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.data.models.topup.ReceivedTopUp
import co.selrania.base.data.models.topup.TopUpOverview
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.PaymentRepository
import co.selrania.base.data.repositories.TopUpRepository
import co.selrania.base.data.repositories.UsageRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.storage.isExpired
import co.selrania.base.util.DateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlin.math.abs

private const val FIRST_TOP_UP_PROMO_VALIDITY_IN_MILLIS: Long = 1000L * 60 * 60 * 24 * 365
/**
 * With 5 history entries the overview shows the first 3 and sets hasTopUpHistory. With exactly 3
 * it shows all 3 and the flag stays false, because the flag needs more than 3.
 */
private const val THRESHOLD_TOPUPS_RECENT_AMOUNT = 3

/**
 * Every dependency defaults to the matching member of app, so only app must be passed, though any
 * of them can be supplied.
 */
class TopUpDataProvider(
    private val app: MyBaseApp,
    private val clientScope: CoroutineScope = app.target.clientScope,
    private val userRepository: UserRepository = app.repositories.user,
    private val usageRepository: UsageRepository = app.repositories.usage,
    private val topUpRepository: TopUpRepository = app.repositories.topUp,
    private val paymentRepository: PaymentRepository = app.repositories.payment,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource
) : IDataProvider {

    /**
     * Read from app on each access, so payment starts use the language app reports when their flow
     * is collected.
     */
    private val language: Language
        get() = app.language

    /**
     * The TOPUP_VIEW check runs in onStart, before the active msisdn is read. combine emits a
     * fresh overview whenever any of the four sources emits, once all four have emitted. Promo
     * data is always fetched cache-first, whatever policy is given.
     */
    fun getTopUpOverview(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<TopUpOverview> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()

        emitAll(
            combine(
                getEligibleTopUpAmounts(policy, msisdn, verifyMsisdn = true, includeFirstTopUpPromo = true).unwrap(),
                topUpRepository.getTopUpHistory(policy, msisdn).catch { emit(listOf()) },
                usageRepository.getUsage(policy, msisdn),
                getFirstTopUpPromoData(FetchPolicy.CACHE_ELSE_NETWORK, msisdn, verifyMsisdn = true).getOrNull()
            ) { eligibleTopUps, topUpHistory, usage, firstTopUpPromoData ->
                val hasHistoryPermission = userRepository.activeUser!!.hasPermission(Permission.TOPUP_HISTORY)

                // An ineligible promo is dropped to null, so the overview only ever carries a
                // promo that applies.
                TopUpOverview(
                    eligibleTopupAmounts = eligibleTopUps,
                    currentCredit = usage.credit!!,
                    creditExpirationTimestamp = usage.expiryDate,
                    recentTopUps = if (hasHistoryPermission) topUpHistory.take(THRESHOLD_TOPUPS_RECENT_AMOUNT) else listOf(),
                    hasTopUpHistory = hasHistoryPermission && topUpHistory.size > THRESHOLD_TOPUPS_RECENT_AMOUNT,
                    firstTopUpPromoData = firstTopUpPromoData?.takeIf { it.isEligible }
                )
            }
        )
    }
        .onStart { userRepository.activeUser!!.hasPermissionOrThrow(Permission.TOPUP_VIEW) }
        .toMyBaseResultFlow(clientScope)

    /**
     * The product details are checked in order: brand BASE, category PREPAID, status ACTIVE. The
     * first failing check throws its exception, and Unit is emitted only when all three pass.
     */
    fun canTopUpFor(msisdn: String): MyBaseFlow<Unit> = flow {
        val productDetails = paymentRepository.getProductDetails(msisdn.to04())

        if (productDetails.brand != ProductBrand.BASE) throw NonBASETopUpException
        if (productDetails.category != ProductCategory.PREPAID) throw NonPrePaidTopUpException
        if (productDetails.status != ProductStatus.ACTIVE) throw InActiveTopUpException
        emit(Unit)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Promo data is read once, from its first emission, before the available top-ups are
     * collected, so every later list is mapped with that same promo. Passing
     * includeFirstTopUpPromo = false skips the lookup and maps each top-up with null.
     */
    fun getEligibleTopUpAmounts(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String,
        verifyMsisdn: Boolean = true,
        includeFirstTopUpPromo: Boolean = true
    ): MyBaseFlow<List<EligibleTopUpAmount>> = flow {
        val firstTopUpPromoData = if (includeFirstTopUpPromo) {
            getFirstTopUpPromoData(policy, msisdn, verifyMsisdn).firstOrNull()?.takeIf { it.isEligible }
        } else null

        emitAll(
            topUpRepository.getAvailableTopUps(policy, msisdn, app.language, verifyMsisdn)
                .map {
                    it.map { topUp -> EligibleTopUpAmount.from(topUp, firstTopUpPromoData) }
                }
        )
    }
        .toMyBaseResultFlow(clientScope)

    /**
     * Tops up the active user's own number, sent with forSomeoneElse and verifyMsisdn both false.
     */
    fun startTopUpPaymentSelf(
        amount: Double,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        emit(
            paymentRepository.startTopUpPayment(
                amount,
                msisdn,
                forSomeoneElse = false,
                verifyMsisdn = false,
                language,
                paymentMethod,
                callbackUrlScheme,
                isAnonymous = false
            )
        )
    }
        .toMyBaseResultFlow(clientScope)

    /**
     * Pays for a caller-given number, which the repository is asked to verify.
     */
    fun startTopUpPaymentSomeoneElse(
        amount: Double,
        msisdn: String,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        emit(
            paymentRepository.startTopUpPayment(
                amount,
                msisdn,
                forSomeoneElse = true,
                verifyMsisdn = true,
                language,
                paymentMethod,
                callbackUrlScheme,
                isAnonymous = false
            )
        )
    }
        .toMyBaseResultFlow(clientScope)

    /**
     * Unlike the other two starts, here the caller decides whether the number is verified.
     */
    fun startTopUpPaymentAnonymously(
        amount: Double,
        msisdn: String,
        verifyMsisdn: Boolean,
        paymentMethod: PaymentMethod,
        callbackUrlScheme: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        emit(
            paymentRepository.startTopUpPayment(
                amount,
                msisdn,
                forSomeoneElse = true,
                verifyMsisdn,
                language,
                paymentMethod,
                callbackUrlScheme,
                isAnonymous = true
            )
        )
    }
        .toMyBaseResultFlow(clientScope)

    /**
     * Runs synchronously, not as a flow. A top-up is recorded only when the redirect is Accepted
     * and a msisdn was given. Any other redirect type, or null, is just returned.
     */
    fun handleWebviewRedirect(url: String, msisdn: String? = null): PaymentRedirectType? {
        val redirectType = paymentRepository.handleWebViewRedirect(url)
        if (redirectType == PaymentRedirectType.Accepted && msisdn != null) {
            topUpRepository.onSuccessfulTopUp(msisdn)
        }
        return redirectType
    }


    /**
     * TOPUP_HISTORY is checked in onStart, before the msisdn lookup. The overview reads history
     * without this check and only hides it.
     */
    fun getTopUpHistory(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<List<ReceivedTopUp>> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()

        emitAll(getTopUpHistory(policy, msisdn))
    }
        .onStart { userRepository.activeUser!!.hasPermissionOrThrow(Permission.TOPUP_HISTORY) }
        .toMyBaseResultFlow(clientScope)

    private fun getTopUpHistory(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<List<ReceivedTopUp>> {
        return topUpRepository.getTopUpHistory(policy, msisdn)
    }


    /**
     * A synchronous pass-through with no permission check and no active msisdn read.
     */
    fun getRecentlyToppedUpMsisdns(): List<String> = topUpRepository.getRecentlyToppedUpMsisdns()

    /**
     * Emits nothing when the remote config switch is off, and onEmpty then emits an ineligible
     * record with all values 0.0. With verifyMsisdn false, the history and activation checks are
     * skipped, so an enabled switch alone yields an eligible promo. The activation date always
     * comes from the active user, even when another msisdn is passed.
     */
    fun getFirstTopUpPromoData(
        policy: FetchPolicy = FetchPolicy.default,
        msisdn: String? = null,
        verifyMsisdn: Boolean
    ): MyBaseFlow<FirstTopUpPromoData> = flow {
        if (!remoteConfigDataSource.getBoolean(RemoteConfigKeys.FirstTopUpPromo.Enabled)) return@flow

        if (verifyMsisdn) {
            val msisdn = msisdn ?: app.getActiveMsisdnOrThrow()
            // The number counts as having no top-ups only when the first history emission is an
            // empty list. A history flow that emits nothing gives null, which ends without a
            // promo.
            val hasNoTopUps = getTopUpHistory(policy, msisdn).firstOrNull()?.isEmpty() == true
            if (hasNoTopUps) {
                val activationDateInMillis =
                    userRepository.activeUser?.activationDate?.let {
                        DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX")
                    }
                // A missing or unparseable activation date, or one that isExpired judges past
                // PROMO_VALIDITY_IN_MILLIS, ends the flow with no promo.
                if (activationDateInMillis == null || activationDateInMillis.isExpired(PROMO_VALIDITY_IN_MILLIS)) return@flow
            } else {
                return@flow
            }
        }

        // A configured volume of -500.0 gives dataVolume 500.0 and rawDataVolume -500.0, so only
        // the raw field keeps the sign.
        val dataVolumeInMB = remoteConfigDataSource.getDouble(RemoteConfigKeys.FirstTopUpPromo.DataVolume)
        val minimalTopUpAmount = remoteConfigDataSource.getDouble(RemoteConfigKeys.FirstTopUpPromo.MinimalTopUpAmount)

        emit(
            FirstTopUpPromoData(
                isEligible = true,
                dataVolume = abs(dataVolumeInMB),
                rawDataVolume = dataVolumeInMB,
                minTopUpAmount = minimalTopUpAmount
            )
        )
    }
        .onEmpty { emit(FirstTopUpPromoData(isEligible = false, 0.0, 0.0, 0.0)) }
        .toMyBaseResultFlow(clientScope)

    companion object {
        // One year (365 days) in milliseconds
        private const val PROMO_VALIDITY_IN_MILLIS = 31536000000L
    }
}
