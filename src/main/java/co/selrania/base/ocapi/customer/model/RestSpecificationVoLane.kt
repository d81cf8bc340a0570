/*
 * Plain string constants for RestSpecificationVo.lane; each value equals its own name.
 */
package co.selrania.base.ocapi.customer.model

object RestSpecificationVoLane {

    /**
     * FAST
     */
    const val FAST: String = "FAST"

    /**
     * SLOW
     */
    const val SLOW: String = "SLOW"
}
