/*
 * Decides which first-use onboarding screen and which feature alert to show, and remembers past
 * decisions in CorePrefsManager. getOnboardingForDestination picks an unseen onboarding screen for
 * a destination, but holds it back while the first top-up promo alert is displayable.
 * refreshFeatureAlertsToDisplay publishes the alert to show through featureAlertState. Eligibility
 * combines seen state from preferences, user permissions and data from the voicemail, usage-limit
 * and top-up providers. The local voicemail alert takes precedence over the single active remote
 * alert.
 */
package co.selrania.base.onboarding

import co.selrania.base.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.unwrapFirstOrNull
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.UsageLimitType
import co.selrania.base.data.repositories.ActiveBannerRepository
import co.selrania.base.data.repositories.RemoteFeatureAlert
import co.selrania.base.domain.dataproviders.TopUpDataProvider
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.domain.dataproviders.VoicemailDataProvider
import co.selrania.base.domain.usecases.authentication.earlylogin.ActivationNotRequired
import co.selrania.base.domain.usecases.authentication.earlylogin.EarlyLoginState
import co.selrania.base.domain.usecases.authentication.earlylogin.GetEarlyLoginStateUseCase
import co.selrania.base.util.DateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Also used by isConflictingWithFeatureAnnouncement to recognise the usage and top-up
 * destinations.
 */
internal val usageOverview = FirstUseScreenData(
    OnboardingScreenIds.USAGE_OVERVIEW,
    R.id.usageOverview,
    R.string.onboarding_firstuse_usage_title,
    R.string.onboarding_firstuse_usage_body
)

internal val invoicesOverview = FirstUseScreenData(
    OnboardingScreenIds.INVOICE_OVERVIEW,
    R.id.invoicesOverview,
    R.string.onboarding_firstuse_invoices_title,
    R.string.onboarding_firstuse_invoices_body
)

internal val topupOverview = FirstUseScreenData(
    OnboardingScreenIds.TOPUP_OVERVIEW,
    R.id.topUpOverview,
    R.string.onboarding_firstuse_topup_title,
    R.string.onboarding_firstuse_topup_body
)

internal val planOverview = FirstUseScreenData(
    OnboardingScreenIds.PLAN_OVERVIEW,
    R.id.planOverview,
    R.string.onboarding_firstuse_plan_title,
    R.string.onboarding_firstuse_plan_body
)

internal val supportOverview = FirstUseScreenData(
    OnboardingScreenIds.SUPPORT_OVERVIEW,
    R.id.supportOverview,
    R.string.onboarding_firstuse_support_title,
    R.string.onboarding_firstuse_support_body
)

internal val moreOverview = FirstUseScreenData(
    OnboardingScreenIds.MORE_OVERVIEW,
    R.id.moreOverview,
    R.string.onboarding_firstuse_more_title,
    R.string.onboarding_firstuse_more_body
)

