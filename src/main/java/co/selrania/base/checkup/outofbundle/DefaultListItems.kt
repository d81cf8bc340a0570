/*
 * Builds list-item animation settings whose values grow with the item's position, so each later
 * item's values are staggered further.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.animation.core.CubicBezierEasing
import co.selrania.base.core.animation.common.AnimationSpecs

internal object DefaultListItems {
    fun getListItemsAnimationSpecs(position: Int): AnimationSpecs {
        // Position 2 gives a second argument of 300 + 1500 + 400 = 2200 and a fifth argument of
        // 160.
        return AnimationSpecs(
            "DefaultListItems.ListItems",
            300 + 1500 + (position * 200),
            380,
            CubicBezierEasing(0f, 0f, 0.4f, 1.0f),
            position * 80,
            340,
            CubicBezierEasing(0f, 0f, 0.4f, 1.0f),
        )
    }
}
