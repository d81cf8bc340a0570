/*
 * Holds fixed composable lambdas that build two Scaffold screens, each with a loading skeleton
 * section header as content. The top bar of each is a TopBar titled "Title" with a no-op nav
 * click. They differ only in the TopBar's starting ScrollState: 100 in lambda4 and 0 in lambda7.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import co.selrania.base.ui.compose.components.text.LoadingSkeletonSectionHeader

internal object TopBarSingletons {
    val lambda1: @Composable (() -> Unit) = {}

    val lambda2: @Composable (() -> Unit) = {
        TopBar(
            title = "Title",
            onNavClick = {},
            scrollState = ScrollState(100),
        )
    }

    /**
     * Ignores the PaddingValues that Scaffold passes to its content, so the header gets no inset
     * from the top bar.
     */
    val lambda3: @Composable ((PaddingValues) -> Unit) = {
        LoadingSkeletonSectionHeader()
    }

    val lambda4: @Composable (() -> Unit) = {
        Scaffold(
            topBar = lambda2,
            content = lambda3,
        )
    }

    val lambda5: @Composable (() -> Unit) = {
        TopBar(
            title = "Title",
            onNavClick = {},
            scrollState = ScrollState(0),
        )
    }

    val lambda6: @Composable ((PaddingValues) -> Unit) = {
        LoadingSkeletonSectionHeader()
    }

    val lambda7: @Composable (() -> Unit) = {
        Scaffold(
            topBar = lambda5,
            content = lambda6,
        )
    }
}
