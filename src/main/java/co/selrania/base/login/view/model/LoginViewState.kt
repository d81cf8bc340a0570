/*
 * Models the login screen's states as a sealed set, so a when expression over them covering Idle,
 * Loading, Login, Authenticated and Error needs no else branch.
 */
package co.selrania.base.login.view.model

import co.selrania.base.data.models.customer.CustomerStatus
import co.selrania.base.domain.usecases.authentication.earlylogin.EarlyLoginState

sealed interface LoginViewState {
    object Idle : LoginViewState
    object Loading : LoginViewState
    data class Login(val loginMethod: LoginMethod) : LoginViewState
    data class Authenticated(
        val loginMethod: LoginMethod,
        val activeUserStatus: CustomerStatus,
        val earlyLoginState: EarlyLoginState
    ) : LoginViewState

    /**
     * Error keeps the login method alongside the exception raised.
     */
    data class Error(val loginMethod: LoginMethod, val exception: Exception) : LoginViewState
}
