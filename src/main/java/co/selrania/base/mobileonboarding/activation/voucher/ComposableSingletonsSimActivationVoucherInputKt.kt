/*
 * Holds two composable lambdas as fixed values so the voucher input reuses the same instances.
 */
package co.selrania.base.mobileonboarding.activation.voucher

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

/**
 * Shared composable lambdas of the SIM activation voucher input.
 */
object ComposableSingletonsSimActivationVoucherInputKt {
    /**
     * Gift icon tinted with the theme's primary color.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_gift),
            contentDescription = "gift",
            tint = MaterialTheme.colors.primary
        )
    }

    /**
     * Needs a RowScope receiver, so it can only fill a row-scoped content slot; shows the voucher
     * call-to-action text.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mobileonboarding_activationvoucher_cta))
    }
}
