/*
 * Outcome of a login attempt: session state, with the user on success or the exception on failure.
 */
package co.selrania.base.login.usecase

import co.selrania.base.api.authentication.SessionState
import co.selrania.base.data.models.customer.UserInfo

data class LoginResult(
    val state: SessionState,
    val user: UserInfo?,
    val exception: Exception?,
)
