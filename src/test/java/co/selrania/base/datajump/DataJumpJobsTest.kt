/*
 * Starts the app through FromTheStart with a customer whose line has a 20 euro budget and 5 euro
 * carried over, a plan spec with a data rate cost, and remote values that bound the share at 10
 * and 50 percent. With Choreographer frames paused, the test idles until MainActivity reaches the
 * data-jump animation and moves the clock on 8 s so the animation plays out. It then checks that
 * the shown text holds the data amount and taps continue to reach the usage overview.
 */
package co.selrania.base.datajump

import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageBundle
import co.selrania.standin.repositories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The one-time data bonus from the app's start: MainActivity's overlay check opens the animation for a
 * line whose carry-over lies within the configured share of its budget, and the user goes on to the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class DataJumpJobsTest {

    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    @Test
    fun theBonusAnimationOpensAtTheStart() {
        // 5 of a 20 euro budget carried over (25 %, within 10-50 %); at 0.01 euro a MB that is 512 MB.
        val (username, lines) = start.customer {
            bundles += UsageBundle("monetary", "Budget", "EUR", 20.0)
            carryOver += UsageBundle("monetary", "Carried over", "EUR", 5.0)
        }
        // single() fails if the customer got more than one line.
        val msisdn = lines.single().msisdn
        // The spec id is built from the msisdn so it is unique on the shared server; dataRateCost
        // is the per-MB price used in the amount above.
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Flex", "Post-Paid Mobile", dataRateCost = "0.01")
        start.server.repositories.specs[spec.id] = spec
        start.server.repositories.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        // These values are published before the start, so the overlay check reads these bounds.
        start.publish(mapOf("datajump_min_percentage" to "10", "datajump_max_percentage" to "50"))
        // The animation runs for as long as it shows: frames come only as the test moves the clock on
        // (else each frame moves it on itself, and the launch's idling never ends).
        ShadowChoreographer.setPaused(true)
        val main = start.startMain(username)
        // idleUntil returns false if the destination never comes, which fails the assertion.
        assertTrue(start.idleUntil { main.navController.currentDestination?.id == R.id.dataJumpAnimation })

        // The title types out, the circle grows and the buttons show; continuing goes on to the app.
        start.frames(8_000, main)
        // The test passes if any shown text contains 512.
        assertTrue("${main.shown()}", main.shown().any { "512" in it })
        start.tapCompose(main, main.getString(R.string.datajumpexperience_overview_continue_button))
        // Continue leaves the animation for the usage overview.
        assertEquals(R.id.usageOverview, main.navController.currentDestination?.id)
    }
}
