/*
 * Exercises the shared co.selrania.android services through their public entry points. It covers
 * Translations.translate with its globals map, UriBuilder together with the in-memory
 * LoggingService it writes to, and a CoreAnalyticsEnvironment whose Adobe Experience Platform
 * tracker reports into MobileCore. Translations.globals is shared process-wide, so the test that
 * adds a key removes it again in a finally block. The log is fetched from ServiceProvider, so it
 * holds the lines written during the UriBuilder calls made just before.
 */
package co.selrania.base.ui

import android.net.Uri
import co.selrania.android.analytics.CoreAnalyticsEnvironment
import co.selrania.android.analytics.Tracker
import co.selrania.android.analytics.adobeexperienceplatform.AdobeExperiencePlatformAnalytics
import co.selrania.android.application.util.Translations
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.InMemoryLoggingService
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.android.utils.uri.UriBuilder
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared services of co.selrania.android: translations, uris and their log, the analytics tracker. */
@RunWith(RobolectricTestRunner::class)
class SharedServicesTest {

    @Test
    fun translationsFillPlaceholdersInOneOrTwoBracesWithCallSitePairsBeforeGlobals() {
        // Both {{ name }}, with its inner spaces, and {name} are filled from the same pair.
        assertEquals("Hi Ann, Ann!", Translations.translate("Hi {{ name }}, {name}!", "name" to "Ann"))
        Translations.globals["company"] = "Acme"
        try {
            assertEquals("Welcome to Acme", Translations.translate("Welcome to {company}"))
            // A pair given at the call overrides a global that has the same key.
            assertEquals("Welcome to Other", Translations.translate("Welcome to {company}", "company" to "Other"))
            // A placeholder with no value at the call or in the globals is left as written.
            assertEquals("No {placeholder} here", Translations.translate("No {placeholder} here"))
        } finally {
            // The key is removed in finally, so a failing assertion does not leave the global
            // behind for other tests.
            Translations.globals.remove("company")
        }
    }

    @Test
    fun translationsInsertValuesAsTheyAre() {
        // The value "$5" is inserted literally and is not read as a replacement pattern.
        assertEquals("Top up $5 for Ann", Translations.translate("Top up {amount} for {{ name }}", "amount" to "$5", "name" to "Ann"))
    }

    @Test
    fun uriBuilderRebuildsAUriAndLogsItsChangesToTheInMemoryLog() {
        val uri = UriBuilder(Uri.parse("app://home/detail?a=1"))
            .setScheme("app")
            .setParam("b", "2")
            .removeParam("a")
            .setFragment("top")
            .build()
        // Param a is removed, b is added, and the fragment follows the query.
        assertEquals("app://home/detail?b=2#top", uri.toString())
        // Built from only a scheme and a host, the uri yields just the authority, and the build
        // writes the null-parameters line checked below.
        assertEquals("app://home", UriBuilder("app", "home").build().toString())

        // The cast expects the registered LoggingService to be an InMemoryLoggingService; any
        // other registration fails here with ClassCastException.
        val log = ServiceProvider[LoggingService::class.java] as InMemoryLoggingService
        assertTrue(log.logs.containsAll(listOf("Adding key : b", "Removed key : a", "Building a uri with null parameters ...")))
        log.log("tag", IllegalStateException("broken"))
        // Logging an exception stores its string form, which starts with the class name and then
        // the message.
        assertTrue(log.logs.last().startsWith("java.lang.IllegalStateException: broken"))
    }

    @Test
    fun trackerLoadsOnceOnFirstLookupAndSendsStatesWithTheGlobals() {
        val app = RuntimeEnvironment.getApplication()
        val environment = object : CoreAnalyticsEnvironment(app, "key") {
            init {
                // Replacing mTrackers in init makes "aep" the only tracker this environment can
                // hand out.
                mTrackers = hashMapOf<String, Tracker>("aep" to AdobeExperiencePlatformAnalytics(app, false))
            }

            override fun beforeLoad(id: String, tracker: Tracker) {
                // beforeLoad sets the app id before the tracker loads, which is why
                // MobileCore.appId is already "app-id" right after the first lookup.
                tracker.setConfigProperty(AdobeExperiencePlatformAnalytics.KEY_CONFIG_APP_ID, "app-id")
            }
        }
        val tracker = environment.getTracker("aep")
        assertEquals("app-id", MobileCore.appId)
        val extensions = MobileCore.registeredExtensions.size
        assertTrue(MobileCore.registeredExtensions.contains(Lifecycle.EXTENSION))
        assertEquals(tracker, environment.getTracker("aep"))
        // A second lookup returns the same tracker and registers no more extensions, which shows
        // the load ran only once.
        assertEquals(extensions, MobileCore.registeredExtensions.size)

        tracker.setVariable("language", "nl")
        tracker.track("state", mutableMapOf("state_title" to "app/usage", "page" to "usage"))
        tracker.track("action", mutableMapOf("action_title" to "tap", "language" to "fr"))
        // The state gets the global language "nl" alongside its own page field. Its state_title
        // becomes the tracked name and is left out of the map.
        assertEquals("app/usage" to mapOf("page" to "usage", "language" to "nl"), MobileCore.trackedStates.last())
        // The action's own language "fr" wins over the global one, and action_title becomes the
        // tracked name.
        assertEquals("tap" to mapOf("language" to "fr"), MobileCore.trackedActions.last())
    }
}
