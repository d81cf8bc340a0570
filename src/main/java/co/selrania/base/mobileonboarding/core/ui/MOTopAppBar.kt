/*
 * Two composable overloads wrap the shared library top app bar: one takes a ScrollState, the other
 * a LazyListState. Each one works out from the scroll position whether the bar should be raised
 * and animates its elevation between 0.dp and the default elevation. Each also wraps the FAQ and
 * back callbacks so the caller's action runs first and a click event is then tracked. Analytics is
 * looked up from the Koin root scope, except in previews. The list overload has no nav icon
 * parameter and passes none on.
 */
package co.selrania.base.mobileonboarding.core.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.ui.compose.components.topbar.MOTopAppBarNavIcon
import co.selrania.base.ui.compose.components.topbar.StepIndicatorData
import co.selrania.base.ui.compose.components.topbar.TopAppBarDefaults
import org.koin.core.context.GlobalContext

@Composable
fun MOTopAppBar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    openFaq: (() -> Unit)? = null,
    navigateUp: (() -> Unit)? = null,
    navButtonIcon: MOTopAppBarNavIcon = MOTopAppBarNavIcon.BACK,
    stepIndicatorData: StepIndicatorData? = null,
) {
    val isPreview = LocalInspectionMode.current
    // No Koin graph is available in previews, so analytics is skipped there
    val analytics = if (isPreview) null else {
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // The constant keys mean the analytics instance is looked up only once while this
        // composable stays in the composition, not on every recomposition.
        remember(null, null) { rootScope.get<MyBaseAnalytics>(null, null) }
    }

    // The flag is true for any offset other than zero. For example, a value of 0 gives 0.dp, and a
    // value of 120 gives TopAppBarDefaults.Elevation.
    val showElevation by remember(scrollState.value) { derivedStateOf { scrollState.value != 0 } }
    val elevation by animateDpAsState(
        targetValue = if (showElevation) TopAppBarDefaults.Elevation else 0.dp
    )

    // The fully qualified name picks the library component instead of the overloads in this file,
    // which share its name.
    co.selrania.base.ui.compose.components.topbar.MOTopAppBar(
        modifier = modifier,
        elevation = elevation,
        onFaqClick = openFaq?.let { {
            // If openFaq is null, the let yields null and the bar gets no FAQ handler. Otherwise
            // navigation runs before tracking, and the status is always SUCCESS.
            it.invoke()
            analytics?.trackMoUppernavbuttonclicked(
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventAttributesItemname.FAQ
            )
        } },
        onNavClick = navigateUp?.let { {
            // This follows the same rule as the FAQ handler: a null navigateUp gives no nav
            // handler, and a click is tracked with the BACK item name.
            it.invoke()
            analytics?.trackMoUppernavbuttonclicked(
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventAttributesItemname.BACK
            )
        } },
        navButtonIcon = navButtonIcon,
        stepIndicator = stepIndicatorData
    )
}

@Composable
fun MOTopAppBar(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    openFaq: (() -> Unit)? = null,
    navigateUp: (() -> Unit)? = null,
    stepIndicatorData: StepIndicatorData? = null,
) {
    val isPreview = LocalInspectionMode.current
    // No Koin graph is available in previews, so analytics is skipped there
    val analytics = if (isPreview) null else {
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        remember(null, null) { rootScope.get<MyBaseAnalytics>(null, null) }
    }

    // The index check is needed because the offset goes back to 0 when a later item reaches the
    // top. For example, index 0 with offset 0 is flat, index 0 with offset 5 is raised, and index
    // 2 with offset 0 is raised.
    val showElevation by remember(listState.firstVisibleItemScrollOffset) { derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 } }
    val elevation by animateDpAsState(
        targetValue = if (showElevation) TopAppBarDefaults.Elevation else 0.dp
    )

    // The scroll-based overload passes navButtonIcon, but this one leaves it out.
    co.selrania.base.ui.compose.components.topbar.MOTopAppBar(
        modifier = modifier,
        elevation = elevation,
        onFaqClick = openFaq?.let { {
            it.invoke()
            analytics?.trackMoUppernavbuttonclicked(
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventAttributesItemname.FAQ
            )
        } },
        onNavClick = navigateUp?.let { {
            it.invoke()
            analytics?.trackMoUppernavbuttonclicked(
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                MyBaseAnalytics.MoUppernavbuttonclickedDigitaldataEventAttributesItemname.BACK
            )
        } },
        stepIndicator = stepIndicatorData
    )
}
