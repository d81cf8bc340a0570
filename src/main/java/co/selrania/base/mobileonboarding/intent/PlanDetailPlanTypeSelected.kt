/*
 * Reacts to a plan type chosen on the plan detail screen: it stores the type in the holder, then
 * opens either SIM type selection or the summary.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.esim.swap.SimType
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class PlanDetailPlanTypeSelected(
  private val moDataHolder: MODataHolder,
  private val navController: NavController,
) : (MOPlanType) -> Unit {
  override fun invoke(planType: MOPlanType) {
    // Stored first, so the choice is kept whichever branch runs.
    moDataHolder.setOrderPlanType(planType)

    // The SIM type choice is only offered for non-business plans when eSIM acquisition is enabled
    if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.EsimAcquisition) && planType.isBusiness.not()) {
      navController.navigate(MODestination.SimTypeSelection.route)
    } else {
      // The SIM choice is skipped here, so physical is set and the order still has a SIM type.
      moDataHolder.simType = SimType.PHYSICAL
      // Opens the summary with a null route argument.
      navController.navigate(MODestination.Summary.createRoute(null))
    }
  }
}
