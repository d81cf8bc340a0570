package co.selrania.base.checkup.outofbundle

import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedTypewriterText

// Headline typewriter text constrained to the given pixel size.
internal fun SizedHeadlineTypewriterText(data: OutOfBundleCheckUpOverviewData): @Composable (Size) -> Unit = { size ->
      val density: Density = LocalDensity.current
      AnimatedTypewriterText(
        text = getHeadline(data),
        style = MaterialTheme.typography.h3,
        modifier = Modifier.size(size = with(density) { size.toDpSize() })
      )
    }
