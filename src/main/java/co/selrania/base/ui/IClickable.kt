/*
 * Interface exposing a nullable click listener for implementers to provide.
 */
package co.selrania.base.ui

import android.view.View

interface IClickable {
    val onClick: View.OnClickListener?
}
