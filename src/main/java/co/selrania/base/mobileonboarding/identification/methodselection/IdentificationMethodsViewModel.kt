/*
 * Holds, as Compose state, the identification methods and the message for the method selection
 * screen. It loads them once, from init. The use case's message is stored as it is. Its method
 * statuses are merged with the methods that the flow, plan and SIM type allow, and with any
 * earlier identification error.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.domain.usecases.mobileonboarding.GetMobileOnboardingIdentificationMethodsUseCase
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.model.MOPlanType

class IdentificationMethodsViewModel(
	private val flowType: MOFlowType,
	private val planType: MOPlanType,
	private val simType: SimType,
	private val error: IdentificationError?,
	private val getIdentificationMethodsUseCase: GetMobileOnboardingIdentificationMethodsUseCase,
) : ViewModel() {

	private val _methods = mutableStateOf<MOIdentificationMethods?>(null)
	val methods: MOIdentificationMethods? by _methods

	private val _message = mutableStateOf<String?>(null)
	val message: String? by _message

	init {
		getIdentificationMethods()
	}

	private fun getIdentificationMethods() {
		val result = getIdentificationMethodsUseCase.execute()
		_message.value = result.message
		// Methods that are not allowed here stay hidden, whatever remote config says. For example,
		// itsme is hidden on a business plan.
		_methods.value = mergeIdentificationMethods(
			availableMethods = getAvailableIdentificationMethods(flowType, planType, simType),
			remoteConfigStatuses = result.methods,
			error = error,
			planType = planType
		)
	}
}
