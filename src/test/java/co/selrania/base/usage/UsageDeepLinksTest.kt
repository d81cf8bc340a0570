package co.selrania.base.usage

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import co.selrania.base.R
import co.selrania.base.core.navigation.MyBaseUris
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The links into the usage overview, the inbox and the check-up, as the main navigation graph takes them. */
@RunWith(RobolectricTestRunner::class)
class UsageDeepLinksTest {

    /** Stands in for the fragment navigator: enters the graph's screens without building them. */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        /**
         * The graph's fragment destinations are inflated as plain NavDestinations of this
         * navigator.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells the controller the navigation happened, which makes it
         * the current destination.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    @Test
    fun linksOpenTheirScreens() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        // The navigator must be registered before setGraph, because inflating the graph needs a
        // navigator named "fragment".
        nav.navigatorProvider.addNavigator(Screens())
        nav.setGraph(R.navigation.main_nav_graph)
        mapOf(
            MyBaseUris.USAGE_OVERVIEW to R.id.usageOverview,
            MyBaseUris.INBOX to R.id.inboxMessages,
            "base-app://checkupOOB" to R.id.checkUpOutOfBundle,
        ).forEach { (link, screen) ->
            nav.navigate(NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build())
            // The link is the failure message, which names the URI that went to the wrong screen.
            assertEquals(link, screen, nav.currentDestination!!.id)
        }
    }
}
