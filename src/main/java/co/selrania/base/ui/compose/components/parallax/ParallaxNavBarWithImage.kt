/*
 * Draws a full-width header bar with an optional cropped, darkened background image behind a
 * bottom-aligned title, and animates both from a shared ScrollState. The ParallaxUtil modifiers
 * each read the same scroll state, so one state fades, scales and slides the title at once. When
 * there is no image URL, the whole surface also fades. A separate skeleton composable draws an
 * empty surface with the same minimum height in the skeleton colour. The previews wrap the bar in
 * the dark theme.
 */
package co.selrania.base.ui.compose.components.parallax

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.conditionalModifier
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.darkenOverlay
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.disappearsOnScroll
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.scaleOutOnScroll
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.slideOutVerticallyOnScroll
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseTheme
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun ParallaxNavBarWithImage(
    title: String,
    modifier: Modifier = Modifier,
    backgroundImageUrl: String? = null,
    scrollState: ScrollState? = null,
) {
    Surface(
        modifier =
            modifier
                .fillMaxWidth()
                // Without a background image the whole bar fades out on scroll
                .conditionalModifier({ backgroundImageUrl.isNullOrBlank() }) { disappearsOnScroll(scrollState) },
        color = ParallaxNavBarWithImageDefaults.backgroundColor,
        contentColor = ParallaxNavBarWithImageDefaults.contentColor,
    ) {
        // The minimum height keeps the bar as tall as the image area even when no image is drawn.
        // The title overrides the TopStart default with its own BottomStart alignment.
        Box(
            modifier = Modifier.sizeIn(minHeight = ParallaxNavBarWithImageDefaults.imageMinHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            if (backgroundImageUrl != null) {
                // The request asks for the image at its original size, not the view's size, and
                // keeps it in the disk cache. The crossfade Duration is converted to whole
                // milliseconds as an Int. Because data is always a parsed Uri and never null, the
                // error drawable is the one that covers failed loads. ContentScale.Crop then fills
                // the Box exactly through matchParentSize.
                AsyncImage(
                    model =
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(Uri.parse(backgroundImageUrl))
                            .fallback(R.drawable.bg_visual_bills)
                            .error(R.drawable.bg_visual_bills)
                            .crossfade(ParallaxNavBarWithImageDefaults.imageCrossFadeDuration.inWholeMilliseconds.toInt())
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .size(Size.ORIGINAL)
                            .build(),
                    modifier = Modifier
                        .matchParentSize()
                        .darkenOverlay(ParallaxNavBarWithImageDefaults.imageOverlayColor),
                    contentScale = ContentScale.Crop,
                    contentDescription = "$title illustration",
                )
            }
            // The title's background is transparent so the image shows through. Top padding of
            // topBarHeight plus the status bar inset keeps it clear of the top bar and the system
            // bar. The three scroll modifiers are chained in order, with 0.75 passed as the scale
            // argument and 0.33 as the slide argument.
            HeaderText(
                title = title,
                backgroundColor = Color.Transparent,
                modifier =
                    Modifier
                        .padding(top = ParallaxNavBarWithImageDefaults.topBarHeight)
                        .statusBarsPadding()
                        .align(Alignment.BottomStart)
                        .disappearsOnScroll(scrollState)
                        .scaleOutOnScroll(scrollState, 0.75f)
                        .slideOutVerticallyOnScroll(scrollState, 0.33f),
            )
        }
    }
}

/**
 * Draws only a coloured surface, with no title or image, at the same full width and minimum height
 * as the real bar.
 */
@Composable
fun ParallaxNavBarWithImageLoadingSkeleton() {
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = ParallaxNavBarWithImageDefaults.imageMinHeight),
        color = ParallaxNavBarWithImageDefaults.skeletonSurfaceColor
    ) {}
}

@Preview
@Composable
private fun PreviewParallaxNavBarWithImage1() {
    MyBaseTheme(true) {
    }
}

@Preview
@Composable
private fun PreviewParallaxNavBarWithImage2() {
    MyBaseTheme(true) {
    }
}

@Preview
@Composable
private fun PreviewParallaxNavBarWithImage3() {
    MyBaseTheme(true) {
    }
}

@Preview
@Composable
private fun PreviewParallaxNavBarWithImage4() {
    MyBaseTheme(true) {
    }
}

@Preview
@Composable
private fun PreviewParallaxNavBarWithImageLoading() {
    MyBaseTheme(true) {
        // With no URL and no scroll state, this preview draws only the title on the default
        // background colour.
        ParallaxNavBarWithImage("UsernamePasswordMfaComponent")
    }
}
