/*
 * Names the two login modes, Explicit and Implicit.
 */
package co.selrania.base.login.view

enum class LoginMethod {
    Explicit, Implicit
}
