/*
 * Holds fixed composable lambdas for SimTypeSelectionESimFirst: two call-to-action labels and a
 * preview. The labels are typed as RowScope extensions, so they can only be invoked inside a
 * row-scoped content slot. Each label resolves its text from string resources at composition time,
 * so it follows the current locale.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

internal object SimTypeSelectionESimFirstComposables {

    /**
     * @see SimTypeSelectionESimFirst
     */
    val PrimaryCallToAction: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.mobileonboarding_simtypeselection_esimfirst_calltoaction_esim
            )
        )
    }

    /**
     * @see SimTypeSelectionESimFirst
     */
    val SecondaryCallToAction: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.mobileonboarding_simtypeselection_esimfirst_calltoaction_physical
            )
        )
    }

    /**
     * @see SimTypeSelectionESimFirst
     */
    val Preview = @Composable {
        // Unlike the SimTypeSelection preview, this call passes no eSIM compatibility flag, and
        // all three callbacks are no-ops.
        SimTypeSelectionESimFirst(
            onSimTypeClick = { /* NOOP */ },
            navigateUp = { /* NOOP */ },
            openFaq = { /* NOOP */ },
        )
    }
}
