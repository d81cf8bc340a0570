/*
 * Holds four string constants, each spelled exactly as its own name, for comparing against status
 * text.
 */
package co.selrania.base.data.models.product

object Eligibility5GVoStatus {
    const val DISABLED = "DISABLED"
    const val ELIGIBLE = "ELIGIBLE"
    const val ENABLED = "ENABLED"
    const val NOT_ELIGIBLE = "NOT_ELIGIBLE"
}
