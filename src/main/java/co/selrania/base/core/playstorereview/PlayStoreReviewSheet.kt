/*
 * Renders a sheet body as a full-width, padded column: a drag indicator, a right-aligned close
 * button, a title, a body text, then caller-supplied buttons. The composable holds no state. All
 * behaviour comes in through the buttons slot and the dismissSheet callback. A private preview
 * shows it with three stacked buttons.
 */
package co.selrania.base.core.playstorereview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import co.selrania.base.core.sheet.SheetDragIndicator
import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.button.GreenButton
import co.selrania.base.ui.compose.components.button.GreyButton
import co.selrania.base.ui.compose.components.button.RedButton
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Internal, so only this module can build the sheet; content and actions come entirely from the
 * parameters.
 */
@Composable
internal fun PlayStoreReviewSheet(
  title: String,
  body: String,
  buttons: @Composable ColumnScope.() -> Unit,
  dismissSheet: () -> Unit,
) {
  // navigationBarsPadding comes after the 16dp padding, so the inset adds to it and keeps the
  // content above the system navigation bar.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(16.dp)
      .navigationBarsPadding(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    SheetDragIndicator()
    // The End arrangement pushes the only child, the close button, to the right edge of the
    // full-width row.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.Top
    ) {
      // Closing only calls dismissSheet; hiding the sheet is left to the caller.
      CloseNavButton(
        onClick = dismissSheet,
        modifier = Modifier.height(24.dp)
      )
    }
    Text(
      text = title,
      modifier = Modifier
        .fillMaxWidth(),
      color = MaterialTheme.colors.secondary,
      style = MaterialTheme.typography.h3
    )
    // The 16dp bottom padding separates the body from the first button.
    Text(
      text = body,
      modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
      color = MyBaseTheme.colors.textColorSecondary,
      style = MaterialTheme.typography.body2
    )
    // Runs in the Column's scope, so the buttons stack vertically and centred, with any spacing
    // the caller adds.
    buttons()
  }
}

/**
 * Sample usage wrapped in MyBaseTheme so the colours and typography resolve; every callback is
 * empty.
 */
@Composable
private fun PreviewIntentSelection() {
  MyBaseTheme {
    PlayStoreReviewSheet(
      title = "Do you like the app?",
      body = "We'd love to hear how we can improve the app's features and user interface.",
      buttons = {
        GreenButton(
          text = "Yes",
          onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        GreyButton(
          modifier = Modifier
            .fillMaxWidth(),
          text = "Not now",
          leadingIcon = {
            Icon(
              painter = rememberVectorPainter(image = Icons.Default.Close),
              tint = MaterialTheme.colors.onError,
              contentDescription = "Not now"
            )
          },
          onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        RedButton(
          text = "No",
          onClick = {}
        )
      },
      dismissSheet = {}
    )
  }
}
