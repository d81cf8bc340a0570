/*
 * Holds reusable composable lambdas for the checkbox list item. One draws a MyBaseDivider, one
 * supplies a fixed consent sentence as column content, and one shows a CheckboxListItem that keeps
 * its own checked flag and uses that sentence as its content.
 */
package co.selrania.base.ui.compose.components.checkbox

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.components.divider.MyBaseDivider

internal object ComposableSingletonsCheckBoxListItemKt {
  internal val lambda1: @Composable () -> Unit = { MyBaseDivider() }

  /**
   * The ColumnScope receiver lets this lambda be passed straight into a column-scoped content
   * slot, as lambda3 does with CheckboxListItem.
   */
  internal val lambda2: @Composable ColumnScope.() -> Unit = { Text("Ik ga akkoord met het opladen en lezen van mijn identiteitsdocument zodat Voorbeeldbedrijf mij kan identificeren alsook de geldigheid van mijn identiteitsdocument kan controleren door middel van een geautomatiseerd besluitvormingsproces. ") }

  internal val lambda3: @Composable () -> Unit = {
    var checked by remember { mutableStateOf(false) }
    CheckboxListItem(
      checked = checked,
      onCheckedChange = { checked = it },
      modifier = Modifier.padding(24.dp),
      content = lambda2
    )
  }
}
