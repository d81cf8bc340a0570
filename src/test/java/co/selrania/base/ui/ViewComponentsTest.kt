/*
 * Binds models to two custom views and checks what they show and report. The button test runs
 * through every IComponentModel.State, rebinding one PrimaryButtonView and reading its children
 * through a binding attached with bind. The switch test binds a SwitchListItemView twice in a row,
 * lets the main looper run 300 ms of delayed work, and checks that the second model is the one
 * that remains.
 */
package co.selrania.base.ui

import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.core.view.isVisible
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.selection.SwitchListItemView
import co.selrania.base.ui.databinding.ComponentButtonPrimaryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewComponentsTest {

    @Test
    fun primaryButtonViewTakesEachStateOfItsModel() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyBase)
        val button = PrimaryButtonView(context)
        // bind attaches to the button's existing children, so these views show whatever the button
        // renders.
        val views = ComponentButtonPrimaryBinding.bind(button)
        var clicks = 0
        IComponentModel.State.entries.forEach { state ->
            button.bind(PrimaryButtonModel(label = Text.fromString("Pay"), state = state, onClick = { clicks++ }))
            // Each assertion carries state.name as its message, so a failure names the state.
            assertEquals(state.name, state.isEnabled, button.isEnabled)
            assertEquals(state.name, state.isLoading, views.loader.isVisible)
            assertEquals(state.name, !state.isLoading, views.txtLabel.isVisible)
            // The custom state_loading drawable state is set exactly when the state is loading.
            assertEquals(state.name, state.isLoading, button.drawableState.contains(R.attr.state_loading))
            assertEquals("Pay", views.txtLabel.text.toString())
        }
        button.performClick()
        // Every model's onClick increments the same counter, so a count of 1 means the click fired
        // one listener after all the rebinds.
        assertEquals(1, clicks)
    }

    @Test
    fun switchRowBoundAgainRightAfterItsFirstBindKeepsTheNewModel() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyBase)
        val row = SwitchListItemView(context)
        val changes = mutableListOf<String>()
        fun model(title: String, checked: Boolean) = SwitchListItemModel(
            title = Text.fromString(title),
            switch = CompoundButtonModel(isChecked = checked, listener = { _, isChecked -> changes += "$title $isChecked" })
        )
        // a list reuses the row for another item before the first bind's delay has passed
        row.bind(model("Roaming", checked = false))
        row.bind(model("Voicemail", checked = true))
        // 300 ms lets any delay started by the first bind run out before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(row.isChecked)
        row.performClick()
        // Only the second model's listener records the click, which turns Voicemail off; nothing
        // is recorded for Roaming.
        assertEquals(listOf("Voicemail false"), changes)
    }
}
