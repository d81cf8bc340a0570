/*
 * A second FAQ action for SIM type selection, which also delegates to the openFaq navigation
 * extension.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.openFaq

internal class SimTypeSelectionFaqAction(
  private val navController: NavController,
) : () -> Unit {
  override fun invoke() {
    navController.openFaq()
  }
}
