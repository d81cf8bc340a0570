/*
 * Holds two composable lambdas as static fields: a refresh icon labelled "retry", and an
 * OrderError shown for ESimActivationDataMissing with both callbacks left as no-ops.
 */
package co.selrania.base.esim.order

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import co.selrania.base.R

object ComposableSingletonsOrderError {

    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ico_24_refresh),
            contentDescription = "retry"
        )
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        OrderError(
            ESimOrderError.ESimActivationDataMissing,
            { },
            { }
        )
    }
}
