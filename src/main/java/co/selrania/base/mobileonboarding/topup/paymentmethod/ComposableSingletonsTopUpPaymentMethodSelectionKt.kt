package co.selrania.base.mobileonboarding.topup.paymentmethod

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import co.selrania.base.ui.compose.theme.MyBaseIcons

/**
 * Kept in an object, so each composable lambda is created once and reused across recompositions.
 */
internal object ComposableSingletonsTopUpPaymentMethodSelectionKt {
  internal val lambda_1: @Composable () -> Unit = {
    MyBaseIcons.ChevronRight()
  }

  // Content with a no-op selection callback, as used by the preview
  internal val lambda_2: @Composable () -> Unit = {
    TopUpPaymentMethodSelectionContent(rememberScrollState(), {
    })
  }
}
