/*
 * Composable card that takes a click callback and an optional modifier, which defaults to the
 * empty Modifier.
 */
package co.selrania.base.login.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun EnvironmentSwitcherCard(
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
}
