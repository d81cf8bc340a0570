/*
 * Shows the generic login error through the inherited bind call, with a title, a body and two
 * buttons. The primary button asks the coordinator to retry from the hosting LoginActivity, and
 * the secondary button passes the contact action to the coordinator.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View

import co.selrania.base.R
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel

class LoginErrorFragment : AbstractLoginErrorFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry click does nothing when the host is not a LoginActivity, because the safe cast
        // then yields null.
        bind(
            title = Text.fromStringRes(R.string.login_error_generic_title),
            body = Text.fromStringRes(R.string.login_error_generic_body),
            buttonPrimary = PrimaryButtonModel(
                label = Text.fromStringRes(R.string.login_error_generic_btn_primary),
                onClick = {
                    (activity as? LoginActivity)?.also { coordinator.onClickRetry(it) }
                }
            ),
            buttonSecondary = SecondaryButtonModel(
                label = Text.fromStringRes(R.string.login_error_generic_btn_secondary),
                onClick = {
                    coordinator?.onClickContact()
                }
            )
        )
    }
}
