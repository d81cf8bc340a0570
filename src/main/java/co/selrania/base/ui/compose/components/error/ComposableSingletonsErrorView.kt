/*
 * Holds reusable composable lambdas: a retry icon and two sample ErrorView calls sharing the same
 * text.
 */
package co.selrania.base.ui.compose.components.error

import androidx.compose.runtime.Composable

import co.selrania.base.ui.compose.theme.MyBaseIcons

@Suppress("ClassName")
internal object ComposableSingletonsErrorView {

    val lambda1: @Composable () -> Unit = {
        MyBaseIcons.Retry()
    }

    val lambda2: @Composable () -> Unit = {
        ErrorView(
            "Ooops",
            "Something went wrong while loading this page",
            {}
        )
    }

    /**
     * Same as lambda2, except the third argument is null instead of an empty handler.
     */
    val lambda3: @Composable () -> Unit = { ErrorView("Ooops", "Something went wrong while loading this page", null) }

}
