/*
 * Holds two fixed durations, two seconds and one second, as shared constants.
 */
package co.selrania.base.core.playstorereview

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object PlayStoreConstants {
  val PLAY_STORE_REVIEW_TRIGGER = 2.seconds
  val DISMISS_AND_OPEN_SHEET = 1.seconds
}
