/*
 * Builds a column-scoped composable slot holding a centered tertiary button that runs the given
 * skip callback when tapped.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseButtonDefaults
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

/**
 * The lambda is typed as a ColumnScope extension because Modifier.align with a horizontal
 * alignment needs that receiver, so callers must place it inside a Column.
 */
private fun skipButtonContent(onSkipClick: () -> Unit): @Composable ColumnScope.() -> Unit = {
    TertiaryButton(
        modifier =
            Modifier.align(Alignment.CenterHorizontally)
                .padding(
                    horizontal = MyBaseContentPadding.horizontal,
                    vertical = MyBaseButtonDefaults.paddingVertical,
                ),
        text = stringResource(R.string.mobileonboarding_payment_topupamount_cta),
        contentPadding = PaddingValues(0.dp),
        onClick = onSkipClick,
    )
}
