/*
 * Drives the app's data refresh at three points (cold launch, return to the foreground, and right
 * after sign-in) and reports progress through one state flow. Each sync method calls repositories
 * and managers in a fixed order and writes the state before and after its work. The launch path
 * merges the user-details chain with the contacts refresh, while the foreground path runs its
 * steps one after another. onAuthenticated builds on syncOnForeground and then fetches line and 5G
 * data for the primary user, checking that user's permissions before each call.
 */
package co.selrania.base.core.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import co.selrania.base.MyBaseApp
import co.selrania.base.analytics.FirebaseService
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.app.isAuthenticated
import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.dynamicimages.DynamicImageManager
import co.selrania.base.core.language.LanguageManager
import co.selrania.base.core.remoteconfig.MyBaseRemoteConfig
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.fiveg.FiveGStatus
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.FiveGDataProvider
import co.selrania.base.domain.dataproviders.MobileLineDataProvider
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase
import co.selrania.base.freedataday.FDDReminderScheduleUseCase
import co.selrania.base.freedataday.FddManager
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.maintenance.MaintenanceManager
import co.selrania.base.notifications.NotificationPermissionService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Responsible for coordinating data synchronization that needs to happen on first launch, after
 * authentication, or on resume from background.
 */
class DataSyncManager : KoinComponent {
    /**
     * Each dependency is resolved from Koin on first access, not when this class is constructed.
     */
    internal val context: Context by inject()
    internal val app: MyBaseApp by inject()
    internal val userRepo: UserRepository by inject()
    internal val remoteConfigDataSource: RemoteConfigDataSource by inject()
    internal val mobileLineDataProvider: MobileLineDataProvider by inject()
    internal val fiveGDataProvider: FiveGDataProvider by inject()
    internal val fddManager: FddManager by inject()
    internal val maintenanceManager: MaintenanceManager by inject()
    internal val appUpdateManager: MyBaseAppUpdateManager by inject()
    internal val contactsManager: ContactsManager by inject()
    internal val dynamicImageManager: DynamicImageManager by inject()
    internal val languageManager: LanguageManager by inject()
    internal val notificationPermissionService: NotificationPermissionService by inject()

    internal val fddReminderScheduleUseCase: FDDReminderScheduleUseCase by inject()
    internal val privacyManager: PrivacyManager by inject()
    internal val getEnvironmentUseCase: GetEnvironmentUseCase by inject()
    internal val firebaseService: FirebaseService by inject()
    internal val analyticsEnvironment: MyBaseAnalyticsEnvironment by inject()

    /**
     * Holds null until a sync method first assigns a state; launchSyncState is the read-only view
     * that observers collect.
     */
    internal val _launchSyncState = MutableStateFlow<State?>(null)
    val launchSyncState: StateFlow<State?> = _launchSyncState

    sealed class State {
        object Loading : State()
        object Ready : State()
        object Unauthenticated : State()
        object Error : State()
    }

    /**
     * The outage collector runs in its own scope built on a fresh Job, so it is not cancelled with
     * the caller and outlives this call. Every call starts another collector, and an error ends it
     * silently. Signed-out users get the analytics and contacts refresh without the user-details
     * chain, and the state goes straight to Unauthenticated without passing through Loading.
     */
    suspend fun syncOnLaunch() {
        // Outage updates are observed independently of the launch sync.
        MyBaseRemoteConfig.outageUpdateTimestamp
            .onEach { maintenanceManager.refresh() }
            .catch { }
            .launchIn(CoroutineScope(Job()))

        if (!app.isAuthenticated()) {
            analyticsEnvironment.update()
            ExceptionLogger.clearUserKeys()
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                contactsManager.refreshContacts()
            }
            _launchSyncState.value = State.Unauthenticated
            return
        }

        // Runs the user-details chain and the contacts refresh concurrently, and sets Ready only
        // once both finish without error. A failed user fetch falls back to the stored primary
        // user when there is one; without it, analytics and the 5G check are skipped. Errors from
        // the other steps skip Ready in onCompletion and end in Error through the downstream
        // catch.
        flowOf(
            userRepo.getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY).unwrap()
                .catch { userRepo.primaryUser?.let { emit(it) } }
                .onEach { analyticsEnvironment.update() }
                .flatMapConcat { syncSafelyFiveGEligibility(it) },
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
                flow<Unit> { contactsManager.refreshContacts() } else emptyFlow()
        ).flattenMerge()
            .onStart { _launchSyncState.value = State.Loading }
            .onCompletion { e -> if (e == null) _launchSyncState.value = State.Ready }
            .catch { _launchSyncState.value = State.Error }
            .collect()
    }
    /**
     * Emits exactly one NOT_ELIGIBLE, with no network call, for users without the eligibility
     * permission. For permitted users, a failed fetch or mapping is replaced by NOT_ELIGIBLE, so
     * that fetch cannot fail the launch chain or onAuthenticated.
     */
    private fun syncSafelyFiveGEligibility(primaryUser: UserInfo): Flow<FiveGStatus> =
        if (primaryUser.hasPermission(Permission.FIVE_G_CHECK_ELIGIBILITY)) {
            fiveGDataProvider.getEligibilityStatus(FetchPolicy.NETWORK_ONLY).unwrap()
                .map { it.status }
                .catch { emit(FiveGStatus.NOT_ELIGIBLE) }

        } else flowOf(FiveGStatus.NOT_ELIGIBLE)

    /**
     * Loading is set before any work, so observers see it for the whole sequence. The final state
     * depends on whether the app is authenticated once the steps finish; an exception from any
     * step propagates and leaves Loading in place.
     */
    suspend fun syncOnForeground() {
        _launchSyncState.value = State.Loading

        // supervisorScope suspends until the launched child finishes, so the user-details refresh
        // completes before the forced-update check below. Fetch errors are swallowed by the catch.
        supervisorScope {
            launch {
                userRepo.getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY).unwrap()
                    .catch { }
                    .collect()
            }
        }
        appUpdateManager.checkForcedUpdate()
        maintenanceManager.refresh()

        dynamicImageManager.refresh()
        notificationPermissionService.syncStatePrefsAndSystem()

        // fddManager.refresh runs only for authenticated users, after Ready is already published.
        if(app.isAuthenticated()) {
            _launchSyncState.value = State.Ready
            fddManager.refresh()
        } else {
            _launchSyncState.value = State.Unauthenticated
        }
    }

    /**
     * Runs the full foreground sync first, which already publishes Ready when authenticated, then
     * performs the extra post-sign-in fetches. Ready is written again at the end whatever state
     * syncOnForeground left.
     */
    suspend fun onAuthenticated() {
        syncOnForeground()

        // primaryUser is read after syncOnForeground has run; when it is null, both the line fetch
        // and the 5G check are skipped. Line-fetch errors are swallowed, and the results are
        // collected without being used here.
        userRepo.primaryUser?.let { primaryUser ->
            if (primaryUser.hasPermission(Permission.MOBILE_LINE_SWITCH)) {
                mobileLineDataProvider.getAvailableLines(FetchPolicy.NETWORK_ONLY).unwrap()
                    .catch { }
                    .collect()
            }

            // Collected only to run the eligibility request; the emitted status is not kept here.
            syncSafelyFiveGEligibility(primaryUser)
                .collect()

        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            contactsManager.refreshContacts()
        }

        // Copies the API language into LanguageManager only when every link in the chain is
        // non-null; otherwise the current language stays unchanged.
        userRepo.primaryUser?.apiLanguage?.value?.let {
            languageManager.apiLanguage = it
        }

        _launchSyncState.value = State.Ready
    }
}