class OnboardingViewModel(
    private val prefsManager: CorePrefsManager,
    private val userPermissionChecker: UserPermissionChecker,
    private val voicemailDataProvider: VoicemailDataProvider,
    private val usageLimitsDataProvider: UsageLimitsDataProvider,
    private val topUpDataProvider: TopUpDataProvider,
    private val activeBannerRepository: ActiveBannerRepository,
    private val getEarlyLoginStateUseCase: GetEarlyLoginStateUseCase,
) : ViewModel() {

    // Every entry has a distinct trigger destination, so at most one entry matches a given
    // destination.
    private val firstUseList = listOf(
        usageOverview,
        invoicesOverview,
        topupOverview,
        planOverview,
        supportOverview,
        moreOverview,
    )

    // Resolved once per view model, on first use. An active banner other than None is matched
    // against the remote alert ids ignoring letter case. first throws NoSuchElementException when
    // no remote alert has that id, and a later change of the banner is not picked up.
    private val activeRemoteFeatureAlert by lazy {
        activeBannerRepository.activeBanner?.takeIf {
            it != RemoteFeatureAlert.None
        }?.let { activeAlert ->
            remoteFeaturesAlert.first { activeAlert.value.equals(it.id, true) }
        }
    }

    private val remoteFeaturesAlert by lazy {
        listOf<FeatureAlert>(
            FeatureAlert.Remote.FirstTopUpPromoAnnouncement,
            FeatureAlert.Remote.BudgetCappingAnnouncement,
            FeatureAlert.Remote.VoicemailMessagesAnnouncement,
            FeatureAlert.Remote.DarkTheme,
        )
    }

    // Starts Idle and later holds either Success with the alert to show or Idle when none applies;
    // featureAlertState exposes the same flow read-only.
    private val _featureAlertState by lazy { MutableStateFlow<GenericState<FeatureAlert>>(GenericState.Idle()) }
    val featureAlertState: StateFlow<GenericState<FeatureAlert>> by lazy { _featureAlertState }

    // Because && short-circuits, the conflict check, which can reach the network, runs only for a
    // screen not seen yet. Null means there is nothing to show.
    suspend fun getOnboardingForDestination(destinationId: Int): FirstUseScreenData? =
        firstUseList.filter { it.triggerDestinationId == destinationId }
            .firstOrNull { !isOnboardingScreenSeen(id = it.id) && !isConflictingWithFeatureAnnouncement(it.triggerDestinationId) }

    fun isOnboardingScreenSeen(id: String): Boolean = prefsManager.seenOnboardingScreens.contains(id)

    fun setOnboardingScreenSeen(id: String) {
        prefsManager.seenOnboardingScreens += id
    }

    /**
     * This function adds exceptions for onboarding screens that coincide with feature alerts.
     * An onboarding screen is held back while a feature alert for the same destination can be displayed,
     * so both are not shown at the same time. The alert is displayed first and the onboarding page on a later visit.
     */
    private suspend fun isConflictingWithFeatureAnnouncement(destinationId: Int): Boolean {
        // Example: on the usage overview, when FirstTopUpPromoAnnouncement is active, unseen and
        // eligible, the usage onboarding is withheld. The top-up overview also rechecks promo
        // eligibility. No other alert or destination ever conflicts.
        return when (destinationId) {
            usageOverview.triggerDestinationId ->
                (activeRemoteFeatureAlert).takeIfCanBeDisplayed() == FeatureAlert.Remote.FirstTopUpPromoAnnouncement

            topupOverview.triggerDestinationId ->
                (activeRemoteFeatureAlert).takeIfCanBeDisplayed() == FeatureAlert.Remote.FirstTopUpPromoAnnouncement &&
                    isEligibleForFirstTopUpPromo()

            else -> false
        }
    }

    // Null in gives null out. Otherwise each type is routed to its own shouldBeDisplayed;
    // DarkTheme and VoicemailMessagesAnnouncement fall back to the generic seen check.
    private suspend fun FeatureAlert?.takeIfCanBeDisplayed(): FeatureAlert? {
        if (this == null) return null
        val canBeDisplayed = when (this) {
            is FeatureAlert.Remote.DarkTheme -> this.shouldBeDisplayed()
            is FeatureAlert.Remote.VoicemailMessagesAnnouncement -> this.shouldBeDisplayed()
            is FeatureAlert.Local.VoicemailMessages -> this.shouldBeDisplayed()
            is FeatureAlert.Remote.BudgetCappingAnnouncement -> this.shouldBeDisplayed()
            is FeatureAlert.Remote.FirstTopUpPromoAnnouncement -> this.shouldBeDisplayed()
        }

        return takeIf { canBeDisplayed }
    }

    // A null eligibility result counts as not eligible.
    private suspend fun FeatureAlert.Remote.BudgetCappingAnnouncement.shouldBeDisplayed(): Boolean {
        return !hasAlreadyBeenDisplayed(this) &&
            userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW) &&
            usageLimitsDataProvider.isEligible(UsageLimitType.OUT_OF_BUNDLE).unwrapFirstOrNull() == true
    }

    private suspend fun FeatureAlert.Remote.FirstTopUpPromoAnnouncement.shouldBeDisplayed() =
        !hasAlreadyBeenDisplayed(this) && isEligibleForFirstTopUpPromo()

    // NETWORK_ONLY means every check queries the server; a missing result or a null isEligible
    // counts as not eligible.
    private suspend fun isEligibleForFirstTopUpPromo() =
        userPermissionChecker.hasPermissions(Permission.TOPUP_VIEW) &&
            topUpDataProvider.getFirstTopUpPromoData(policy = FetchPolicy.NETWORK_ONLY, verifyMsisdn = true)
                .unwrapFirstOrNull()?.isEligible == true

    // There is no seen-id check: the alert comes back whenever an unplayed message is newer than
    // the stored timestamp. Example: with 1000 stored, an unplayed message sent at 1500 gives
    // true; after setFeatureAlertSeen at 2000 that message no longer qualifies. A null
    // isPrimaryLine counts as false.
    private suspend fun FeatureAlert.Local.VoicemailMessages.shouldBeDisplayed(): Boolean = try {
        userPermissionChecker.isPrimaryLine() == true &&
            userPermissionChecker.hasPermissions(Permission.VOICEMAIL_VIEW) &&
            voicemailDataProvider
                .getMessages(FetchPolicy.CACHE_ELSE_NETWORK)
                .unwrap()
                .map { messages ->
                    messages.any { !it.played && it.sendTimestamp > prefsManager.lastVoicemailMessagesTimestamp }
                }
                .last()
    } catch (throwable: Throwable) {
        // Any failure, including last throwing on an empty flow, hides the alert instead of
        // propagating.
        ExceptionLogger.logException(throwable)
        false
    }

    private fun FeatureAlert.shouldBeDisplayed(): Boolean = !hasAlreadyBeenDisplayed(this)

    fun hasAlreadyBeenDisplayed(
        featureAlert: FeatureAlert,
    ): Boolean = prefsManager.featureAlertsShown.contains(featureAlert.id)

    fun setFeatureAlertSeen(featureAlert: FeatureAlert) {
        // The local voicemail alert stores the current time instead of its id, so it can return
        // for newer messages. Every other alert is recorded by id and stays hidden.
        if (featureAlert is FeatureAlert.Local.VoicemailMessages) {
            prefsManager.lastVoicemailMessagesTimestamp = DateTime.currentTimeMillis
        } else {
            prefsManager.featureAlertsShown += featureAlert.id
        }
    }

    // Any exception is logged and replaced with ActivationNotRequired, so the caller always gets a
    // state.
    suspend fun getEarlyLoginState(): EarlyLoginState = try {
        getEarlyLoginStateUseCase.execute(fetchPolicy = FetchPolicy.NETWORK_ELSE_CACHE)
    } catch (exception: Exception) {
        ExceptionLogger.logException(exception)
        ActivationNotRequired
    }

    fun refreshFeatureAlertsToDisplay() {
        // Each call launches a new collection in viewModelScope, which waits 500 ms before the
        // checks start and is cancelled when the view model is cleared.
        flow {
            // When the local voicemail alert applies, the remote alert is not evaluated at all.
            if (FeatureAlert.Local.VoicemailMessages.shouldBeDisplayed()) {
                emit(FeatureAlert.Local.VoicemailMessages)
                return@flow
            }

            // Non-null only when the active remote alert passes its display check; the let then
            // yields that cached alert itself.
            val announcementToDisplay = activeRemoteFeatureAlert
                ?.takeIfCanBeDisplayed()
                ?.let { activeRemoteFeatureAlert }

            if (announcementToDisplay != null) {
                emit(activeRemoteFeatureAlert)
            } else {
                // Null becomes Idle in the state, which clears any alert published earlier.
                emit(null)
            }
        }.onStart { delay(500) }
            .onEach { alert ->
                _featureAlertState.value = alert?.let { GenericState.Success(alert) } ?: GenericState.Idle()
            }
            .catch { throwable ->
                _featureAlertState.value = GenericState.Idle()
                // A failure in any check resets the state to Idle before being logged, so no alert
                // is shown.
                ExceptionLogger.logException(throwable)
            }
            .launchIn(viewModelScope)
    }
}
