/*
 * Two compile-time string constants; the lane field in RestSpecificationVo stays a plain String,
 * so other values are still accepted.
 */
package co.selrania.base.ocapi.sales.model

object RestSpecificationVoLane {

    const val FAST = "FAST"

    const val SLOW = "SLOW"
}
