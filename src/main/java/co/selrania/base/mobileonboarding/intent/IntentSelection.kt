/*
 * Shows a full-screen choice between two onboarding paths, each drawn as a tappable coloured panel
 * with a logo and a label, and places an environment switcher card over the top-end corner. On
 * entering composition it logs a screen event and resets the shared step indicator. A tap stores
 * the chosen AppIntent in CorePrefsManager, calls the matching navigation callback, then logs a
 * click event. Panel heights come from the height measured by BoxWithConstraints.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.navigation.AppIntent
import co.selrania.base.login.view.EnvironmentSwitcherCard
import co.selrania.base.ui.compose.components.topbar.StepIndicatorState
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.clickableDebounced
import org.koin.androidx.compose.inject

@Composable
fun IntentSelection(
  openLogin: () -> Unit,
  openOrderActivateSelection: () -> Unit,
  openEnvironmentSwitcher: () -> Unit,
) {
  val analytics by inject<MyBaseAnalytics>()

  // Keyed on Unit, so it runs once each time the screen enters composition and not on
  // recomposition.
  LaunchedEffect(Unit) {
    analytics.trackMoIntentselection()
  }

  // StepIndicatorState is shared object state, so it is cleared here each time the screen is
  // shown.
  LaunchedEffect(Unit) {
    StepIndicatorState.reset()
  }

  val context = LocalContext.current
  // This is built again on every recomposition without remember; it is only used inside the click
  // handlers.
  val manager = CorePrefsManager(context)

  val minIntentBoxHeight = 200.dp

  BoxWithConstraints {
    // Read outside the scrolling Box, because children of verticalScroll get an unbounded height.
    val maxHeight = maxHeight
    Box(
      Modifier.verticalScroll(rememberScrollState()),
      contentAlignment = Alignment.TopStart,
    ) {
      Column(Modifier, Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each option fills half the screen when there is room, else keeps the minimum height
        val height = if (maxHeight > minIntentBoxHeight * 2) maxHeight / 2 else minIntentBoxHeight
        // For example, a 700 dp screen exceeds 400 dp, so each panel is 350 dp; at 380 dp both
        // panels are 200 dp and the column scrolls.
        IntentSurface(
          modifier = Modifier.height(height),
          color = MaterialTheme.colors.primary,
          text = stringResource(R.string.mobileonboarding_intentselection_activesim),
        ) {
          // The choice is saved before navigating, and the success event is logged only after
          // openLogin returns.
          manager.lastChosenIntent = AppIntent.App
          openLogin()
          analytics.trackMoIntentselectionIntentappclicked(
            MyBaseAnalytics.MoIntentselectionIntentappclickedDigitaldataEventEventinfoEventstatus.SUCCESS
          )
        }
        IntentSurface(
          modifier = Modifier.height(height),
          color = MaterialTheme.colors.surface,
          contentColor = MaterialTheme.colors.primary,
          text = stringResource(R.string.mobileonboarding_intentselection_newsim),
        ) {
          manager.lastChosenIntent = AppIntent.MobileOnboarding
          openOrderActivateSelection()
          analytics.trackMoIntentselectionIntentorderactivation(
            MyBaseAnalytics.MoIntentselectionIntentorderactivationDigitaldataEventEventinfoEventstatus.SUCCESS
          )
        }
      }

      // Declared after the Column, so it draws on top of the first panel.
      EnvironmentSwitcherCard(openEnvironmentSwitcher, Modifier.padding(24.dp).align(Alignment.TopEnd))
    }
  }
}

@Composable
internal fun IntentSurface(
  modifier: Modifier = Modifier,
  color: Color = MaterialTheme.colors.surface,
  contentColor: Color = contentColorFor(color),
  text: String,
  onClick: () -> Unit,
) {
  // The clickable is chained after the caller's modifier, so the tappable area matches the height
  // the caller sets.
  Surface(modifier.clickableDebounced { onClick() }, color = color, contentColor = contentColor) {
    Box(
      Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
        .padding(top = 16.dp),
      contentAlignment = Alignment.BottomStart,
    ) {
      Column {
        LogoBase(Modifier.height(44.dp))
        Spacer(Modifier.height(16.dp))
        // LocalContentColor here is the contentColor that Surface provides.
        Text(text = text, color = LocalContentColor.current, style = MaterialTheme.typography.h3)
        Spacer(Modifier.fillMaxHeight(0.35f))
      }
    }
  }
}

@Composable
private fun LogoBase(modifier: Modifier) {
  // The logo is tinted with the content colour so that it matches the text on both panel colours.
  Image(
    painter = painterResource(id = R.drawable.logo_base),
    contentDescription = null,
    modifier = modifier,
    colorFilter = ColorFilter.tint(LocalContentColor.current),
  )
}

@Preview
@Composable
private fun PreviewIntentSurface() {
  MyBaseTheme {
    // A fixed 500 dp height stands in for the height IntentSelection would compute.
    IntentSurface(Modifier.height(500.dp), text = "blabla") {}
  }
}

@Preview
@Composable
private fun PreviewIntentSelection() {
  MyBaseTheme {
    IntentSelection({}, {}, {})
  }
}
