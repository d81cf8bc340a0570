/*
 * Opens the FAQ from the plan selection screen by delegating to the shared openFaq navigation
 * extension.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.openFaq

internal class PlanSelectionOpenFaq(
  private val navController: NavController,
) : () -> Unit {
  override fun invoke() {
    navController.openFaq()
  }
}
