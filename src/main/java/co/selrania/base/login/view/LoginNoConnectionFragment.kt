/*
 * Shows the no-connection login error with a single try-again button and no secondary button.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View

import co.selrania.base.R
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel

class LoginNoConnectionFragment : AbstractLoginErrorFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry runs only when the host is a LoginActivity. Otherwise the safe cast gives null and
        // the click is ignored.
        bind(
            title = Text.fromStringRes(R.string.login_error_connection_title),
            body = Text.fromStringRes(R.string.login_error_connection_body),
            buttonPrimary = PrimaryButtonModel(
                label = Text.fromStringRes(R.string.core_error_btn_tryagain),
                onClick = {
                    (activity as? LoginActivity)?.also { coordinator.onClickRetry(it) }
                }
            )
        )
    }
}
