/*
 * Shows the Wi-Fi login screen with an info frame and two buttons. One button opens the system
 * Wi-Fi settings, and the other starts explicit login through the coordinator with a URI read from
 * the view model at tap time.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.component.frame.InfoFrameModel

class LoginWifiOffFragment : AbstractLoginFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The primary lambda's view parameter shadows onViewCreated's view and is the clicked
        // view, and its context opens the Wi-Fi settings destination.
        bind(
            InfoFrameModel(
                Text.fromStringRes(R.string.login_wifi_title),
                Text.fromStringRes(R.string.login_wifi_body),
            ),
            PrimaryButtonModel(
                Text.fromStringRes(R.string.login_wifi_btn_settings_android),
                onClick = { view ->
                    ExternalNavigationUtil.openExternalDestination(view.context, ExternalDestination.SettingsWiFi)
                }
            ),
            SecondaryButtonModel(Text.fromStringRes(R.string.login_wifi_btn_explicit),
                onClick = {
                    coordinator.onClickExplicitLogin(viewModel.getExplicitLoginUri())
                },
            )
        )
    }
}
