/*
 * Compile-time string constants ANONYMOUS and SCOPE, each equal to its own name.
 */
package co.selrania.base.ocapi.billing.model

object PrivilegeVoType {
    const val ANONYMOUS = "ANONYMOUS"
    const val SCOPE = "SCOPE"
}
