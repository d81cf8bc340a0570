/*
 * Compile-time string constants for the two lane values, FAST and SLOW.
 */
package co.selrania.base.ocapi.product.model

object RestSpecificationVoLane {

    const val FAST: String = "FAST"

    const val SLOW: String = "SLOW"

}
