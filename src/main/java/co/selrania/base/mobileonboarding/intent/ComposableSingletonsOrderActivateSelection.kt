/*
 * Keeps one composable lambda that calls OrderActivateSelection with four empty lambdas, so no
 * action has an effect.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.runtime.Composable

/**
 * As an object, its lambda is built once and shared by all uses.
 */
internal object `ComposableSingletons$OrderActivateSelectionKt` {
  /**
   * Order/activate selection with no-op handlers.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    OrderActivateSelection({}, {}, {}, {})
  }
}
