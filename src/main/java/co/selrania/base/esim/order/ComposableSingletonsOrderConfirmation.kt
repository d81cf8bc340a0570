/*
 * Holds composable lambdas as static fields on a singleton object, so each is built once when the
 * object is initialized. lambda5 builds an OrderConfirmation screen from the others: lambda3 is
 * its top bar and lambda4 its title. It also passes a fixed pin string, a spanned body resource
 * and a no-op primary action.
 */
package co.selrania.base.esim.order

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.core.spannedResource

object ComposableSingletonsOrderConfirmation {

    /**
     * lambda1 and lambda4 draw the same title header in transparent color, so the text keeps its
     * layout space without being visible.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        HeaderText(
            text = stringResource(id = R.string.esim_order_confirmation_title),
            color = Color.Transparent
        )
    }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.core_button_continue))
    }

    /**
     * The back press handler does nothing and the title is null, so this bar shows only its
     * scroll-tracking behavior.
     */
    @JvmField
    val lambda3: @Composable (ScrollState) -> Unit = {
        // The top bar tracks its own scroll state, not the one passed in
        TopBar(title = null,
            onBackPressed = { },
            state = rememberScrollState()
        )
    }

    @JvmField
    val lambda4: @Composable () -> Unit = {
        HeaderText(
            text = stringResource(id = R.string.esim_order_confirmation_title),
            color = Color.Transparent
        )
    }

    @JvmField
    val lambda5: @Composable () -> Unit = {
        OrderConfirmation(
            pin = "4321",
            topBar = lambda3,
            title = lambda4,
            body = spannedResource(id = R.string.esim_order_confirmation_body_after_pin_swap),
            primaryAction = { }
        )
    }
}
