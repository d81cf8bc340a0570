/*
 * Keeps composable lambdas as singletons that show a headline from a checkup title string
 * resource, once bare and once inside a Surface padded by 24 dp and coloured ocean.
 */
package co.selrania.base.checkup.outofbundle.common.animations

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.ui.compose.theme.MyBaseColors

@Suppress("unused", "WeakerAccess")
object ComposableSingletonsOutOfBundleAnimatedHeadlines {
    internal val headline: @Composable () -> Unit = {
        OutOfBundleAnimatedHeadlines(
            stringResource(id = R.string.checkup_outofbundle_nolimit_story1_part1_title)
        )
    }

    /**
     * Calls headline instead of repeating its body, so both lambdas always show the same text.
     */
    internal val paddedHeadline: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.padding(all = 24.dp),
            color = MyBaseColors.ocean,
        ) {
            headline()
        }
    }
}
