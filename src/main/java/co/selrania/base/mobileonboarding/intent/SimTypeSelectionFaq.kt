/*
 * Opens the FAQ from the SIM type selection screen through the shared openFaq extension.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.openFaq

internal class SimTypeSelectionFaq(
  private val navController: NavController,
) : () -> Unit {
  override fun invoke() {
    navController.openFaq()
  }
}
