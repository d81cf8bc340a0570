package co.selrania.base.ui.compose.components.error

import androidx.compose.runtime.Composable

import co.selrania.base.ui.compose.theme.MyBaseIcons

@Suppress("ClassName")
internal object ComposableSingletonsErrorViewCompact {

    val lambda1: @Composable () -> Unit = {
        MyBaseIcons.Retry()
    }

    val lambda2: @Composable () -> Unit = {
        ErrorViewCompact(
            "Ooops",
            "Something went wrong while loading this page",
            onRetryClick = {}
        )
    }

    /**
     * Same text as lambda2, but onRetryClick is null rather than an empty handler, covering both retry
     * cases.
     */
    val lambda3: @Composable () -> Unit = {
        ErrorViewCompact(
            "Ooops",
            "Something went wrong while loading this page",
            onRetryClick = null
        )
    }
}
