/*
 * Holds two fixed composable lambdas for the date-of-birth step. One draws a grey calendar icon
 * with no content description; the other shows the validate-identity button label.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.dateofbirth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.ui.compose.theme.MyBaseColors

internal object ComposableSingletonsManualIdentificationDateOfBirthInputKt {
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ico_24_calendar_v2),
            contentDescription = null,
            tint = MyBaseColors.greyMid
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a row-based content slot, so the Text is laid
     * out inside that row.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.mobileonboarding_identification_manually_date_of_birth_details_cta_validate_identity)
        )
    }
}
