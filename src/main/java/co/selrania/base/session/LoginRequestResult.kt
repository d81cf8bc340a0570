/*
 * Defines the two outcomes LoginRequest's redirect handler returns after a web login.
 */
package co.selrania.base.session

enum class LoginRequestResult {
    SUCCESS,
    FAILED,
}
