package co.selrania.base.mobileonboarding.identification.methodselection

import androidx.compose.runtime.Composable
import co.selrania.base.esim.smsverification.SmsVerification
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.topbar.MOTopAppBarNavIcon

@Composable
fun SmsVerificationMO(
	msisdn: String,
	onCloseClick: () -> Unit,
	openFaq: () -> Unit,
	onSupportClick: () -> Unit,
	onSmsVerificationSuccess: () -> Unit,
) {
	// The FAQ is reached only through the top bar's onFaqClick.
	// The step indicator always shows the Identification step, and the nav icon is always the
	// close icon.
	SmsVerification(
		msisdn = msisdn,
		topBar = {
			val stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Identification)
			MOTopAppBar(
				scrollState = it,
				openFaq = openFaq,
				navigateUp = onCloseClick,
				navButtonIcon = MOTopAppBarNavIcon.CLOSE,
				stepIndicatorData = stepIndicatorData,
			)
		},
		header = {},
		onSupportClick = onSupportClick,
		onSmsVerificationSuccess = onSmsVerificationSuccess,
	)
}
