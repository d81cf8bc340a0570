/*
 * Describes a spacing size, either in dp or as a dimension resource, and resolves it to pixels for
 * a given Context. The factories set exactly one source, and init rejects a model that has
 * neither.
 */
package co.selrania.base.ui.component.space

import android.content.Context
import androidx.annotation.DimenRes
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.ui.IComponentModel

class SpaceModel private constructor(private val dp: Int? = null, @DimenRes private val dimenRes: Int? = null) :
    IComponentModel {

    companion object {
        fun fromDp(dp: Int) = SpaceModel(dp = dp)

        fun fromDimenRes(@DimenRes dimenRes: Int) = SpaceModel(dimenRes = dimenRes)
    }

    init {
        require(!(dp == null && dimenRes == null))
    }

    fun getPxValue(context: Context): Float {
        // The resource is checked first, so if it is set it wins.
        return if (dimenRes != null) {
            context.resources.getDimension(dimenRes)
        } else if (dp != null) {
            ScreenUtils.dp2px(context, dp.toFloat())
        } else {
            throw IllegalStateException("DimenRes and dp can't both be null")
        }
    }
}
