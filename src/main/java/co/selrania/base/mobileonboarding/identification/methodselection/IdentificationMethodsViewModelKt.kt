@file:JvmName("IdentificationMethodsViewModelKt")

package co.selrania.base.mobileonboarding.identification.methodselection

import co.selrania.base.data.models.remoteconfig.MOIdentificationMethodStatus
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.model.MOPlanType

/**
 * "ITSME" method should be displayed only for non-business flow
 * "Manual" is available for Online Orders and Business flow
 * "ONFIDO" is enabled when Grey Channel or Prepaid flow
 */
internal fun getAvailableIdentificationMethods(
	flowType: MOFlowType,
	planType: MOPlanType,
	simType: SimType,
): List<IdentificationMethod> = listOfNotNull(
	IdentificationMethod.Itsme.takeUnless { planType.isBusiness },
	IdentificationMethod.Manual.takeIf { flowType.isOnline && (planType.isBusiness || simType.isPhysical()) },
	IdentificationMethod.Onfido.takeIf { flowType.isGreyChannel || planType.isPrepaid },
)

/**
 * Merges each method's status from the remote config to the available method based on the plan type
 */
internal fun mergeIdentificationMethods(
	availableMethods: List<IdentificationMethod>,
	remoteConfigStatuses: MOIdentificationMethods,
	error: IdentificationError?,
	planType: MOPlanType,
): MOIdentificationMethods {
	// Remote config can't reveal a method that is not locally available; it only sets the status
	// of available ones.
	return MOIdentificationMethods(
		itsme = if (availableMethods.contains(IdentificationMethod.Itsme)) {
			remoteConfigStatuses.itsme
		} else {
			MOIdentificationMethodStatus.Hidden
		},
		onfido = if (availableMethods.contains(IdentificationMethod.Onfido) && error != IdentificationError.OnfidoRejected) {
			// After OnfidoRejected, Onfido is hidden even when it is available.
			remoteConfigStatuses.onfido
		} else {
			MOIdentificationMethodStatus.Hidden
		},
		manual = when {
			// Manual keeps its remote status only if no NAVS hard failure or final soft attempt
			// happened.
			availableMethods.contains(IdentificationMethod.Manual)
				&& error != IdentificationError.NavsHardFailure
				&& error != IdentificationError.NavsSoftFailureFinalAttempt -> remoteConfigStatuses.manual

			// Postpaid business after a NAVS hard failure shows Manual as Inactive instead of
			// hiding it. This applies even when Manual is not available, for example in a
			// non-online flow.
			planType is MOPlanType.PostPaidBusiness && error == IdentificationError.NavsHardFailure -> MOIdentificationMethodStatus.Inactive
			else -> MOIdentificationMethodStatus.Hidden
		}
	)
}
