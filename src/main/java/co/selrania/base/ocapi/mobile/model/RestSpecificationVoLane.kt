package co.selrania.base.ocapi.mobile.model

/**
 * The lane this API should be running in.
 *
 * Values: FAST,SLOW
 */
object RestSpecificationVoLane {
    /**
     * Values for RestSpecificationVo.lane, which stays a plain nullable String.
     */
    const val FAST = "FAST"

    const val SLOW = "SLOW"
}
