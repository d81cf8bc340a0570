package co.selrania.base.ui.core

import android.view.View

/**
 * Convenience fun which produces an instance of the [AfterBindFunction] interface such that it can be
 * used as a typed methods reference - similar to how Java 8 can do `Button::setOnClickListener`
 */
fun <V : View> AfterBindFunction(function: (V) -> Unit): AfterBindFunction<V> =
    object : AfterBindFunction<V> {
        // Delegates straight to the lambda; each factory call makes a new instance.
        override fun invoke(view: V) = function(view)
    }
