/*
 * Returns a composable that animates the headline derived from the overview data as typewriter
 * text in the theme's h3 style.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedTypewriterText

internal fun HeadlineTypewriterText(data: OutOfBundleCheckUpOverviewData): @Composable () -> Unit = {
      AnimatedTypewriterText(
        text = getHeadline(data),
        style = MaterialTheme.typography.h3
      )
    }
