/*
 * Handles up or back on plan selection through the shared navigateUpOrTriggerBackPress extension
 * instead of plain navigateUp.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.navigateUpOrTriggerBackPress

internal class PlanSelectionNavigateUpOrBack(private val navController: NavController) : () -> Unit {
  override fun invoke() {
    navController.navigateUpOrTriggerBackPress()
  }
}
