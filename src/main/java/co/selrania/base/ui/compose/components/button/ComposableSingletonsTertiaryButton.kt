/*
 * Holds composable lambdas as shared single values: a chevron-down icon without a content
 * description, a sample tertiary button that uses this icon, and the same sample shown under a
 * resized body1 text style.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import co.selrania.base.ui.R

internal object ComposableSingletonsTertiaryButtonKt {
  /**
   * A null content description marks the icon as decorative, so accessibility services skip it.
   */
  val tertiaryButtonIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ico_24_chevron_down), null)
  }

  val tertiaryButtonSample: @Composable () -> Unit = {
    TertiaryButton(onClick = {}, text = "Tertiary Button", icon = tertiaryButtonIcon)
  }

  /**
   * The sample lambda is passed as the content of ProvideTextStyle, so it renders under body1 with
   * its font size set to 12sp.
   */
  val tertiaryButtonSampleWithTextStyle: @Composable () -> Unit = {
    ProvideTextStyle(MaterialTheme.typography.body1.copy(fontSize = 12.sp), tertiaryButtonSample)
  }
}
