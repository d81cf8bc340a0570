/*
 * Exposes authentication use cases as getter properties, so each read builds a new instance wired
 * to the app's OIDC client, token manager, language or client scope. None is cached, so callers
 * should not expect state shared between reads. The early-login use case combines the feature-flag
 * repository with use cases taken from the user and SIM-activation containers under app.useCases.
 */
package co.selrania.base.domain.usecases.authentication

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.usecases.authentication.earlylogin.GetEarlyLoginStateUseCase

class AuthenticationUseCaseContainer(private val app: MyBaseApp) {
    val implicitLoginUseCase: ImplicitLoginUseCase
        get() = ImplicitLoginUseCase(
            app.api.oidc, app.tokenManager
        )

    val explicitLoginUseCase: ExplicitLoginUseCase
        get() = ExplicitLoginUseCase(
            app.api.oidc,
            app.tokenManager,
            app.target.clientScope,
            app.language,
        )

    val getProfileCreationUrlUseCase: GetProfileCreationUrlUseCase
        get() = GetProfileCreationUrlUseCase(app.language, app.api.oidc)

    val getImplicitAuthCodeUseCase: GetImplicitAuthCodeUseCase
        get() = GetImplicitAuthCodeUseCase(app.api.oidc)

    val signOutUseCase: SignOutUseCase
        get() = SignOutUseCase(app, app.api.oidc, app.tokenManager)

    val getEarlyLoginUseCase: GetEarlyLoginStateUseCase
        get() = GetEarlyLoginStateUseCase(
            app.repositories.featureFlags,
            app.useCases.user.getPidUserDetailsUseCase,
            app.useCases.simActivation.isSimCardActivationRequired,
        )
}
