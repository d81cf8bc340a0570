/*
 * Shows a loading dialog with a title and body as a DialogFragment, so the fragment manager owns
 * its lifecycle. Callers go through the companion: show stores the texts in the arguments bundle
 * and attaches listeners, onCreateView reads the texts back, and hide finds the instance by its
 * tag and dismisses it.
 */
package co.selrania.base.core.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import kotlin.math.roundToInt

class LoadingDialog : DialogFragment() {

    /**
     * Set only by show and kept in plain fields rather than the arguments bundle, so an instance
     * recreated by the framework starts with both null.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.core_dialog_loading, container, false)
        // The transparent inset leaves a 40dp margin around the content, converted to pixels for
        // the current display, for example 120px at density 3.
        dialog!!.window!!.setBackgroundDrawable(
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    view.resources.displayMetrics
                ).roundToInt()
            )
        )
        // The !! expects both keys to have been put by show; an instance created any other way
        // throws here.
        view.findViewById<TextView>(R.id.txtTitle).text = requireArguments().getString(KEY_TITLE)!!
        view.findViewById<TextView>(R.id.txtBody).text = requireArguments().getString(KEY_BODY)!!

        return view
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width while its height follows the content.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    companion object {

        private const val TAG = "LoadingDialog"

        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"

        fun show(
            fmManager: FragmentManager,
            title: String,
            body: String,
            onDismissListener: DialogInterface.OnDismissListener? = null,
            onCancelListener: DialogInterface.OnCancelListener? = null,
        ) {
            val dialog = LoadingDialog()
            // Without a cancel listener, back press and outside touches do not cancel it, so only
            // hide or other code can close it.
            dialog.isCancelable = onCancelListener != null
            dialog.onDismissListener = onDismissListener
            dialog.onCancelListener = onCancelListener
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_BODY, body)
            }
            // showNow commits at once, so a hide call right after can already find the fragment by
            // TAG.
            dialog.showNow(fmManager, TAG)
        }

        /**
         * Does nothing if no fragment carries TAG; allowing state loss lets this run after state
         * has been saved.
         */
        fun hide(fmManager: FragmentManager) {
            (fmManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
