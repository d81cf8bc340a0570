/*
 * Back action on the SIM type selection screen, which pops one level with navigateUp.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController

internal class SimTypeSelectionBack(
  private val navController: NavController,
) : () -> Unit {
  override fun invoke() {
    navController.navigateUp()
  }
}
