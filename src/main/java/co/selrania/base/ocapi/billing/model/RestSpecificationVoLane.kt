/*
 * Holds the two compile-time string constants, FAST and SLOW, each equal to its own name.
 */
package co.selrania.base.ocapi.billing.model

object RestSpecificationVoLane {
    const val FAST = "FAST"
    const val SLOW = "SLOW"
    }
