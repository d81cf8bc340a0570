/*
 * Draws one segment of a segment control as a Material button whose style follows the selection: a
 * filled Button when selected, otherwise an OutlinedButton with a light grey border and
 * onSurface-coloured text. Both branches share one size modifier, so selected and unselected items
 * have the same height and minimum width. The previews show unselected and selected items side by
 * side, with single and joined labels, at three font scales.
 */
package co.selrania.base.mobileonboarding.identification.manual.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * A single item in the segment control.
 * @param label the label to display.
 * @param isSelected if true, the item will be drawn as selected.
 * @param onClick what to do when the item is clicked.
 */
@Composable
fun SegmentControlItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    // The caller's modifier is applied first, then the fixed 56dp height and a 104dp minimum
    // width, so an item can grow wider than 104dp when its label needs more room.
    val finalModifier = modifier
        .height(56.dp)
        .widthIn(min = 104.dp)
    // Selection changes only the button style; clicks reach onClick in both branches, so any
    // skipping of repeat selections must happen in the caller.
    if (isSelected) {
        Button(
            onClick = onClick,
            modifier = finalModifier,
        ) {
            Text(label)
        }
    } else {
        OutlinedButton(
            onClick = onClick,
            modifier = finalModifier,
            border = BorderStroke(1.dp, MyBaseColors.greyLight),
        ) {
            Text(label, color = MaterialTheme.colors.onSurface)
        }
    }
}

/**
 * The three previews differ only in font scale (1, 2 and 0.5), showing labels at default, doubled
 * and halved text size inside the fixed 56dp height.
 */
@Preview(locale = "en", showSystemUi = false, showBackground = true)
@Preview(locale = "en", showSystemUi = false, showBackground = true, fontScale = 2f)
@Preview(locale = "en", showSystemUi = false, showBackground = true, fontScale = 0.5f)
@Composable
private fun PreviewSegmentControlItem() {
    MyBaseTheme {
        Column {
            Row {
                SegmentControlItem(
                    label = stringResource(
                        id = R.string.onboarding_manualEntry_gender_male,
                    ),
                    isSelected = false,
                    onClick = {},
                )
                SegmentControlItem(
                    label = stringResource(
                        id = R.string.onboarding_manualEntry_gender_female,
                    ),
                    isSelected = true,
                    onClick = {},
                )
            }
            // Joining two labels gives text longer than in the first row, exercising the width
            // that grows past the 104dp minimum.
            Row {
                SegmentControlItem(
                    label = stringResource(id = R.string.onboarding_manualEntry_gender_male) + stringResource(
                        id = R.string.onboarding_manualEntry_gender_male,
                    ),
                    isSelected = false,
                    onClick = { /** no-op */ },
                )
                SegmentControlItem(
                    label = stringResource(
                        id = R.string.onboarding_manualEntry_gender_male,
                    ) + stringResource(
                        id = R.string.onboarding_manualEntry_gender_female,
                    ),
                    isSelected = true,
                    onClick = {},
                )
            }
        }
    }
}
