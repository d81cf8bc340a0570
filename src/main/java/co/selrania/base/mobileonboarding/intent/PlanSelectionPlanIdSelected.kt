/*
 * Opens the plan detail screen for the chosen plan, building its route from the plan id string
 * passed in.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class PlanSelectionPlanIdSelected(
  private val navController: NavController,
) : (String) -> Unit {
  override fun invoke(planId: String) {
    navController.navigate(MODestination.PlanDetail.createRoute(planId))
  }
}
