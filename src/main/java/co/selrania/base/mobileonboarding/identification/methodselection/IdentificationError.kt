/*
 * Lists the identification failures of the onboarding flow and maps each one to the string
 * resource shown as the error body. Only the two NAVS branches depend on the plan type, and they
 * pick a business-specific text for business plans.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import co.selrania.base.R
import co.selrania.base.mobileonboarding.core.model.MOPlanType

enum class IdentificationError {
	NavsSoftFailure,
	NavsSoftFailureFinalAttempt,
	NavsHardFailure,
	ItsmeRejected,
	OnfidoRejected,
	OnfidoUnsupportedDocument,
	ProductOfferingNotEligible,
	Technical,
	Generic;

	fun getErrorBodyResId(planType: MOPlanType? = null): Int {
		// A null planType counts as non-business, so a call without arguments gets the
		// non-business text.
		val isBusiness = planType?.isBusiness == true

		return when (this) {
			NavsSoftFailure -> {
				if (isBusiness)
					R.string.mobileonboarding_identification_error_navscheck10to78_body_business
				else R.string.mobileonboarding_identification_error_navscheck10to78_body
			}

			// A final soft failure shows the same body as a hard failure, not the soft-failure
			// text.
			NavsSoftFailureFinalAttempt, NavsHardFailure -> {
				if (isBusiness) R.string.mobileonboarding_identification_error_navscheckless10_body_business
				else R.string.mobileonboarding_identification_error_navscheckless10_body
			}

			ItsmeRejected -> R.string.mobileonboarding_identification_error_itsmeonfido_denied_body
			OnfidoRejected -> R.string.mobileonboarding_identification_onfido_feedbacknegative_error_body
			OnfidoUnsupportedDocument -> R.string.mobileonboarding_identification_onfido_documentnotsupported_error_body
			ProductOfferingNotEligible -> R.string.mobileonboarding_order_error_productofferingnoteligible
			Technical -> R.string.mobileonboarding_identification_error_itsmeonfido_technical_body
			Generic -> R.string.mobileonboarding_identification_error_itsmeonfido_generic_body
		}
	}
}
