/*
 * Checks that outage values published on the Firebase Remote Config instance reach
 * MyBaseRemoteConfig and then the MaintenanceManager built on a fresh MyBaseApp's outage
 * repository. Each step publishes, idles the main looper so the app's listener activates, and
 * calls `refresh` before reading the manager's flows. The outage update timestamp is also checked:
 * it must change only when an outage key changes, and never for other keys.
 */
package co.selrania.base.maintenance

import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.remoteconfig.MyBaseRemoteConfig
import co.selrania.base.data.models.remoteconfig.Outage
import co.selrania.base.MyBaseApp
import co.selrania.base.platform.AndroidTarget
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The maintenance job's rules: an outage set in the Remote Config console reaches the app in real
 * time, and the maintenance manager tells an ongoing outage (the maintenance screen) from an
 * upcoming one (a banner), with the app's own remote config behind MyBaseApp as its start joins it.
 */
@RunWith(RobolectricTestRunner::class)
class OutageTest {

    /**
     * The process-wide Remote Config instance. Values published on it stay in place until
     * published again, which is why the test starts by clearing the outage keys.
     */
    private val console = FirebaseRemoteConfig.getInstance()

    /** The console publishes; the app's listener activates on the main thread, as Task listeners run. */
    private fun publish(values: Map<String, String?>) {
        console.publish(values)
        // Without this idle, the listener's activation would not have run, and the reads that
        // follow would still see the previous values.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun manager(): MaintenanceManager {
        // Builds a new MyBaseApp on each call, so the manager reads the outage repository of an
        // app created after the keys were cleared.
        val app = MyBaseApp(false, AndroidTarget(RuntimeEnvironment.getApplication()), MyBaseRemoteConfig, RuntimeFeatureFlagsRepository)
        return MaintenanceManager(app.repositories.outages)
    }

    @Test
    fun anOutageSetInTheConsoleIsOngoingOrUpcomingByItsStatus() = runBlocking {
        // A null value removes the key, so no outage left over from earlier work can make the
        // first assertion fail.
        publish(mapOf("outage_enabled" to null, "outage_status" to null, "outage_title" to null))
        val manager = manager()
        assertNull(manager.ongoingOutage.first())

        val before = MyBaseRemoteConfig.outageUpdateTimestamp.value
        // A couple of milliseconds pass before the publish, so a timestamp taken from the clock
        // during the update cannot equal `before`.
        Thread.sleep(2)
        publish(mapOf("outage_enabled" to "true", "outage_status" to "ongoing", "outage_title" to "Works tonight"))
        assertNotEquals("an outage key changed: its observers are woken", before, MyBaseRemoteConfig.outageUpdateTimestamp.value)
        // The manager's flows are read only after `refresh`, which picks up the newly activated
        // values.
        manager.refresh()
        val ongoing = manager.ongoingOutage.first()!!
        assertEquals(Outage.Status.Ongoing, ongoing.status)
        assertEquals("Works tonight", ongoing.title)
        assertNull(manager.upcomingOutage.first())

        // Only the status is published here. The enabled flag and the title keep their earlier
        // values, so the same titled outage moves from ongoing to upcoming.
        publish(mapOf("outage_status" to "upcoming"))
        manager.refresh()
        assertNull(manager.ongoingOutage.first())
        assertEquals("Works tonight", manager.upcomingOutage.first()!!.title)

        val afterOutage = MyBaseRemoteConfig.outageUpdateTimestamp.value
        // A key outside the outage set, used to check that the timestamp stays put.
        publish(mapOf("first_topup_promo_enabled" to "false"))
        assertEquals("a key that is no outage's wakes nobody", afterOutage, MyBaseRemoteConfig.outageUpdateTimestamp.value)

        // With the outage disabled, it disappears even though its status is still upcoming.
        publish(mapOf("outage_enabled" to "false"))
        manager.refresh()
        assertNull(manager.upcomingOutage.first())
    }
}
