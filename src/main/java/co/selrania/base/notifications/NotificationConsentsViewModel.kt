package co.selrania.base.notifications

import androidx.lifecycle.ViewModel
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.util.unwrapFirstOrNull
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.domain.dataproviders.NotificationsDataProvider
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.overlay.OverlayManager
import co.selrania.base.overlay.OverlayType

/**
 * A [ViewModel] that checks if the user should be asked for consent on a specific notification
 *
 * @property corePrefsManager [CorePrefsManager] used to persist basic preferences
 * @property notificationPrefsManager The [NotificationPrefsManager] used to persist notification preferences
 * @property notificationsDataProvider [NotificationsDataProvider] that provides the [NotificationCategory] status
 * @property notificationPermissionService [NotificationPermissionService]
 */
class NotificationConsentsViewModel(
    private val corePrefsManager: CorePrefsManager,
    private val notificationPrefsManager: NotificationPrefsManager,
    private val notificationsDataProvider: NotificationsDataProvider,
    private val notificationPermissionService: NotificationPermissionService
) : ViewModel(), OverlayManager<OverlayType.NotificationConsent> {

    /**
     * Method to verify if the Notification Consent Overlay should be shown
     *
     * @param type the overlay type holding the [NotificationCategory] to check
     * @return `true` if the overlay should be shown, `false` otherwise
     */
    override suspend fun shouldShowOverlay(type: OverlayType.NotificationConsent): Boolean {
        // The overlay always requires onboarding and asks only once, so after any answer (given or
        // declined) it never shows again for that category.
        return shouldAskConsentFor(type.category, true, true)
    }

    /**
     * Method to verify if the Notification Consent Overlay should be shown
     *
     * @param notificationCategory the [NotificationCategory] for which the overlay is checked
     * @param checkFirstUse if `true`, checks if the user has gone through the onboarding screens
     * @param askOnlyOnce if `true` the overlay is shown only the first time
     * @return `true` if the overlay should be shown, `false` otherwise
     */
    suspend fun shouldAskConsentFor(
        notificationCategory: NotificationCategory,
        checkFirstUse: Boolean = true,
        askOnlyOnce: Boolean = false
    ): Boolean {
        // A category that maps to false here is never prompted for. The `when` has no else branch,
        // so each new category needs its own branch.
        return when (notificationCategory) {
            NotificationCategory.General -> false
            NotificationCategory.FreeDataDayReminder -> shouldAskConsentForFddReminder(checkFirstUse, askOnlyOnce)
        }
    }

    /**
     * Local method (note the private modifier) to verify if the consent should be requested for
     * [NotificationCategory.FreeDataDayReminder]
     *
     * @param checkFirstUse if `true`, checks if the user has gone through the onboarding screens
     * @param askOnlyOnce if `true`, checks if the user has been already asked for consent on this
     * notification
     * @return `true` if the overlay should be shown, `false` otherwise
     */
    private suspend fun shouldAskConsentForFddReminder(checkFirstUse: Boolean, askOnlyOnce: Boolean): Boolean {
        // A missing eligibility result counts as not eligible and yields false.
        val notificationCategory = NotificationCategory.FreeDataDayReminder

        val consentGiven = hasConsentBeenGiven(notificationCategory)
        val consentRequeste = hasConsentBeenRequested(notificationCategory)
        // All three checks must hold. If consent was given but the feature flag, the system
        // setting or the runtime permission is off, this falls through, so the user can be asked
        // again unless askOnlyOnce is set.
        if (consentRequeste && consentGiven && areNotificationsAllowed()) {
            // consent given and preference is already true, so we don't need to ask again
            return false
        } else if (askOnlyOnce && consentRequeste) {
            // Consent was already requested and we should ask only once, no need to ask again
            return false
        }

        // Onboarding counts as done only once some screen other than "welcome-v2" is recorded. An
        // empty set gives false.
        val hasDoneOnboarding = corePrefsManager.seenOnboardingScreens.any { it != "welcome-v2" }
        // With checkFirstUse false, the onboarding gate is skipped.
        if (checkFirstUse && !hasDoneOnboarding) {
            // Onboarding not completed, no need to ask
            return false
        }

        // Check if requirements are met for this notification to be requested
        return notificationsDataProvider.getEligibilityStatus(notificationCategory).unwrapFirstOrNull() ?: false
    }

    /**
     * Method to know if the user has given the consent to receive a specific notification
     *
     * @param category of the notification we're interested in
     * @return `true` if the consent was given, `false` otherwise
     */
    private fun hasConsentBeenGiven(category: NotificationCategory): Boolean =
        notificationPrefsManager.notificationConsents.contains(category.id)


    /**
     * The requested set records any answer, whether accepted or declined.
     */
    private fun hasConsentBeenRequested(category: NotificationCategory): Boolean =
        notificationPrefsManager.notificationConsentsRequested.contains(category.id)


    /**
     * Method called when the consent is given
     *
     * @param notificationCategory that has been accepted
     */
    fun onConsentGiven(notificationCategory: NotificationCategory) {
        // Recording the request as well stops askOnlyOnce callers from prompting again. The sets
        // are reassigned as new sets, so the write goes through the preference setter. Adding an
        // id twice changes nothing.
        notificationPrefsManager.notificationConsentsRequested += notificationCategory.id
        notificationPrefsManager.notificationConsents += notificationCategory.id
    }

    /**
     * Method called when the consent has been declined
     *
     * @param notificationCategory that has been declined
     */
    fun onConsentDeclined(notificationCategory: NotificationCategory) {
        // Declining keeps the "requested" mark but drops any earlier consent. Removing an id that
        // is absent leaves the set unchanged.
        notificationPrefsManager.notificationConsentsRequested += notificationCategory.id
        notificationPrefsManager.notificationConsents -= notificationCategory.id
    }

    /**
     * Check if the notifications feature is enabled, notifications have been enabled from the
     * system settings and the runtime permission is granted
     *
     * @return `true` if the feature flag, the system settings and the runtime permission
     * all allow notifications, `false` otherwise
     */
    private fun areNotificationsAllowed(): Boolean =
        RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Notifications) &&
                notificationPermissionService.areNotificationsEnabled &&
                notificationPermissionService.isPermissionGranted
}
