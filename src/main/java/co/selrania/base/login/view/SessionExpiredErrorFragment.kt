/*
 * Shows the session-expired error, and its one button restarts the login flow. When the host is
 * MainActivity, the bottom navigation is hidden before the content is bound.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View

import co.selrania.base.R
import co.selrania.base.main.MainActivity
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel

class SessionExpiredErrorFragment : AbstractLoginErrorFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.showBottomNavigation(false)

        // The button starts LoginActivity and then finishes the current activity, which removes
        // that activity from the back stack so Back does not return to it.
        bind(
            title = Text.fromStringRes(R.string.login_error_sessionexpired_title),
            body = Text.fromStringRes(R.string.login_error_sessionexpired_body),
            buttonPrimary = PrimaryButtonModel(
                label = Text.fromStringRes(R.string.login_error_sessionexpired_btn),
                onClick = {
                    LoginActivity.startActivity(requireContext())
                    activity?.finish()
                }
            )
        )
    }
}
