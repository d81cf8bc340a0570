/*
 * Holds fixed composable lambdas that build a sample review prompt. Two text labels become the
 * content of two secondary buttons, which are stacked in a column lambda. That column is passed as
 * the buttons slot of PlayStoreReviewSheet, together with the title and body strings.
 */
package co.selrania.base.core.playstorereview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.core.R
import co.selrania.base.ui.compose.components.button.SecondaryButton

// Shared composable lambdas of the review prompt sheet and its preview.
internal object `ComposableSingletons$PlayStoreReviewSheetKt` {
  /**
   * Positive call-to-action label; it is the content of the first button in lambda_3, and lambda_2
   * fills the second.
   */
  val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_prompt_cta_positive))
  }

  val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.store_review_prompt_cta_negative))
  }

  /**
   * Each button has 16dp of top padding, and a 16dp Spacer sits between them, so the second button
   * starts 32dp below the first.
   */
  val lambda_3: @Composable ColumnScope.() -> Unit = {
    SecondaryButton({
    }, modifier = Modifier.padding(top = 16.dp), content = lambda_1)
    Spacer(modifier = Modifier.height(16.dp))
    SecondaryButton({
    }, modifier = Modifier.padding(top = 16.dp), content = lambda_2)
  }

  val lambda_4: @Composable () -> Unit = {
    PlayStoreReviewSheet(
      title = stringResource(id = R.string.store_review_prompt_title),
      body = stringResource(id = R.string.store_review_prompt_body),
      buttons = lambda_3,
      dismissSheet = {
      }
    )
  }
}
