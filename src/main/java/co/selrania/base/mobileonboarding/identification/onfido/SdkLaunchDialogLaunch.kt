/*
 * Starts the Onfido SDK from the terms step. It creates an applicant through the view model, hands
 * it to the hosting MOActivity, pops the back stack and tracks a success event. Any failure
 * instead shows an error alert and logs the exception, then pops and tracks a failed event.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import android.content.Context
import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.util.findActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.model.Text

internal suspend fun launchOnfidoSdkDialog(
    context: Context,
    navController: NavController,
    viewModel: Lazy<OnfidoViewModel>,
    analytics: Lazy<MyBaseAnalytics>,
    alertManager: Lazy<AlertManager>
) {
    // Any Exception thrown by applicant creation, the activity cast or the SDK launch is handled
    // by the catch block below.
    try {
        val applicant = viewModel.value.createApplicant()
        // This throws if the found activity is not an MOActivity, and that failure is caught like
        // the others.
        val activity = context.findActivity() as MOActivity
        activity.launchOnfidoSdk(applicant)
        navController.popBackStack()
        analytics.value.trackMoOnfidoTermsContinue(
            MyBaseAnalytics.MoOnfidoTermsContinueDigitaldataEventEventinfoEventstatus.SUCCESS
        )
    } catch (e: Exception) {
        alertManager.value.postErrorBottomAlert(
            Text.fromStringRes(R.string.mobileonboarding_identification_onfido_documentcapture_error_title),
            Text.fromStringRes(R.string.mobileonboarding_identification_onfido_documentcapture_error_body)
        )
        ExceptionLogger.logException(e)
        // The back stack is popped on failure as well as on success, so the current destination is
        // left either way.
        navController.popBackStack()
        analytics.value.trackMoOnfidoTermsContinue(
            MyBaseAnalytics.MoOnfidoTermsContinueDigitaldataEventEventinfoEventstatus.FAILED
        )
    }
}
