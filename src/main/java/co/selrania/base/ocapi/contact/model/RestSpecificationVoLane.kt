package co.selrania.base.ocapi.contact.model

/**
 * Lane names for [RestSpecificationVo.lane].
 */
object RestSpecificationVoLane {
  /**
   * Lane is a plain nullable String, so these values aren't enforced.
   */
  const val FAST = "FAST"
  const val SLOW = "SLOW"
}
