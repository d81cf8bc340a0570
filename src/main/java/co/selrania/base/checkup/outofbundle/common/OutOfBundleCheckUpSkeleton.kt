/*
 * Lays out a full-screen check-up page from three caller-supplied slots: a headline pinned near
 * the top, buttons pinned to the bottom, and an animation stacked directly above the buttons. The
 * animation's position depends on the buttons' measured top, so all three pieces are placed by one
 * constraint solve rather than in a plain column.
 */
package co.selrania.base.checkup.outofbundle.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import co.selrania.base.checkup.outofbundle.common.buttons.OutOfBundleCheckUpButtons

@Composable
fun OutOfBundleCheckupSkeleton(
    headline: @Composable (BoxScope.() -> Unit),
    animation: @Composable (BoxScope.() -> Unit),
    buttons: @Composable (BoxScope.() -> Unit),
    modifier: Modifier = Modifier,
    isStoryProgressBarVisible: Boolean = false
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // Refs are created up front so the animation can link to buttonsRef before the buttons are
        // declared.
        val (headlineRef, animationRef, buttonsRef) = createRefs()
        BoxWithConstraints(
            modifier = Modifier.constrainAs(headlineRef) {
                top.linkTo(
                    parent.top,
                    margin = if (isStoryProgressBarVisible) 40.dp else 45.dp
                )
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentAlignment = Alignment.TopCenter,
            content = headline
        )
        Box(
            modifier = Modifier
                .constrainAs(animationRef) {
                    // Anchored to the buttons' top rather than a fixed height, so taller buttons
                    // push the animation upward.
                    bottom.linkTo(buttonsRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .offset(y = 36.dp)
                .zIndex(-1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
            content = animation
        )
        OutOfBundleCheckUpButtons(
            modifier = Modifier.constrainAs(buttonsRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            content = { Box { buttons() } }
        )
    }
}
