/*
 * Holds one cached composable lambda that renders the SMS verification title as a HeaderText with
 * 24 dp of bottom padding. The lambda is created once by composableLambdaInstance and shared
 * through the lambda_1 field. It checks for skipping first, then brackets the HeaderText call with
 * trace events only while isTraceInProgress is true.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.HeaderText

/**
 * Cached composable lambdas of SmsVerification.kt.
 */
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$SmsVerificationKt` {
    /**
     * The same key number goes to composableLambdaInstance and to traceEventStart, so the trace
     * section and the cached lambda carry one key.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1483908777,
            false,
        ) { composer: Composer, i: Int ->
            // Skip the group when its inputs did not change
            if ((i and 0xb) == 2 && composer.skipping) {
                // Skipping keeps the header emitted on the previous run and writes no trace
                // events.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1483908777,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$SmsVerificationKt.lambda-1.<anonymous> (SmsVerification.kt:48)",
                    )
                }
                // The padding modifier is built on each run and passed as the second argument of
                // HeaderText.
                val modifier = Modifier.padding(bottom = 24.dp)
                // The title is looked up through stringResource on each run, so it follows the
                // current configuration. The null and 0L arguments after the modifier are passed
                // as given.
                HeaderText(
                    stringResource(
                        R.string.sms_verification_title,
                        composer,
                        6,
                    ),
                    modifier,
                    null,
                    0L,
                    0L,
                    null,
                    composer,
                    48,
                    60,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
