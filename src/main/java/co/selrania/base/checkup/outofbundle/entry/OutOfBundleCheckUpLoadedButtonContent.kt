/*
 * Supplies the start button for the loaded intro, drawn inside a column. Pressing it runs
 * OutOfBundleCheckUpMarkSeenAction, which stores the current time as the seen marker on MyBaseApp
 * and then calls onNextClick.
 */
package co.selrania.base.checkup.outofbundle.entry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.MyBaseApp
import co.selrania.base.R
import co.selrania.base.checkup.outofbundle.common.buttons.RoundedPrimaryButton
import kotlin.Lazy

internal class OutOfBundleCheckUpLoadedButtonContent(
    private val onNextClick: () -> Unit,
    private val myBaseApp: Lazy<MyBaseApp>,
) {
    @Composable
    fun ColumnScope.Content() {
        RoundedPrimaryButton(
            onClick = OutOfBundleCheckUpMarkSeenAction(onNextClick, myBaseApp)
        ) {
            Text(
                text = stringResource(id = R.string.checkup_intro_start_button)
            )
        }
    }
}
