/*
 * Shows the screen for ordering or activating an extra SIM, with a header, an optional permission
 * hint, an optional promo card and two action buttons. A screen-view event is tracked once in
 * onCreate. onViewCreated binds the back-navigating top bar, reads the permission once, then
 * collects the promo flow for the view's lifetime. Each emission rebuilds the list and buttons
 * from scratch through showListItems. A null promo switches the header text and leaves out the
 * offer card.
 */
package co.selrania.base.more.extrasim

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.formatting.format
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.extrasim.model.AppExclusiveOfferMOModel
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtraSimFragment : MainListButtonFragment() {

    /**
     * Emits a nullable FirstTopUpPromoData, where null means no first top-up promo applies, and
     * every emission triggers a full redraw of the list and buttons.
     */
    private val promoViewModel: FirstTopUpPromoViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so it is not tracked again when only
        // the view is recreated, for example on returning from the back stack.
        analytics.trackMoIwantorderoractivateprepaid()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind TopBar
        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.more_overview_extra_sim),
                onClick = { findNavController().navigateUp() }
            )
        )

        // The permission is read only once per view creation, and every later promo emission
        // reuses this value, so a permission change shows only after the view is rebuilt.
        val isGuardianAccount = userPermissionChecker.hasPermissions(Permission.MO_ORDER_OR_ACTIVATE_EXTRA_SIM)
        // Collection is tied to the view lifecycle scope, so it stops with the view and cannot
        // touch a destroyed view.
        promoViewModel.firstTopUpPromo
            .onEach { showListItems(isGuardianAccount, it) }
            .launchIn(viewLifecycleScope)
    }

    /**
     * Items are added in a fixed order: the header, then the alert if the permission is missing,
     * then the offer card if a promo exists.
     */
    private fun showListItems(isGuardianAccount: Boolean, promo: FirstTopUpPromoData?) {
        val items = mutableListOf<IComponentModel>()

        // header
        items += HeaderModel(
            title = Text.fromStringRes(R.string.more_extra_sim_title),
            body = if (promo != null) {
                // The {{value}} placeholder in the string resource is replaced with the promo data
                // volume, formatted without fraction digits.
                requireContext().getString(R.string.more_extra_sim_description)
                    .replace("{{value}}", promo.dataVolume.format(maxFractionDigits = 0))
                    .toText()
            } else Text.fromStringRes(R.string.more_extra_sim_description_nopromo)
        )

        // The hint appears in the same case where both buttons below are disabled, so the user
        // sees why they cannot act.
        if (!isGuardianAccount) {
            // alert hint
            items += AlertModel(
                type = AlertType.INFORMATION,
                title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
            )
        }

        // The card's price comes from the promo's minimum top-up amount, formatted as currency.
        if (promo != null) {
            // app exclusive offer
            items += AppExclusiveOfferMOModel(
                tag = Text.fromStringRes(R.string.more_extra_sim_tag_label),
                title = requireContext().getString(R.string.more_extra_sim_promotion_title)
                    .replace("{{value}}", promo.dataVolume.format(maxFractionDigits = 0))
                    .toText(),
                description = Text.fromStringRes(R.string.more_extra_sim_promotion_description),
                price = promo.minTopUpAmount.formatAsCurrency().toText()
            )
        }

        // The submitted list replaces the previous one, so the header and card update in place
        // when the promo changes.
        adapter.submitList(items)

        // Both buttons are disabled without the permission; on click, the activity launch comes
        // first and the success event is tracked after it.
        val primaryButtonModel = PrimaryButtonModel(
            label = Text.fromStringRes(R.string.more_extra_sim_cta_order_sim),
            state = if (isGuardianAccount) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
            onClick = {
                MOActivity.startActivityForOrderOrActivateSelection(requireContext())

                analytics.trackMoIwantorderoractivateprepaidIwantorderprepaid(
                    MyBaseAnalytics.MoIwantorderoractivateprepaidIwantorderprepaidDigitaldataEventEventinfoEventstatus.SUCCESS
                )
            },
        )

        val secondaryButtonModel = SecondaryButtonModel(
            label = Text.fromStringRes(R.string.more_extra_sim_cta_activate_sim),
            state = if (isGuardianAccount) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
            onClick = {
                MOActivity.startActivityForSimActivationSelection(requireContext())

                analytics.trackMoIwantorderoractivateprepaidIwantactivateprepaid(
                    MyBaseAnalytics.MoIwantorderoractivateprepaidIwantactivateprepaidDigitaldataEventEventinfoEventstatus.SUCCESS
                )
            },
        )

        showButtons(
            show = true,
            primaryButtonModel = primaryButtonModel,
            secondaryButtonModel = secondaryButtonModel
        )
        // The button shadow is explicitly hidden on every rebuild while the buttons are shown.
        showButtonsShadow(false)
    }
}
