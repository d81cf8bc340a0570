/*
 * Signs out in two guarded steps: first the sign-out itself, then local cleanup of analytics,
 * exception-logging user keys and the top MobileLineSwitch alert. A failure in either step is
 * logged and returns a generic error message, and null means both steps finished. If sign-out
 * fails, cleanup is skipped.
 */
package co.selrania.base.login.usecase

import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.domain.usecases.authentication.SignOutUseCase
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertPosition

class SignOutAppUseCase(
    private val signOutUseCase: SignOutUseCase,
    private val analyticsEnvironment: MyBaseAnalyticsEnvironment,
    private val alertManager: AlertManager,
) {

    suspend fun execute(): ErrorMessage? {
        try {
            signOutUseCase.execute()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            return ErrorMessage.generic
        }
        // Runs only after the sign-out call returned normally, and a failure here does not undo
        // that call.
        try {
            analyticsEnvironment.update()
            ExceptionLogger.clearUserKeys()
            alertManager.removeFirstAlertOfType(Alert.Type.MobileLineSwitch, AlertPosition.TOP)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            return ErrorMessage.generic
        }
        return null
    }
}
