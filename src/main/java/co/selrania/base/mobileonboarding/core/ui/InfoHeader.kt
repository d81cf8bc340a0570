/*
 * Lays out an onboarding title and description from string resources in a column, above optional
 * content.
 */
package co.selrania.base.mobileonboarding.core.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.selrania.base.ui.compose.components.text.HeaderText

/**
 * A screen's header of the onboarding: its title and description, with what the screen shows
 * below them.
 */
@Composable
fun InfoHeader(
    @StringRes title: Int,
    @StringRes description: Int,
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit = {},
) {
    Column(modifier = modifier) {
        HeaderText(title = stringResource(title), body = stringResource(description))
        // The default body is empty, which leaves the header alone; modifier applies to the whole
        // column.
        body()
    }
}
