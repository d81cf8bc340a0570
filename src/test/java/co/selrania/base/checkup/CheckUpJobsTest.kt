package co.selrania.base.checkup

import android.content.Intent
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.MainActivity
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageLine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The out-of-bundle check-up from the app's start: its card on the usage overview opens the intro,
 * the story runs through its pages, and from there the user sets a limit and sees the overview,
 * reads the FAQ, or leaves the setting with unsaved changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class CheckUpJobsTest {

    /**
     * The same FromTheStart object serves every test, and stop is called after each one.
     */
    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    private lateinit var line: UsageLine

    /** A line with a limit of 10 euro (its plan offers 0, 10, 20 and 50), at the story's last page. */
    private fun throughTheStory(): MainActivity {
        val (username, lines) = start.customer {
            bundles += UsageBundle("data", "Data", "GB", 10.0)
            plan.outOfBundleLimits += listOf(0, 10, 20, 50)
            outOfBundleLimitEnabled = true
            outOfBundleLimit = 10
        }
        // single() fails if the customer got more than one line.
        this.line = lines.single()
        val main = start.startMain(username)
        start.tap(main, main.getString(R.string.usage_overview_outofbundlecheckup_card_cta))
        // The card's tap must land on the check-up destination before the intro's frames are
        // played.
        assertEquals(R.id.checkUpOutOfBundle, main.navController.currentDestination?.id)
        // The intro greets the user by name as it types out its title.
        start.frames(3_000, main)
        // The message lists everything shown, so a failing check prints the screen's text.
        assertTrue("${main.shown()}", "Ines " in main.shown())
        start.tap(main, main.getString(R.string.checkup_outofbundle_intro_button))
        // The story's three pages run through.
        start.frames(34_000, main)
        return main
    }

    /** The story's last page leads to the setting; [pick] is the tile picked (0, 10, 20, 50, no limit). */
    private fun pickInTheSetting(main: MainActivity, pick: Int) {
        // The last story page's button leads to the setting, and the settings button appearing
        // confirms the screen.
        start.tap(main, main.getString(R.string.checkup_outofbundle_withlimit_story_cta))
        assertTrue("${main.shown()}", main.getString(R.string.checkup_oob_settings_cta) in main.shown())
        // The tiles are drawn, not written: they are the untitled buttons below the top bar.
        val tiles = start.untitledButtons(main).filter { it.boundsInRoot.top > 64f }.sortedBy { it.boundsInRoot.left }
        start.tap(main, tiles[pick])
    }

    @Test
    fun aNewLimitIsSetThroughTheCheckUp() {
        val main = throughTheStory()
        // Tile 2 picks 20 in place of the current 10.
        pickInTheSetting(main, 2)
        start.tap(main, main.getString(R.string.checkup_oob_settings_cta))
        // The overview sums up the new limit; confirming it closes the check-up.
        val overview = main.shown()
        assertTrue("$overview", main.getString(R.string.checkup_outofbundle_overview_new_limit_X_perks) in overview)
        start.tap(main, main.getString(R.string.checkup_outofbundle_overview_cta))
        start.idle(4)
        // Tile 2 gave 20, and the limit is switched on.
        assertEquals(true to 20, line.outOfBundleLimitEnabled to line.outOfBundleLimit)
        assertEquals(R.id.usageOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun leavingTheSettingWithUnsavedChangesAsksFirst() {
        val main = throughTheStory()
        pickInTheSetting(main, 2)
        fun close() {
            Thread.sleep(350) // the close button takes one tap in 300 ms
            // The close button is the rightmost untitled button in the top bar, above 64.
            val closeButton = start.untitledButtons(main).filter { it.boundsInRoot.top < 64f }.maxBy { it.boundsInRoot.left }
            start.tap(main, closeButton)
        }
        // Continuing stays on the setting; confirming leaves the check-up with the limit as it was.
        close()
        // Continue dismisses the warning and keeps the picked tile unsaved.
        start.tap(main, main.getString(R.string.core_button_continue))
        assertEquals(R.id.checkUpOutOfBundle, main.navController.currentDestination?.id)
        assertTrue("${main.shown()}", main.getString(R.string.checkup_oob_settings_cta) in main.shown())
        close()
        start.tap(main, main.getString(R.string.checkup_outofbundle_warning_unsaved_changes_confirm_cta))
        start.idle(2)
        assertEquals(R.id.usageOverview, main.navController.currentDestination?.id)
        // The picked 20 was never saved, so the line keeps the 10 it was set up with.
        assertEquals(10, line.outOfBundleLimit)
    }

    @Test
    fun backOnTheOverviewAsksFirst() {
        val main = throughTheStory()
        pickInTheSetting(main, 2)
        start.tap(main, main.getString(R.string.checkup_oob_settings_cta))
        // Back asks as the close button does; confirming leaves the check-up with the limit as it was.
        main.onBackPressedDispatcher.onBackPressed()
        start.frames(500, main)
        start.tap(main, main.getString(R.string.checkup_outofbundle_warning_unsaved_changes_confirm_cta))
        start.idle(2)
        assertEquals(R.id.usageOverview, main.navController.currentDestination?.id)
        assertEquals(10, line.outOfBundleLimit)
    }

    @Test
    fun theFaqOpensAQuestionsPage() {
        val main = throughTheStory()
        start.tap(main, main.getString(R.string.checkup_outofbundle_story_faq_cta))
        start.tap(main, main.getString(R.string.checkup_outofbundle_faq_howmuchdata_title))
        // The FAQ entry starts an activity rather than navigating; nextStarted returns that
        // intent, and !! fails if nothing was started.
        val page = start.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW to main.getString(R.string.checkup_outofbundle_faq_howmuchdata_url), page.action to page.dataString)
    }
}
