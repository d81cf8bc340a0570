/*
 * Holds five fixed label lambdas, each drawing one string resource as Text in a RowScope, so each
 * can be passed as button content.
 */
package co.selrania.base.core.playstorereview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.core.R

// Button labels used by the review sheet manager.
internal object `ComposableSingletons$PlayStoreReviewSheetManagerKt` {
  /**
   * Uses the same positive and negative prompt strings as the sheet's own lambda_1 and lambda_2.
   */
  val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_prompt_cta_positive))
  }

  val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_prompt_cta_negative))
  }

  /**
   * The send-feedback strings come next (send, then later), and lambda_5 gives the close label.
   */
  val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_send_feedback_cta_send))
  }

  val lambda_4: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_send_feedback_cta_later))
  }

  val lambda_5: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_thanks_negative_cta_close))
  }
}
