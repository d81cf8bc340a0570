/*
 * Holds one reusable composable lambda that renders AlertDialog with fixed sample text and two
 * calls to action whose actions do nothing.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.compose.runtime.Composable
import co.selrania.base.ui.R

internal object ComposableSingletonsAlertDialogKt {

    /**
     * Exposed as a static field, so Java callers read the lambda without a getter.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        AlertDialog(
            title = "This is the title",
            body = "This is the body of the alert dialog. Are you sure you want to continue?",
            secondaryCta = AlertDialogCta(
                title = R.string.paybymobile_alert_keepsubscription_cta,
                action = { },
            ),
            primaryCta = AlertDialogCta(
                title = R.string.paybymobile_alert_cancelsubscription_cta,
                action = { },
            ),
        )
    }
}
