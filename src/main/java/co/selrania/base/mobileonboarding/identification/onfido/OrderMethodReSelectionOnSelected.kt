/*
 * Handles a re-selected order method: it writes the chosen flow type into the MODataHolder, then
 * continues with the post-identification navigation.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.onSuccessfulIdentification

internal class OrderMethodReSelectionOnSelected(
    private val moDataHolder: MODataHolder,
    private val navController: NavController
) : (MOFlowType) -> Unit {
    override fun invoke(flowType: MOFlowType) {
        // The flow type must be set first, because onSuccessfulIdentification receives this same
        // holder and reads the new value.
        moDataHolder.flowType = flowType
        navController.onSuccessfulIdentification(moDataHolder)
    }
}
