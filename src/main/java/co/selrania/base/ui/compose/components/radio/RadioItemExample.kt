/*
 * Sample enum of four radio options, each returning its stored string as the label, used to
 * demonstrate RadioGroup.
 */
package co.selrania.base.ui.compose.components.radio

import androidx.compose.runtime.Composable

internal enum class RadioItemExample(private val value: String) : RadioListItemModel {
    Item1("Item 1 - this is a veeeeeeeeeeeeery looooooooong one"),
    Item2("Item 2"),
    Item3("Item 3"),
    Item4("Item 4");

    @Composable
    override fun getText(): String {
        return value
    }
}
