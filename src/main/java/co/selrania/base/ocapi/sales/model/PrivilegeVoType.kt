/*
 * String constants matching the two privilege types documented for PrivilegeVo.type.
 */
package co.selrania.base.ocapi.sales.model

@Suppress("unused")
object PrivilegeVoType {
  const val ANONYMOUS = "ANONYMOUS"
  const val SCOPE = "SCOPE"
}
