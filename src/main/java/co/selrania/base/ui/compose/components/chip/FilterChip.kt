/*
 * Wraps Material's experimental FilterChip in a fixed 40 dp tall outlined chip whose colors come
 * from the current MaterialTheme. Unselected chips fill with primary and use onPrimary for text.
 * Selected chips switch to surface and onSurface. Disabled chips fade to ContentAlpha.disabled.
 * The caller holds the selection state and passes it in with the label, click handler, modifier
 * and enabled flag.
 */
package co.selrania.base.ui.compose.components.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * The opt-in is needed because the Material FilterChip and outlinedFilterChipColors are marked
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterChip(
  selected: Boolean,
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true
) {
  // The border alpha follows the enabled flag: it uses the ambient LocalContentAlpha when enabled
  // and ContentAlpha.disabled otherwise. The disabled background is faded primary composited over
  // surface, so it stays opaque.
  FilterChip(
    modifier = modifier
      .height(HEIGHT.dp),
    selected = selected,
    enabled = enabled,
    border = BorderStroke(
      BORDER_WIDTH.dp, MaterialTheme.colors.onPrimary.copy(
        alpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
      )
    ),
    shape = MaterialTheme.shapes.small.copy(
      CornerSize(RADIUS.dp)
    ),
    colors = ChipDefaults.outlinedFilterChipColors(
      backgroundColor = MaterialTheme.colors.primary,
      contentColor = MaterialTheme.colors.onPrimary,
      disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.disabled)
        .compositeOver(MaterialTheme.colors.surface),
      disabledContentColor = MaterialTheme.colors.onPrimary.copy(alpha = ContentAlpha.disabled),
      selectedBackgroundColor = MaterialTheme.colors.surface,
      selectedContentColor = MaterialTheme.colors.onSurface
    ),
    onClick = onClick,
    content = {
      Text(
        modifier = Modifier.padding(horizontal = PADDING_HORIZONTAL.dp),
        text = text,
        style = MaterialTheme.typography.button
      )
    })
}

/**
 * Plain Int values in dp: a 3 dp border, 4 dp of extra horizontal text padding, a 40 dp height and
 * 26 dp corners.
 */
private const val BORDER_WIDTH = 3
private const val PADDING_HORIZONTAL = 4
private const val HEIGHT = 40
private const val RADIUS = 26
