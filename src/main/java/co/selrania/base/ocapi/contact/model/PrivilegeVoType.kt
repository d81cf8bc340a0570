/*
 * Holds two string constants, each equal to its own name.
 */
package co.selrania.base.ocapi.contact.model

object PrivilegeVoType {

    const val ANONYMOUS = "ANONYMOUS"

    const val SCOPE = "SCOPE"
}
