package co.selrania.base.mobileonboarding.intent

import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R

internal object `ComposableSingletons$IntentSelectionKt` {
  /**
   * Active SIM surface with a fixed height and a no-op click handler.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    IntentSurface(
      Modifier.height(300.dp),
      MaterialTheme.colors.surface,
      MaterialTheme.colors.primary,
      stringResource(R.string.mobileonboarding_intentselection_activesim)
    ) {}
  }

  /**
   * Intent selection with no-op handlers.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    IntentSelection({}, {}, {})
  }
}
