/*
 * Enumerates three screens as SheetDestination values so sheet navigation can address them.
 */
package co.selrania.base.core.playstorereview

import co.selrania.base.core.sheet.SheetDestination

enum class PlayStoreReviewDestination : SheetDestination {
  PROMPT,
  SEND_FEEDBACK,
  THANKS_FEEDBACK_NEGATIVE
}
