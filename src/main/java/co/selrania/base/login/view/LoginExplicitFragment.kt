/*
 * Shows an error screen with the no-SIM title and body and one button that starts explicit login
 * through the coordinator.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View
import co.selrania.base.R
import co.selrania.base.core.environment.EnvironmentManager
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import org.koin.android.ext.android.inject

class LoginExplicitFragment : AbstractLoginErrorFragment() {

    private val environmentManager: EnvironmentManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The explicit login URI is read from the view model when the button is tapped, not when
        // the screen is bound.
        bind(
            Text.fromStringRes(R.string.login_error_nobasesim_title),
            Text.fromStringRes(R.string.login_error_nobasesim_body),
            PrimaryButtonModel(
                Text.fromStringRes(R.string.login_error_nobasesim_btn),
                onClick = {
                    coordinator.onClickExplicitLogin(viewModel.getExplicitLoginUri())
                },
            ),
        )
    }
}
