/*
 * Demo composable that shows a RadioGroup over every RadioItemExample value, keeping the selected
 * item in remembered state that the change callback overwrites.
 */
package co.selrania.base.ui.compose.components.radio

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsRadioGroupKt {

    val lambda1: @Composable () -> Unit = {
        val list = RadioItemExample.values().toList()
        val state = remember { mutableStateOf(list.first()) }
        RadioGroup(
            "Choose your favourite list item:",
            list,
            state.value,
            { state.value = it },
            Modifier.padding(vertical = 16.dp),
        )
    }

}
