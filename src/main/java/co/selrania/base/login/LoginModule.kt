/*
 * Registers the login feature's dependencies with Koin. Five authentication use cases are not
 * built here: each factory looks up the MyBaseApp instance and returns whatever its
 * useCases.authentication group yields. SignOutAppUseCase and ExplicitLoginUseCase are built anew
 * on each request. LoginViewModel receives all of these through get(), which Koin resolves by
 * parameter type.
 */
package co.selrania.base.login

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.authentication.GetImplicitAuthCodeUseCase
import co.selrania.base.domain.usecases.authentication.GetProfileCreationUrlUseCase
import co.selrania.base.domain.usecases.authentication.ImplicitLoginUseCase
import co.selrania.base.domain.usecases.authentication.SignOutUseCase
import co.selrania.base.domain.usecases.authentication.earlylogin.GetEarlyLoginStateUseCase
import co.selrania.base.login.usecase.ExplicitLoginUseCase
import co.selrania.base.login.usecase.SignOutAppUseCase
import co.selrania.base.login.view.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
    // Resolving get<MyBaseApp>() requires a MyBaseApp binding somewhere in the Koin graph. Without
    // one, resolving any of these five use cases throws a Koin resolution exception.
    factory<SignOutUseCase> {
        val mainModuleUseCases = get<MyBaseApp>().useCases.authentication
        mainModuleUseCases.signOutUseCase
    }

    factory<ImplicitLoginUseCase> {
        val mainModuleUseCases = get<MyBaseApp>().useCases.authentication
        mainModuleUseCases.implicitLoginUseCase
    }

    factory<GetImplicitAuthCodeUseCase> {
        val mainModuleUseCases = get<MyBaseApp>().useCases.authentication
        mainModuleUseCases.getImplicitAuthCodeUseCase
    }

    factory<GetProfileCreationUrlUseCase> {
        val mainModuleUseCases = get<MyBaseApp>().useCases.authentication
        mainModuleUseCases.getProfileCreationUrlUseCase
    }

    factory<GetEarlyLoginStateUseCase> {
        val mainModuleUseCases = get<MyBaseApp>().useCases.authentication
        mainModuleUseCases.getEarlyLoginUseCase
    }

    // Its signOutUseCase argument resolves through the SignOutUseCase factory above.
    factory {
        SignOutAppUseCase(
            signOutUseCase = get(),
            analyticsEnvironment = get(),
            alertManager = get()
        )
    }

    factory {
        ExplicitLoginUseCase(
            session = get(),
            userRepository = get(),
            analyticsEnvironment = get()
        )
    }

    // The viewModel DSL ties the instance to the Android ViewModel lifecycle, so it survives
    // configuration changes. The session, repository, sync and analytics arguments are not bound
    // in this module and must come from another one.
    viewModel {
        LoginViewModel(
            session = get(),
            userRepository = get(),
            dataSyncManager = get(),
            analyticsEnvironment = get(),
            explicitLoginUseCase = get(),
            implicitLoginUseCase = get(),
            getImplicitAuthCodeUseCase = get(),
            getProfileCreationUrlUseCase = get(),
            getEarlyLoginStateUseCase = get(),
            signOutAppUseCase = get()
        )
    }
}
