/*
 * Plain string constants for status values, each constant equal to its own name.
 */
package co.selrania.base.ocapi.product.model

object Eligibility5GVoStatus {
    const val ENABLED = "ENABLED"
    const val DISABLED = "DISABLED"
    const val ELIGIBLE = "ELIGIBLE"
    const val NOT_ELIGIBLE = "NOT_ELIGIBLE"
}
