/*
 * Keeps two composable lambdas as fields so they are created once and reused. The second runs the
 * first inside a provider that supplies default text style and content color, so the TextExpand
 * call in the first picks them up unless it sets its own.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.Akagi

@Suppress("unused")
object ComposableSingletonsTextExpand {
    /**
     * Both strings are resolved with stringResource, so this lambda must be invoked during
     * composition.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        TextExpand(
            title = stringResource(R.string.mobileonboarding_identification_methodselection_privacy_title),
            body = stringResource(R.string.mobileonboarding_identification_methodselection_privacy_body)
        )
    }

    /**
     * The 18sp line height over 12sp text gives 1.5 line spacing; these defaults reach only the
     * lambda1 subtree.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTextStyle provides TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Akagi,
                lineHeight = 18.sp
            ),
            LocalContentColor provides MyBaseColors.greyDark,
            content = lambda1
        )
    }
}
