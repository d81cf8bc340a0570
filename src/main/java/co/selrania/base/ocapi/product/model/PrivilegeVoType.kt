/*
 * Compile-time string constants naming two privilege types, comparable with the String field
 * PrivilegeVo.type.
 */
package co.selrania.base.ocapi.product.model

object PrivilegeVoType {
  const val SCOPE = "SCOPE"
  const val ANONYMOUS = "ANONYMOUS"
}
