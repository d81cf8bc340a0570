package co.selrania.base.more

import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.more.MainOnStandIn.application
import co.selrania.base.more.MainOnStandIn.openTab
import co.selrania.base.more.MainOnStandIn.rows
import co.selrania.base.more.MainOnStandIn.startMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More tab's jobs, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class MoreScreensTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theMoreTabListsItsSettings() {
        val main = startMain()
        main.openTab(R.id.moreOverview)
        val rows = main.rows().flatten()
        assertTrue(rows.toString(), application.getString(R.string.more_overview_personalinformation) in rows)
        assertTrue(rows.toString(), application.getString(R.string.more_overview_logout) in rows)
    }
}
