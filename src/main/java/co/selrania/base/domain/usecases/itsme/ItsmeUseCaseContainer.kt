/*
 * Hands out itsme use cases wired to the app's itsme repository, and each property getter builds a
 * fresh instance on every read instead of caching one.
 */
package co.selrania.base.domain.usecases.itsme

import co.selrania.base.MyBaseApp

/**
 * Itsme use case container.
 */
class ItsmeUseCaseContainer(
    private val app: MyBaseApp
) {

    val getAuthenticationUrl: GetItsmeAuthenticationUrlUseCase
        get() = GetItsmeAuthenticationUrlUseCase(app.repositories.itsme)

    val getUserInfo: GetItsmeUserInfoUseCase
        get() = GetItsmeUserInfoUseCase(app.repositories.itsme)
}
