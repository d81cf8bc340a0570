/*
 * Holds a private composable that renders SupportFaqOverview with two no-op callbacks.
 */
package co.selrania.base.support.faq.overview

import androidx.compose.runtime.Composable

private val SupportFaqOverviewLambda: @Composable () -> Unit = {
    SupportFaqOverview({}, {})
}
