/*
 * Compile-time string constants that can be compared against a type string, such as
 * PrivilegeVo.type.
 */
package co.selrania.base.ocapi.mobile.model

/**
 * The privilege type
 */
object PrivilegeVoType {
    const val ANONYMOUS = "ANONYMOUS"
    const val SCOPE = "SCOPE"
}
