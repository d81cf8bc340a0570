/*
 * Shows a choice between two privacy options as radio-button list items and lets the user save the
 * one they pick through the view model. Two state flows hold the saved value and the value checked
 * on screen. Each change to the checked value rebuilds the list, and comparing the two values
 * decides whether the save buttons appear. Data is fetched only when the user has the manage
 * permission, and fetch and update results write the same value into both flows. Each option can
 * expand to show bulleted lists, read from string arrays, of what it includes and excludes.
 */
package co.selrania.base.more.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.PrivacySetting
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.more.privacy.PrivacySettingViewModel.State
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.accordion.AccordionModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.selection.AccordionRadioButtonListItemModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacySettingFragment : MainListButtonFragment() {

    private val viewModel: PrivacySettingViewModel by viewModel()

    /** state **/
    private var savedPrivacySetting = MutableStateFlow<PrivacySetting?>(null)

    /**
     * The option selected on screen but not yet saved. It is null until a fetch succeeds, and only
     * the radio button callbacks change it between server results.
     */
    private val checkedPrivacySetting = MutableStateFlow<PrivacySetting?>(null)

    /** ui **/
    private val titleModel = HeaderModel(Text.fromStringRes(R.string.more_privacy_title))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup view
        topBar.bind(TopBarModel(
            title = Text.fromStringRes(R.string.more_privacy_title),
            navIcon = TopBarModel.NavigationIcon.CHEVRON,
            onClick = { findNavController().navigateUp() })
        )
        primaryButton.setLabel(Text.fromStringRes(R.string.core_button_save))

        // update list
        list.itemAnimator = null

        // action handlers
        checkedPrivacySetting.onEach { showPrivacySettings(it) }.launchIn(viewLifecycleScope)
        // Emits true only when at least one value is known and the two differ. With saved GENERAL
        // and checked ORIENTED it gives true. After a save stores ORIENTED in both, it gives
        // false. With both null it also gives false.
        combine(
            checkedPrivacySetting,
            savedPrivacySetting
        ) { checkedValue: PrivacySetting?, savedValue: PrivacySetting? ->
            (checkedValue != null || savedValue != null) && checkedValue != savedValue
        }.onEach { showButtons(it) }.launchIn(viewLifecycleScope)

        // Without the permission nothing is fetched and both flows stay null. The list then shows
        // both options unchecked and disabled, with an info alert, and the buttons stay hidden.
        if (userPermissionChecker.hasPermissions(Permission.PRIVACY_AND_SECURITY_MANAGE)) {
            // onStart calls the fetch each time collection begins, before any state from this
            // collection is handled. Collection begins once per view creation.
            viewModel.state.onStart {
                viewModel.fetchPrivacySetting()
            }.onEach { state ->
                updateUi(state)
            }.launchIn(viewLifecycleScope)
        }

        // Sends the on-screen choice to the view model. The outcome comes back through the state
        // flow as UpdateSuccess or Error.
        primaryButton.setOnClickListener { viewModel.updatePrivacySetting(checkedPrivacySetting.value!!) }
    }

    private fun updateUi(state: State) {
        when (state) {
            is State.FetchSuccess -> {
                // Writing the same value to both flows makes the combine above emit false, which
                // hides the buttons. The checked emission then redraws the list with that option
                // selected.
                savedPrivacySetting.value = state.value
                checkedPrivacySetting.value = state.value
            }

            is State.UpdateSuccess -> {
                // After a save the two flows are reset to match in the same way, and then a
                // success alert and the two feedback events follow.
                savedPrivacySetting.value = state.value
                checkedPrivacySetting.value = state.value
                showConfirmation(
                    title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                    body = Text.fromStringRes(R.string.more_privacy_updateconfirmation_body)
                )
                postFeedbackEvents(
                    FeedbackEvent.CES_Q3_2022 to FeedbackAction.CHANGE_PRIVACY_SETTINGS,
                    FeedbackEvent.NPS_Q3_2022 to FeedbackAction.UPDATE_PRIVACY_SETTINGS
                )
            }

            is State.Error -> {
                // The error leaves both flows unchanged, so an unsaved selection and its buttons
                // stay on screen.
                showError(state.message)
            }

            State.Loading -> {}
        }
        // Loading shows on the button only for the Loading state. Every other state turns it off.
        showLoading(state is State.Loading)
    }

    /**
     * Rebuilds and submits the whole list on each call. Permission is read again on every call,
     * and it controls the button state, the alert and each radio item's state.
     */
    private fun showPrivacySettings(currentSetting: PrivacySetting?) {
        val isEnabled = userPermissionChecker.hasPermissions(Permission.PRIVACY_AND_SECURITY_MANAGE)

        primaryButton.setState(if (isEnabled) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED)

        adapter.submitList(buildList {
            add(titleModel)

            // The info alert is added only for users without the manage permission. It sits
            // between the header and the options.
            if (!isEnabled) {
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                        body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                        type = AlertType.INFORMATION
                    )
                )
            }

            // A null setting matches neither option, so both radio buttons render unchecked.
            add(
                getGeneralListItemModel(
                    isChecked = currentSetting == PrivacySetting.GENERAL,
                    isEnabled = isEnabled
                )
            )
            add(
                getOrientedListItemModel(
                    isChecked = currentSetting == PrivacySetting.ORIENTED,
                    isEnabled = isEnabled
                )
            )

            // The GDPR row is added whatever the permission or selection, and it opens the
            // external link in a custom tab.
            add(
                ListItemModel(
                    title = Text.fromStringRes(R.string.more_privacy_gdpr_title),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_document),
                    onClick = {
                        ExternalNavigationUtil.openCustomTab(requireContext(), ExternalLink.GDPR)
                    }
                )
            )
        })
    }

    private fun showError(message: ErrorMessage) {
        // Converts the view model's error message into a bottom alert model.
        showBottomAlert(message.toAlertModel())
    }

    private fun showConfirmation(title: Text, body: Text) {
        // A SUCCESS-type bottom alert. It is used here only after a successful update.
        showBottomAlert(AlertModel(title = title, body = body, type = AlertType.SUCCESS))
    }

    /** components **/
    private fun getGeneralListItemModel(
        isChecked: Boolean,
        isEnabled: Boolean
    ): AccordionRadioButtonListItemModel {
        // The radio callback acts only when isPressed is true, so unchecking never clears the
        // selection. Choosing GENERAL sets the checked flow, and the rebuilt list then renders
        // ORIENTED as unchecked. The accordion builds its expanded content through
        // getMoreInfoView.
        return AccordionRadioButtonListItemModel(
            title = Text.fromStringRes(R.string.more_privacy_general_title),
            body = Text.fromStringRes(R.string.more_privacy_general_body),
            radioButton = CompoundButtonModel(isChecked) { _, isPressed ->
                if (isPressed) checkedPrivacySetting.value = PrivacySetting.GENERAL
            },
            accordion = AccordionModel(
                label = AccordionModel.Label(
                    collapsed = Text.fromStringRes(R.string.more_privacy_info_btn_collapsed),
                    expanded = Text.fromStringRes(R.string.more_privacy_info_btn_expanded)
                ),
                expandedView = { parent -> getMoreInfoView(PrivacySetting.GENERAL, parent) }
            ),
            state = if (isEnabled) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
        )
    }

    private fun getOrientedListItemModel(
        isChecked: Boolean,
        isEnabled: Boolean
    ): AccordionRadioButtonListItemModel {
        // Mirrors the GENERAL item, but uses the ORIENTED strings, value and info arrays.
        return AccordionRadioButtonListItemModel(
            title = Text.fromStringRes(R.string.more_privacy_oriented_title),
            body = Text.fromStringRes(R.string.more_privacy_oriented_body),
            radioButton = CompoundButtonModel(isChecked) { _, isPressed ->
                if (isPressed) checkedPrivacySetting.value = PrivacySetting.ORIENTED
            },
            accordion = AccordionModel(
                label = AccordionModel.Label(
                    collapsed = Text.fromStringRes(R.string.more_privacy_info_btn_collapsed),
                    expanded = Text.fromStringRes(R.string.more_privacy_info_btn_expanded)
                ),
                expandedView = { parent -> getMoreInfoView(PrivacySetting.ORIENTED, parent) }
            ),
            state = if (isEnabled) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
        )
    }

    /**
     * Inflates a new info view on each call, and the accordion attaches it to parent. The included
     * and not-included arrays for the given setting each fill their own LinearLayout.
     */
    private fun getMoreInfoView(
        setting: PrivacySetting,
        parent: ViewGroup
    ): View {
        val inflater = LayoutInflater.from(requireContext())
        // attachToRoot is false, so parent supplies only layout params and the returned view is
        // not yet attached.
        val view = inflater.inflate(R.layout.more_view_privacy_info, parent, false)
        val layoutEnumIncluded = view.findViewById<LinearLayout>(R.id.layoutEnumIncluded)
        val layoutEnumNotIncluded = view.findViewById<LinearLayout>(R.id.layoutEnumNotIncluded)

        // Chooses the "included" string array that belongs to the given setting.
        val arrayResIdIncluded = when (setting) {
            PrivacySetting.GENERAL -> R.array.more_privacy_general_info_included_array
            PrivacySetting.ORIENTED -> R.array.more_privacy_oriented_info_included_array
        }
        // Inflates one bullet per string, in array order. An empty array leaves the container with
        // no bullets.
        resources.getStringArray(arrayResIdIncluded)
            .forEach { text ->
                val itemView = inflater.inflate(
                    R.layout.more_view_privacy_info_bullet,
                    layoutEnumIncluded,
                    false
                )
                itemView.findViewById<TextView>(R.id.text).text = text
                layoutEnumIncluded.addView(itemView)
            }

        // Chooses the matching "not included" string array for the setting.
        val arrayResIdNotIncluded = when (setting) {
            PrivacySetting.GENERAL -> R.array.more_privacy_general_info_not_included_array
            PrivacySetting.ORIENTED -> R.array.more_privacy_oriented_info_not_included_array
        }
        // Fills the second container the same way, one bullet per string in array order.
        resources.getStringArray(arrayResIdNotIncluded)
            .forEach { text ->
                val itemView = inflater.inflate(
                    R.layout.more_view_privacy_info_bullet,
                    layoutEnumNotIncluded,
                    false
                )
                itemView.findViewById<TextView>(R.id.text).text = text
                layoutEnumNotIncluded.addView(itemView)
            }
        return view
    }

    private fun showLoading(isLoading: Boolean) {
        // Used only by updateUi, so the button's loading flag follows the Loading state.
        primaryButton.isLoading = isLoading
    }
}
