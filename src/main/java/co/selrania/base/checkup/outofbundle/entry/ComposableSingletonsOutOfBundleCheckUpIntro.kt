/*
 * Holds reusable composable lambdas for the out-of-bundle check-up intro screen: the button labels
 * as RowScope content, the ineligible-state title drawn with a typewriter animation in either a
 * free or a fixed size, and a preview that renders the intro. Every text comes from string
 * resources resolved at composition time.
 */
package co.selrania.base.checkup.outofbundle.entry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedTypewriterText

/**
 * Composable content shared by the out-of-bundle check-up intro screen.
 */
internal val introCtaButtonContent: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.checkup_outofbundle_intro_cta)) }

/**
 * Ineligible title in h3 typography with no size constraint, so it takes whatever size the
 * animated text measures to.
 */
internal val ineligibleTitle =
    @Composable
    {
        AnimatedTypewriterText(
            text = stringResource(id = R.string.checkup_outofbundle_intro_title_ineligible),
            style = MaterialTheme.typography.h3
        )
    }

// Title laid out at the given pixel size, converted to dp with the current density.
internal val ineligibleTitleSized =
    @Composable { size: Size ->
        val density = LocalDensity.current
        // toDpSize divides pixels by the density, so a 300 by 120 px size at density 2 becomes 150
        // by 60 dp.
        AnimatedTypewriterText(
            text = stringResource(id = R.string.checkup_outofbundle_intro_title_ineligible),
            style = MaterialTheme.typography.h3,
            modifier = Modifier.size(with(density) { size.toDpSize() })
        )
    }

/**
 * The RowScope receiver lets this lambda be passed directly as a button's content slot.
 */
internal val ineligibleCtaButtonContent: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.checkup_outofbundle_intro_ineligible_cta)) }

/**
 * Both callbacks are empty lambdas, so interactions in the preview do nothing.
 */
internal val introPreviewContent =
    @Composable { OutOfBundleCheckUpIntro({}, {}) }
