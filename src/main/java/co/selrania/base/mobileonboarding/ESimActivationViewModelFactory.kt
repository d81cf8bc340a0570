/*
 * Builds the eSim activation view model from three Koin parameters. It resolves the activate-SIM
 * use case from the scope. The eSim service is resolved with the activity passed on.
 */
package co.selrania.base.mobileonboarding

import android.app.Activity
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.mobileonboarding.activation.esim.ESimActivationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ESimActivationViewModelFactory :
    Function2<Scope, ParametersHolder, ESimActivationViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ESimActivationViewModel {
        // Destructuring reads parameters by position and casts each one, so callers must pass
        // request data, order id and activity in exactly that order.
        val (
            requestData: SimActivationRequestData,
            orderId: String,
            activity: Activity
        ) = params
        return ESimActivationViewModel(
            activationData = requestData,
            activationCode = orderId,
            activateSimUseCase = scope.get(),
            eSimService = scope.get(parameters = ESimActivationParametersProvider(activity))
        )
    }
}
