/*
 * Lays out three payment brand icons side by side, 8 dp apart, in their own colours but faded by
 * the current content alpha.
 */
package co.selrania.base.mobileonboarding.summary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R

/**
 * As a RowScope extension it can only be called inside a Row, so icons and spacers appear left to
 * right in call order.
 */
@Composable
fun RowScope.MOSummaryPaymentIcons() {
    // Color.Unspecified turns tinting off, so the alpha modifier is what applies
    // LocalContentAlpha; the null description marks the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.ico_24_payment_visa),
        contentDescription = null,
        modifier = Modifier.alpha(LocalContentAlpha.current),
        tint = Color.Unspecified
    )

    Spacer(Modifier.width(8.dp))

    Icon(
        painter = painterResource(R.drawable.ico_24_payment_mastercard),
        contentDescription = null,
        modifier = Modifier.alpha(LocalContentAlpha.current),
        tint = Color.Unspecified
    )

    // Second and last gap, since only three icons follow.
    Spacer(Modifier.width(8.dp))

    Icon(
        painter = painterResource(R.drawable.ico_24_payment_payconiq),
        contentDescription = null,
        modifier = Modifier.alpha(LocalContentAlpha.current),
        tint = Color.Unspecified
    )
}
