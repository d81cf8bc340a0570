/*
 * Handles up on the plan detail screen by calling navigateUp on the controller.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController

internal class PlanDetailNavigateUp(private val navController: NavController) : () -> Unit {
  override fun invoke() {
    navController.navigateUp()
  }
}
