package co.selrania.base.mobileonboarding.identification.manual.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A segment control.
 *
 * @param values the values to display in the control, mapped to their labels. Clicking an item that is not
 * [selectedValue] calls the [onValueChange] callback with that item.
 */
@Composable
fun <T> SegmentControl(
    values: Map<T, String>,
    selectedValue: T?,
    onValueChange: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Items appear in the map's iteration order, each with 6dp end padding, including the
        // last.
        values.forEach { (key, value) ->
            SegmentControlItem(
                label = value,
                onClick = {
                    if (key != selectedValue) {
                        // Clicking the already selected item does nothing. When selectedValue is
                        // null, no item matches, so any click calls onValueChange.
                        onValueChange(key)
                    }
                },
                modifier = Modifier.padding(end = 6.dp),
                isSelected = key == selectedValue,
            )
        }
    }
}
