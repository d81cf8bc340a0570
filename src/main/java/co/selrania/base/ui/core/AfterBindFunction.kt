package co.selrania.base.ui.core

import android.view.View

/**
 * Used to specify a function which is applied to the view after it is bound to its item. The
 * fun can be any function accepting view as its first parameter.
 */
interface AfterBindFunction<in V : View> {
    /**
     * Declared contravariant, so a function for View also serves any subclass.
     */
    fun invoke(view: V)
}
