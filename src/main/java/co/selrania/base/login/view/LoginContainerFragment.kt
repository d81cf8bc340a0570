/*
 * A fragment with no layout of its own.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class LoginContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning null leaves the fragment without a view, so onViewCreated is not called for
        // it.
        return null
    }
}
