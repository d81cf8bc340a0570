/*
 * Plan selection's version of the plan type handler: it stores the chosen type, then opens SIM
 * type selection or the summary, based on the eSIM flag and the plan.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.navigation.NavController
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.esim.swap.SimType
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class PlanSelectionPlanTypeSelected(
  private val moDataHolder: MODataHolder,
  private val navController: NavController,
) : (MOPlanType) -> Unit {
  override fun invoke(planType: MOPlanType) {
    // Recorded before the branch, so both paths keep the plan type.
    moDataHolder.setOrderPlanType(planType)

    // The SIM type choice is only offered for non-business plans when eSIM acquisition is enabled
    return when {
      RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.EsimAcquisition) && planType.isBusiness.not() -> {
        navController.navigate(MODestination.SimTypeSelection.route)
      }
      else -> {
        // Skipping the SIM choice sets the order to a physical SIM.
        moDataHolder.simType = SimType.PHYSICAL
        // Navigates with the summary's plain route, not createRoute(null).
        navController.navigate(MODestination.Summary.route)
      }
    }
  }
}
