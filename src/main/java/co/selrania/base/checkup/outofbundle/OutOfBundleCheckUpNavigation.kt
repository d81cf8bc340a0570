/*
 * Builds the Compose navigation graph for the out-of-bundle checkup, starting at the intro screen
 * and registering five screens on one NavHost. The usual path is Intro, then Story, then Setting,
 * then Overview, with Faq reachable from Story and Overview able to reopen Story. A single
 * dataHolder is passed into the screens as shared state: Intro stores the loaded checkup data
 * there, Setting writes the chosen limit, and Overview receives the holder. closeCheckUp is given
 * to every screen except Faq, while onLimitChanged reaches only Overview.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import co.selrania.base.checkup.outofbundle.entry.OutOfBundleCheckUpIntro
import co.selrania.base.checkup.outofbundle.setting.OutOfBundleCheckUpSetting
import co.selrania.base.checkup.outofbundle.stories.OutOfBundleCheckUpStory

@Composable
fun OutOfBundleCheckUpNavigation(
    onLimitChanged: () -> Unit,
    closeCheckUp: () -> Unit,
    dataHolder: OutOfBundleCheckUpDataHolder
) {
    // Remembered so the same controller survives recomposition; every add* helper gets it so
    // screen callbacks navigate inside this host.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = OutOfBundleCheckUpDestination.Intro.route
    ) {
        addIntro(this, navController, closeCheckUp, dataHolder)

        addStory(this, navController, closeCheckUp, dataHolder)

        addSetting(this, navController, closeCheckUp, dataHolder)

        addOverview(this, navController, onLimitChanged, closeCheckUp, dataHolder)

        addFaq(this, navController)
    }
}

private fun addIntro(
    navGraphBuilder: NavGraphBuilder,
    navController: NavController,
    closeCheckUp: () -> Unit,
    dataHolder: OutOfBundleCheckUpDataHolder
) = navGraphBuilder.composable(route = OutOfBundleCheckUpDestination.Intro.route) {
    OutOfBundleCheckUpIntro(
        onCloseClick = closeCheckUp,
        onNextClick = { oobCheckupData ->
            dataHolder.outOfBundleCheckupData = oobCheckupData
            with(oobCheckupData.outOfBundleState) {
                // A current limit of 0 skips Story and Setting and opens Overview directly, so
                // newLimit and didUpdateLimit are not written on that path; any other value, such
                // as 50, opens Story.
                when (currentLimit) {
                    0 -> navController.navigate(OutOfBundleCheckUpDestination.Overview.route)
                    else -> navController.navigate(OutOfBundleCheckUpDestination.Story.route)
                }
            }
        }
    )
}

private fun addStory(
    navGraphBuilder: NavGraphBuilder,
    navController: NavController,
    closeCheckUp: () -> Unit,
    dataHolder: OutOfBundleCheckUpDataHolder
) = navGraphBuilder.composable(route = OutOfBundleCheckUpDestination.Story.route) {
    OutOfBundleCheckUpStory(
        dataHolder = dataHolder,
        onCloseClick = closeCheckUp,
        onFaqClick = { navController.navigate(OutOfBundleCheckUpDestination.Faq.route) },
        onNextClick = { navController.navigate(OutOfBundleCheckUpDestination.Setting.route) }
    )
}

private fun addSetting(
    navGraphBuilder: NavGraphBuilder,
    navController: NavController,
    closeCheckUp: () -> Unit,
    dataHolder: OutOfBundleCheckUpDataHolder
) = navGraphBuilder.composable(route = OutOfBundleCheckUpDestination.Setting.route) {
    OutOfBundleCheckUpSetting(
        dataHolder = dataHolder,
        onUpClick = { navController.navigateUp() },
        onCloseClick = closeCheckUp,
        onNextClick = { newLimit ->
            dataHolder.newLimit = newLimit
            dataHolder.didUpdateLimit = true
            navController.navigate(OutOfBundleCheckUpDestination.Overview.route)
        }
    )
}

private fun addOverview(
    navGraphBuilder: NavGraphBuilder,
    navController: NavController,
    onLimitChanged: () -> Unit,
    closeCheckUp: () -> Unit,
    dataHolder: OutOfBundleCheckUpDataHolder
) = navGraphBuilder.composable(route = OutOfBundleCheckUpDestination.Overview.route) {
    OutOfBundleCheckUpOverview(
        dataHolder = dataHolder,
        onLimitChanged = onLimitChanged,
        onChangeLimitClick = { navController.navigate(OutOfBundleCheckUpDestination.Story.route) },
        onUpClick = { navController.navigateUp() },
        onCloseClick = closeCheckUp,
    )
}

private fun addFaq(
    navGraphBuilder: NavGraphBuilder,
    navController: NavController,
) = navGraphBuilder.composable(route = OutOfBundleCheckUpDestination.Faq.route) {
    OutOfBundleCheckUpFaq(
        onCloseClick = { navController.popBackStack() }
    )
}
