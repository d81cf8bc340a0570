/*
 * Renders a titled group of radio buttons where each whole row is clickable, with an optional
 * error message underneath. The list overload turns each RadioListItemModel into a map entry keyed
 * by the item, with its getText() as the row text, then delegates to the map overload, which draws
 * the label, the rows and the error. The caller owns the selection: rows only report clicks
 * through onSelectionChange, and a row shows as selected when its key equals `selected`.
 */
package co.selrania.base.ui.compose.components.radio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

// Maps each item to its display text and delegates to the map-based overload.
@Composable
fun <ItemType : RadioListItemModel> RadioGroup(
    label: String,
    items: List<ItemType>,
    selected: ItemType,
    onSelectionChange: (ItemType) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    labelStyle: TextStyle = MaterialTheme.typography.h6,
    itemStyle: TextStyle = MaterialTheme.typography.body2,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
) = RadioGroup(
    label = label,
    items = items.associateWith { it.getText() },
    selected = selected,
    onSelectionChange = onSelectionChange,
    modifier = modifier,
    error = error,
    labelStyle = labelStyle,
    itemStyle = itemStyle,
    verticalArrangement = verticalArrangement,
)

/**
 * Rows appear in the map's iteration order, and `selected` is matched with ==, so a value that
 * equals no key leaves every row unselected. An empty map draws only the label and any error. From
 * the list overload, associateWith keeps the first position of equal items and shows them as one
 * row.
 */
@Composable
fun <ItemType> RadioGroup(
    label: String,
    items: Map<ItemType, String>,
    selected: ItemType,
    onSelectionChange: (ItemType) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    labelStyle: TextStyle = MaterialTheme.typography.h6,
    itemStyle: TextStyle = MaterialTheme.typography.body2,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = label,
            modifier = Modifier
                .padding(bottom = 14.dp)
                .padding(horizontal = MyBaseContentPadding.horizontal),
            style = labelStyle,
        )

        // The default textStyle of RadioListItem reads LocalTextStyle.current, so providing
        // itemStyle here is how each row's text gets that style.
        ProvideTextStyle(value = itemStyle) {
            // selectableGroup lets accessibility services treat the rows below as one set of
            // mutually exclusive choices.
            Column(
                modifier = Modifier.selectableGroup(),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = Alignment.Start,
            ) {
                items.forEach { (value, text) ->
                    RadioListItem(
                        text = text,
                        selected = (selected == value),
                        onClick = { onSelectionChange(value) },
                        // With an error, unselected buttons are drawn in the error color
                        colors = if (error == null) {
                            // Without an error, only the selected color is set, to the theme's
                            // primary color.
                            RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colors.primary,
                            )
                        } else {
                            // With an error, the selected color keeps its default, so only
                            // unselected buttons turn red.
                            RadioButtonDefaults.colors(
                                unselectedColor = MaterialTheme.colors.error
                            )
                        }
                    )
                }
            }
        }

        // The message sits under the rows with the same horizontal inset as the label, so both
        // line up with the row contents.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = MyBaseContentPadding.horizontal),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}


@Composable
private fun RadioListItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: RadioButtonColors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.primary),
    contentPadding: PaddingValues = PaddingValues(horizontal = MyBaseContentPadding.horizontal),
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // selectable comes before padding, so the padded area is part of the touch target. Its
    // indication is null, so a tap shows no ripple. Role.RadioButton gives the row the radio
    // button semantics that the button itself lacks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The whole row handles the click, so the button itself has no handler
        RadioButton(
            selected = selected,
            onClick = null,
            colors = colors,
        )
        Text(
            text = text,
            style = textStyle,
        )
    }
}


@Preview
@Composable
private fun PreviewRadioGroup() {
    MyBaseTheme {
    }
}
