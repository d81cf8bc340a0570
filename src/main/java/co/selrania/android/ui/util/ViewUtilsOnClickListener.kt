/*
 * Adapts a Kotlin lambda to View.OnClickListener by passing each clicked view to it.
 */
package co.selrania.android.ui.util

import android.view.View

internal class ViewUtilsOnClickListener(
    private val function: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        function(view)
    }
}
