/*
 * Shows a maintenance screen for as long as an outage is active. It collects the injected
 * manager's ongoing outage flow: each non-null outage fills the title, body and chat label and
 * rebinds both buttons, and a null value sends the user back to the splash screen and closes this
 * one. A second flow, from the support view model, decides whether the chat button is visible.
 * Both flows are launched in the lifecycle scope, so they stop when the activity is destroyed.
 */
package co.selrania.base.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.data.models.remoteconfig.Outage
import co.selrania.base.databinding.MaintenanceActivityMaintenanceBinding
import co.selrania.base.main.SplashActivity
import co.selrania.base.model.toText
import co.selrania.base.support.overview.SupportViewModel
import co.selrania.base.support.overview.model.getStatus
import co.selrania.base.ui.component.button.PrimaryButtonView
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MaintenanceActivity : CoreActivity() {
    private lateinit var binding: MaintenanceActivityMaintenanceBinding
    private val supportViewModel: SupportViewModel by viewModel()
    private val maintenanceManager: MaintenanceManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaintenanceActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp()
    }

    private fun setUp() {
        // Every emission rebinds the click listeners, so the chat button always opens the latest
        // outage's link.
        maintenanceManager.ongoingOutage.onEach { outage ->
            if (outage == null) {
                SplashActivity.startActivity(this)
                finish()
            } else {
                binding.txtTitle.text = outage.title
                binding.txtBody.text = outage.message
                val btnChat = binding.btnChat
                // The label changes only when the outage carries one; otherwise the layout's
                // current label stays.
                outage.cta?.label?.let { btnChat.setLabel(it.toText()) }
                btnChat.setOnClickListener {
                    openChat(outage, btnChat, it)
                }
                binding.btnCall.setOnClickListener {
                    callSupport(it)
                }
            }
        }.launchIn(lifecycleScope)

        // The chat button is only shown while the messenger support method is available
        supportViewModel.state.onStart {
            // The refresh runs each time collection starts, before any state reaches the steps
            // below.
            supportViewModel.refreshSupportMethods()
        }.filterIsInstance<SupportViewModel.State.Success>()
            .map { it.value.messenger }.onEach {
                binding.btnChat.visibility = if (it.getStatus(this).isAvailable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }.launchIn(lifecycleScope)
    }

    private fun openChat(outage: Outage, button: PrimaryButtonView, view: View) {
        val url = outage.cta?.url
        // If the outage has no link, or only blank text, the chat button opens the messenger
        // destination instead.
        if (url.isNullOrBlank()) {
            ExternalNavigationUtil.openExternalDestination(
                button.context,
                ExternalDestination.MessengerBase
            )
        } else {
            ExternalNavigationUtil.open(button.context, url)
        }
    }

    private fun callSupport(view: View) {
        ExternalNavigationUtil.openExternalDestination(view.context, ExternalDestination.CallBase)
    }

    companion object {
        fun startActivity(context: Context) {
            // The intent carries no extras, because the screen reads its content from the manager.
            val intent = Intent(context, MaintenanceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
