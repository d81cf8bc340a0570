/*
 * Base fragment for screens hosted by MainActivity: it fails fast when attached to any other
 * context, and each start passes its isLandingPage flag to the activity's showBottomNavigation.
 */
package co.selrania.base.core.view

import android.content.Context
import androidx.annotation.LayoutRes
import co.selrania.base.main.MainActivity

abstract class MainFragment @JvmOverloads constructor(
    @LayoutRes private val layout: Int? = null,
    private val isLandingPage: Boolean = false
) : CoreFragment(layout) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast in onStart relies on this check.
        if (context !is MainActivity) {
            error("MainFragment should be attached to MainActivity")
        }
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as MainActivity).showBottomNavigation(isLandingPage)
    }
}
