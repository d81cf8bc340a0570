/*
 * Shows the cellular login screen as an info frame and two buttons. The user can pick implicit
 * login, which the view model handles, or explicit login, which goes to the coordinator.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View
import co.selrania.base.R
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.component.frame.InfoFrameModel

class LoginImplicitFragment : AbstractLoginFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Implicit login stays within the view model, while the explicit path reads its URI at tap
        // time and passes it to the coordinator.
        bind(
            InfoFrameModel(
                Text.fromStringRes(R.string.login_cellular_title),
                Text.fromStringRes(R.string.login_cellular_body),
            ),
            PrimaryButtonModel(
                Text.fromStringRes(R.string.login_cellular_btn_implicit),
                onClick = {
                    viewModel.loginImplicit()
                },
            ),
            SecondaryButtonModel(
                Text.fromStringRes(R.string.login_cellular_btn_explicit),
                onClick = {
                    coordinator.onClickExplicitLogin(viewModel.getExplicitLoginUri())
                },
            ),
        )
    }
}
