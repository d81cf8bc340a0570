package co.selrania.base.ui

import android.view.ContextThemeWrapper
import androidx.core.view.isVisible
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.databinding.ComponentButtonPrimaryBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewComponentsTest {

    @Test
    fun primaryButtonViewTakesEachStateOfItsModel() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyBase)
        val button = PrimaryButtonView(context)
        val views = ComponentButtonPrimaryBinding.bind(button)
        var clicks = 0
        IComponentModel.State.entries.forEach { state ->
            button.bind(PrimaryButtonModel(label = Text.fromString("Pay"), state = state, onClick = { clicks++ }))
            assertEquals(state.name, state.isEnabled, button.isEnabled)
            assertEquals(state.name, state.isLoading, views.loader.isVisible)
            assertEquals(state.name, !state.isLoading, views.txtLabel.isVisible)
            assertEquals(state.name, state.isLoading, button.drawableState.contains(R.attr.state_loading))
            assertEquals("Pay", views.txtLabel.text.toString())
        }
        button.performClick()
        assertEquals(1, clicks)
    }
}
