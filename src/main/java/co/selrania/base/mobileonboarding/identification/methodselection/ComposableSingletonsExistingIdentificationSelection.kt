/*
 * Holds two composable lambdas. Each is created once through composableLambdaInstance and kept in
 * a field of this object, so every read of that field returns the same instance. Both render
 * ExistingIdentificationSelectionContent with a false flag, four no-op callbacks and a
 * PostPaidResidential plan built from "postPaidRes". They differ only in the nullable argument
 * after the plan: it is null in the first lambda and an error body resource id in the second.
 * Trace events are written only while isTraceInProgress is true, and each traceEventStart is
 * paired with a traceEventEnd after the content call.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import co.selrania.base.mobileonboarding.core.model.MOPlanType

/**
 * Cached composable lambdas of ExistingIdentificationSelection.kt.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$ExistingIdentificationSelectionKt` {
    /**
     * The number passed to composableLambdaInstance is also passed to traceEventStart below, so a
     * trace section carries the same key as the cached lambda. The false argument is the tracking
     * flag of composableLambdaInstance.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2100937633,
            false,
        ) { composer: Composer, i: Int ->
            // Skip the group when its inputs did not change
            if ((i and 0xb) == 2 && composer.skipping) {
                // On this path the content call and both trace calls are skipped, and the group
                // keeps what it emitted on the previous run.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2100937633,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$ExistingIdentificationSelectionKt.lambda-1.<anonymous> (ExistingIdentificationSelection.kt:208)",
                    )
                }
                ExistingIdentificationSelectionContent(
                    false,
                    {},
                    {},
                    {},
                    {},
                    MOPlanType.PostPaidResidential("postPaidRes"),
                    null,
                    composer,
                    1600950,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Same shape and arguments as lambda_1 except for the error argument, with its own key.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            905038127,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        905038127,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$ExistingIdentificationSelectionKt.lambda-2.<anonymous> (ExistingIdentificationSelection.kt:223)",
                    )
                }
                // The error argument is resolved through getErrorBodyResId of
                // ProductOfferingNotEligible on each run of the lambda, instead of the null passed
                // by lambda_1.
                ExistingIdentificationSelectionContent(
                    false,
                    {},
                    {},
                    {},
                    {},
                    MOPlanType.PostPaidResidential("postPaidRes"),
                    IdentificationError.ProductOfferingNotEligible.getErrorBodyResId(),
                    composer,
                    28086,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
