/*
 * Two-state outcome of login redirect handling; redirect callers may also receive null instead.
 */
package co.selrania.base.api.authentication

enum class LoginRequestResult {
    SUCCESS, FAILED
}
