/*
 * Names how a login happened, carried by the Login, Authenticated and Error view states.
 */
package co.selrania.base.login.view.model

enum class LoginMethod {
    Implicit,
    Explicit,
    AlreadyLoggedIn
}
