/*
 * Checks that FirebaseService turns data collection on and off for the app, Analytics, Crashlytics
 * and Performance together, and that it writes the environment and the language as user
 * properties.
 */
package co.selrania.base.analytics

import co.selrania.base.data.models.customer.Language
import co.selrania.base.domain.models.Environment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.perf.ktx.performance
import org.junit.Assert.assertEquals
import org.junit.Test

class FirebaseServiceTest {
    private val service = FirebaseService()

    /**
     * The flags are read in a fixed order, so one list comparison covers all four products.
     */
    private fun collection() = listOf(
        Firebase.app.collectionDefaultEnabled,
        Firebase.analytics.collectionEnabled,
        Firebase.crashlytics.collectionEnabled,
        Firebase.performance.collectionEnabled,
    )

    @Test
    fun consentSwitchesCollectionForEveryFirebaseProduct() {
        // The test switches collection off first and then on, so each assertion sees a change
        // whatever the flags were at the start.
        service.setDataCollectionEnabled(false)
        assertEquals(listOf(false, false, false, false), collection())

        service.setDataCollectionEnabled(true)
        assertEquals(listOf(true, true, true, true), collection())
    }

    @Test
    fun userPropertiesCarryTheEnvironmentNameAndTheLanguageCode() {
        // The environment goes in by its enum name and the language by its lowercase code, under
        // the keys environment and app_lang.
        service.setUserProperties(Environment.UAT, Language.FR)

        assertEquals("UAT", Firebase.analytics.userProperties["environment"])
        assertEquals("fr", Firebase.analytics.userProperties["app_lang"])
    }
}
