/*
 * Shows a customer's personal details as a list of component models and opens an email collection
 * screen when the email address is reported missing. When the view is created, two view-model
 * flows are collected in the view lifecycle scope. The user-details state picks which list goes to
 * the adapter: details, error or skeleton. The email-address state may launch the overlay. Each
 * flow asks for its own refresh in onStart, so data is reloaded whenever collection begins. The
 * header and alert models are reused in all three list variants, so the top and bottom of the list
 * stay the same.
 */
package co.selrania.base.more.personalinfo

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.sharedcodebase.getFullAddressString
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.personalinfo.PersonalInfoViewModel.State
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.LabeledListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalInfoFragment : MainListFragment() {

    /**
     * Deferred until first use, since a nav controller can only be found once the fragment is
     * attached to a navigation host.
     */
    private val coordinator by lazy { MoreCoordinator(findNavController()) }
    private val viewModel: PersonalInfoViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()
    private val headerModel = HeaderModel(Text.fromStringRes(R.string.more_personalinfo_title))
    private val alertModel = AlertModel(
        title = Text.fromStringRes(R.string.more_personalinfo_alert_title),
        body = Text.fromStringRes(R.string.more_personalinfo_alert_body),
        type = AlertType.INFORMATION,
        onClick = {
            coordinator.onClickContactUsAddressChange()
            analytics.trackGeneralPersonalinfoContactAction(MyBaseAnalytics.GeneralPersonalinfoContactActionDigitaldataEventEventinfoEventstatus.SUCCESS)
        }
    )
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state. Any result other than RESULT_OK, such as a
     * cancel, is ignored.
     */
    private val emailCollectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            coordinator.onClickUpdateEmail()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.more_personalinfo_title),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // onStart requests fresh details before the first value is collected, so recreating the
        // view reloads them. filterNotNull drops null states, so only real states reach updateUi.
        viewModel
            .state
            .onStart { viewModel.refreshUserDetails() }
            .filterNotNull()
            .onEach { updateUi(it) }
            .launchIn(viewLifecycleScope)

        analytics.trackGeneralPersonalinfoState()

        viewModel
            .emailAddressState
            .onStart { viewModel.refreshEmailAddressState(true) }
            .onEach {
                // The overlay is launched for each emission whose isMissing is true. Emissions
                // where it is false change nothing.
                if (it.isMissing) {
                    showEmailCollectionOverlay()
                }
            }
            .launchIn(viewLifecycleScope)
    }

    private fun updateUi(state: State) {
        when (state) {
            is State.Success -> showUserInfo(state.value)
            is State.Error -> showError(state.message)
            is State.Loading -> showSkeletonLoading()
        }
    }

    private fun showUserInfo(userInfo: UserInfo) {
        val listItems = mutableListOf<IComponentModel>().apply {
            add(headerModel)

            // The phone row is left out entirely when the number yields no text.
            val phoneNumber = userInfo.phoneNumber.toTextOrNull()
            if (phoneNumber != null) {
                add(
                    LabeledListItemModel(
                        label = Text.fromStringRes(R.string.core_label_phonenumber),
                        title = phoneNumber
                    )
                )
            }

            // Unlike phone and address, the email row is always shown. A null or blank address
            // such as "  " falls back to the empty-email string.
            val email = userInfo.emailAddress?.takeIf { it.isNotBlank() }?.toText()
                ?: Text.fromStringRes(R.string.more_personalinfo_email_empty)
            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.core_label_email),
                    title = email,
                    button = if (userPermissionChecker.hasPermissions(Permission.USER_UPDATE_CONTACTINFO)) {
                        TertiaryButtonModel(
                            label = Text.fromStringRes(
                                if (userInfo.emailAddress.isNullOrBlank()) R.string.core_button_add else R.string.core_button_edit
                            )
                        ) {
                            coordinator.onClickUpdateEmail()
                            analytics.trackGeneralPersonalinfoEditAction(MyBaseAnalytics.GeneralPersonalinfoEditActionDigitaldataEventEventinfoEventstatus.SUCCESS)
                        }
                    } else {
                        null
                    }
                )
            )

            // A null address gives null here, and so does an address whose full string yields no
            // text. Either way the address row is skipped.
            val address = userInfo.address?.getFullAddressString(requireContext()).toTextOrNull()
            if (address != null)
                add(
                    LabeledListItemModel(
                        label = Text.fromStringRes(R.string.more_personalinfo_address_label),
                        title = address
                    )
                )

            // The alert is added last so it sits under the detail rows, matching its position in
            // the error and loading lists.
            add(alertModel)
        }

        adapter.submitList(listItems)
    }

    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOf(
                headerModel,
                message.toErrorModel({
                    // Retry only triggers a refresh. The outcome comes back through the state flow
                    // collected in onViewCreated and replaces this list through updateUi.
                    viewModel.refreshUserDetails()
                }, true),
                alertModel
            )
        )
    }

    private fun showSkeletonLoading() {
        // Two skeleton placeholders fill the space of the detail rows between the header and the
        // alert until a success or error state arrives.
        adapter.submitList(
            listOf(
                headerModel,
                SkeletonLoadingModel(),
                SkeletonLoadingModel(),
                alertModel
            )
        )
    }

    private fun showEmailCollectionOverlay() {
        // isEmailMandatory is false here. The coordinator's email update is reached from this
        // overlay only through the RESULT_OK callback above.
        emailCollectionLauncher.launch(EmailCollectionOverlayActivity.getIntent(requireContext(), isEmailMandatory = false))
    }
}
