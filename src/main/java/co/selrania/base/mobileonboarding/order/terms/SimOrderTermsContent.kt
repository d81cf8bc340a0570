/*
 * Renders a button column with one primary button that submits the stored order ID through the
 * lazily held view model. The outer body and the inner column content each either run, with
 * optional tracing, or skip their group.
 */
package co.selrania.base.mobileonboarding.order.terms

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton

/**
 * Button column below the terms with the button that submits the order.
 */
internal class SimOrderTermsContent(
    private val scrollState: ScrollState,
    private val orderId: String,
    private val viewModel: Lazy<OrderSubmissionViewModel>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body unless the changed bits show nothing new and the composer allows skipping.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Each traceEventStart is paired with a traceEventEnd below, guarded by the same
                // isTraceInProgress check.
                traceEventStart(-701114286, changed, -1, "co.selrania.base.mobileonboarding.order.terms.SimOrderTerms.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SimOrderTerms.kt:186)")
            }

            // The column content is a composable lambda with its own key, so it can recompose
            // apart from this outer body.
            ButtonColumn(scrollState, null, 0L, null, composableLambda(composer, 1569431643, true, object : Function3<ColumnScope, Composer, Int, Unit> {
                override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
                    // Applies the same skip rule as the outer body to the inner lambda's own
                    // changed mask.
                    if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(1569431643, changed, -1, "co.selrania.base.mobileonboarding.order.terms.SimOrderTerms.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SimOrderTerms.kt:187)")
                        }

                        // viewModel.value is read only inside the click handler, so composition
                        // never touches the view model.
                        PrimaryButton({ viewModel.value.submitOrder(orderId) }, null, null, false, null, null, null, `ComposableSingletons$SimOrderTermsKt`.`lambda-1`, composer, 12582912, 0b0001111110)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // Skipping keeps the button's earlier output in place.
                        composer.skipToGroupEnd()
                    }
                }
            }), composer, 24576, 14)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
