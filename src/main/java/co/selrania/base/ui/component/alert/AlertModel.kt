/*
 * Holds everything AlertView.bind reads to draw one alert: texts, a color scheme, an optional
 * button and listeners, closability, an optional position and an optional entrance animation. A
 * null body with no button is rejected unless the view's position is INLINE.
 */
package co.selrania.base.ui.component.alert

import android.view.View
import android.view.animation.Animation
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class AlertModel(
    val title: Text,
    val body: Text?,
    val type: AlertType,
    val button: TertiaryButtonModel? = null,
    val isClosable: Boolean = true,
    override val onClick: View.OnClickListener? = null,
    val onCloseClick: View.OnClickListener? = null,
    val position: AlertPosition? = null, // Overrides the view's position
    val animation: Animation? = null
) : IComponentModel, IClickable
