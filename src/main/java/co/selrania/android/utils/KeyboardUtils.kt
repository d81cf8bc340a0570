/*
 * Shows or hides the soft keyboard through the view's InputMethodManager. The extension functions
 * on View and Fragment all go through the same object.
 */
package co.selrania.android.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Shows the soft keyboard for a view (focusing it first) or hides it from the view's window. */
object KeyboardUtils {
    @JvmStatic
    fun showKeyboard(view: View) {
        // The input method shows the keyboard for the focused view, so focus is requested first.
        view.requestFocus()
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Hiding works through the view's window token, so any view in that window will do.
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun View.showKeyboard() = KeyboardUtils.showKeyboard(this)

fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/**
 * The Fragment receiver is not used; the view argument decides which keyboard is shown.
 */
fun Fragment.showKeyboard(view: View) = KeyboardUtils.showKeyboard(view)

fun Fragment.hideKeyboard(view: View) = KeyboardUtils.hideKeyboard(view)
