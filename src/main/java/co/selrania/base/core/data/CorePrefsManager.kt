package co.selrania.base.core.data

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import co.selrania.base.core.navigation.AppIntent
import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.data.boolean
import co.selrania.base.data.int
import co.selrania.base.data.long
import co.selrania.base.data.string
import co.selrania.base.data.stringSet
import co.selrania.base.data.models.customer.Language

/**
 * Every key below lives in this one file, so changing this name starts every setting over from its
 * default.
 */
private const val FILENAME_TERMS = "core_prefs"
/**
 * These key strings are what is saved on the device; renaming one leaves its old value unread.
 */
private const val KEY_TERMS_ACCEPTED = "has_accepted_terms"
private const val KEY_LANGUAGE_APP = "language_app"
private const val KEY_LANGUAGE_API = "language_api"
private const val KEY_SEEN_ONBOARDING_SCREENS = "seen_onboarding_screens"
private const val KEY_FEATUREALERTS_SHOWN = "featurealert_shown"
private const val KEY_INTENT_LASTCHOSEN = "intent_lastchosen"
private const val KEY_EMAILCOLLECTION_OVERLAY_COUNT = "emailcollection_overlay_count"
private const val KEY_EMAILCOLLECTION_OVERLAY_SEENTHISSESSION =
    "emailcollection_overlay_seenthissession"
private const val KEY_FEED_MESSAGEIDS_VIEWTRACKED = "feed_messageids_viewtracked"
private const val KEY_NIGHTMODE = "night_mode"
private const val KEY_LAST_VOICEMAIL_MESSAGES_TIMESTAMP = "last_voicemail_messages_timestamp"
private const val KEY_LAST_OUT_OF_BUNDLE_LIMIT = "last_out_of_bundle_limit"
private const val KEY_WAS_OUT_OF_BUNDLE_LIMIT_ENABLED = "was_out_of_bundle_limit_enabled"
private const val KEY_LAST_PLAN_MIGRATION_TIMESTAMP = "last_plan_migration_timestamp"
private const val KEY_PLAYSTORE_REVIEW_LAST_SEEN_TIMESTAMP = "playstore_review_last_seen_timestamp"

class CorePrefsManager(context: Context) : PreferenceManager(context, FILENAME_TERMS) {

    /**
     * Has terms and conditions been accepted
     */
    var hasTermsBeenAccepted by prefs.boolean(KEY_TERMS_ACCEPTED, false)

    /**
     * Language in which text is shown
     */
    var language by prefs.string(KEY_LANGUAGE_APP, Language.getDefault().value)

    /**
     * Language to be used in API calls
     */
    var apiLanguage by prefs.string(KEY_LANGUAGE_API, Language.getDefault().value)

    /**
     * Onboarding screens that have been seen
     */
    var seenOnboardingScreens by prefs.stringSet(KEY_SEEN_ONBOARDING_SCREENS)

    var featureAlertsShown by prefs.stringSet(KEY_FEATUREALERTS_SHOWN)

    /**
     * How many times the overlay for collecting email addresses has been shown
     */
    var emailCollectionOverlayCount by prefs.int(KEY_EMAILCOLLECTION_OVERLAY_COUNT)

    /**
     * Has this session seen the overlay for collecting email addresses
     */
    var emailCollectionOverlaySeenThisSession by prefs.boolean(KEY_EMAILCOLLECTION_OVERLAY_SEENTHISSESSION, false)

    var feedMessageIdsViewTracked by prefs.stringSet(KEY_FEED_MESSAGEIDS_VIEWTRACKED)

    var nightMode by prefs.int(KEY_NIGHTMODE, MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Defaults to -1 while nothing is stored, unlike the 0 default of the other timestamps.
     */
    var lastVoicemailMessagesTimestamp by prefs.long(KEY_LAST_VOICEMAIL_MESSAGES_TIMESTAMP, -1L)

    var lastOutOfBundleLimit by prefs.int(KEY_LAST_OUT_OF_BUNDLE_LIMIT, -1)

    var wasOutOfBundleLimitEnabled by prefs.boolean(
        KEY_WAS_OUT_OF_BUNDLE_LIMIT_ENABLED,
        false
    )

    var lastPlanMigrationTimestamp by prefs.long(KEY_LAST_PLAN_MIGRATION_TIMESTAMP, 0)

    var playStoreReviewLastSeenTimestamp
            by prefs.long(KEY_PLAYSTORE_REVIEW_LAST_SEEN_TIMESTAMP, 0)

    /**
     * Delegate the setter/getter to _lastChosenIntent instead
     */
    var lastChosenIntent: AppIntent
        get() = AppIntent.valueOf(_lastChosenIntent)
        set(value) {
            // Stored by enum name, so renaming an AppIntent constant makes valueOf in the getter
            // throw IllegalArgumentException for the saved name.
            _lastChosenIntent = value.name
        }

    /**
     * Get and set the lastChosen intent, stored by its enum name.
     */
    private var _lastChosenIntent by prefs.string(KEY_INTENT_LASTCHOSEN, "MobileOnboarding")

    /**
     * Function that is called whenever the app is launched
     */
    override fun onAppLaunch() {
        // Session-only state is kept in the same persisted file, so it has to be cleared on each
        // launch or it would carry over from the last run.
        emailCollectionOverlaySeenThisSession = false
        feedMessageIdsViewTracked = emptySet()
    }
}
