/*
 * Holds the two string values that this code names for PrivilegeVo's type field.
 */
package co.selrania.base.ocapi.customer.model

object PrivilegeVoType {
	const val ANONYMOUS = "ANONYMOUS"
	const val SCOPE = "SCOPE"
}
