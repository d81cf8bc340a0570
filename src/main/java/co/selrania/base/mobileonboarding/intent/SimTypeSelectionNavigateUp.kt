/*
 * Up action on the SIM type selection screen, which pops one destination with navigateUp.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController

internal class SimTypeSelectionNavigateUp(
  private val navController: NavController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateUp()
  }
}
