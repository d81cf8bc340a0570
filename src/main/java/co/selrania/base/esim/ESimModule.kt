/*
 * Declares the Koin definitions for the eSIM screens: an ESimService built per Activity, the view
 * models for email, order, SMS verification, activation and validation, and several use cases. The
 * use cases come from MyBaseApp's container, so the view models' untyped get() calls can resolve
 * them by type. ESimActivationViewModel passes its Activity on to resolve ESimService, so callers
 * must supply one.
 */
package co.selrania.base.esim

import android.app.Activity
import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.usecases.customer.UpdateCustomerContactInfoUseCase
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase
import co.selrania.base.esim.activation.ESimActivationViewModel
import co.selrania.base.esim.order.OrderViewModel
import co.selrania.base.esim.smsverification.SmsVerificationViewModel
import co.selrania.base.esim.swap.EmailInputViewModel
import co.selrania.base.esim.swap.EmailViewModel
import co.selrania.base.mobileonboarding.order.esimvalidation.ESimValidationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.ext.getFullName

val eSimModule = module {
    // The caller must pass an Activity as the definition parameter, and the environment is read
    // again on each resolution.
    factory {
            (activity: Activity) ->
        ESimService(activity, get<GetEnvironmentUseCase>().execute())
    }

    viewModel {
        EmailViewModel(
            get<UserRepository>()
        )
    }

    viewModel {
        EmailInputViewModel(
            get<UpdateCustomerContactInfoUseCase>()
        )
    }

    // OrderViewModel's get() calls resolve this by its return type.
    factory { get<MyBaseApp>().useCases.simOrder.createAndSubmitESimOrder }
    viewModel {
        OrderViewModel(
            get(),
            get()
        )
    }

    // sms verification screen
    viewModel { params ->
        SmsVerificationViewModel(
            params.getOrNull(String::class)
                ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'"),
            get(),
            get()
        )
    }
    // usecases sms verification
    factory { get<MyBaseApp>().useCases.smsVerification.generateSmsAccessCode }
    factory { get<MyBaseApp>().useCases.smsVerification.validateSmsAccessCode }

    // esim activation screen
    viewModel {
            (activity: Activity) ->
        ESimActivationViewModel(get { parametersOf(activity) })
    }

    // The untyped get() calls in the view models resolve these use cases by return type.
    factory { get<MyBaseApp>().useCases.simActivation.pollSimDetailsForActivationData }

    viewModel {
        ESimValidationViewModel(
            get(),
            get()
        )
    }
}
