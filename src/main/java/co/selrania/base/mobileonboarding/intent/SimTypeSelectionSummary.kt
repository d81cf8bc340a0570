/*
 * Records the SIM type the user picked and opens the summary screen with a null route argument.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class SimTypeSelectionSummary(
  private val moDataHolder: MODataHolder,
  private val navController: NavController,
) : (SimType) -> Unit {
  override fun invoke(type: SimType) {
    // Set before navigating, so the chosen type is already in the holder when the summary route is
    // pushed.
    moDataHolder.simType = type
    navController.navigate(MODestination.Summary.createRoute(null))
  }
}
