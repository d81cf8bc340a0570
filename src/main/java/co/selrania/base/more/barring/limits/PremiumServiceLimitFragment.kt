/*
 * Builds the premium service limit screen: a header, an alert chosen by permissions, a list item
 * with the current limit and an edit button, and sometimes an out-of-bundle checkup card. The
 * generic base fragment loads ActiveUsageLimits through the view model and hands each success
 * state to onSuccessComponentListBuilder. That builder rebuilds the whole component list from
 * permission checks and the loaded limits each time it runs. The edit button navigates through a
 * lazily created coordinator.
 */
package co.selrania.base.more.barring.limits

import android.content.Context
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.generic.view.GenericMainListButtonFragment
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.usage.ActiveUsageLimits
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.messagefeed.cards.OutOfBundleCheckupCardModel
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.TertiaryListItemModel
import co.selrania.base.ui.component.space.SpaceModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PremiumServiceLimitFragment : GenericMainListButtonFragment<ActiveUsageLimits, PremiumServiceLimitViewModel>() {

    /**
     * Lazy, so findNavController is not called until the first edit click. By then the fragment is
     * attached to its navigation host; calling it at construction would throw.
     */
    private val coordinator: MoreCoordinator by lazy { MoreCoordinator(this.findNavController()) }

    override val viewModel: PremiumServiceLimitViewModel by viewModel()

    override val topBarText: Text = Text.fromStringRes(R.string.premium_service_overview_title)

    override val headerModel: HeaderModel = HeaderModel(
        title = Text.fromStringRes(R.string.premium_service_overview_title),
        body = Text.fromStringRes(R.string.premium_service_overview_description)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Either view permission is enough to stay on the screen. The screen pops back with an
        // error only when both permissions are missing.
        if (!userPermissionChecker.hasPermissions(Permission.PREMIUM_SERVICES_LIMIT_VIEW)
            && !userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
        ) {
            // This runs after super.onCreate, so the base fragment is already set up when the
            // pop-back is requested.
            popBackStackAndShowErrorAlert()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.trackGeneral3rdpartyservices()
    }

    /**
     * The order of components is fixed. The header comes first, then at most one alert, then the
     * limit item, then an optional spacer and card. For example, a user with update permission, an
     * enabled out-of-bundle limit and upsell eligibility gets header, warning, item, spacer and
     * card.
     */
    override val onSuccessComponentListBuilder: (Context, GenericState.Success<ActiveUsageLimits>) -> List<IComponentModel> =
        { context, state ->
            val componentModelList = mutableListOf<IComponentModel>()

            componentModelList.add(headerModel)

            val hasUpdatePermission =
                userPermissionChecker.hasPermissions(Permission.BUDGET_CAPPING_UPDATE)

            val canDisplayUpsellCard =
                userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW)

            if (!hasUpdatePermission) {
                // Without BUDGET_CAPPING_UPDATE the user gets this information alert instead of
                // the warning. The edit button below is also disabled for them.
                componentModelList.add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                        body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                        type = AlertType.INFORMATION
                    )
                )
            } else {
                // The warning needs both a non-null outOfBundleLimit and isOutOfBundleLimitEnabled
                // set to true. A null limit skips the warning even when the flag is on.
                state.value.outOfBundleLimit?.let { outOfBundleLimit ->
                    if (state.value.isOutOfBundleLimitEnabled) {
                        componentModelList.add(
                            AlertModel(
                                title = Text.fromStringRes(R.string.core_info_important),
                                body = (
                                    if (userPermissionChecker.check(UserFeatures.RESIDENTIAL)) {
                                        // UserFeatures.RESIDENTIAL selects the residential
                                        // wording; every other user gets the business wording.
                                        R.string.premium_service_overview_alert_with_budget_capping_for_residential_body_android
                                    } else {
                                        R.string.premium_service_overview_alert_with_budget_capping_for_business_body_android
                                    }
                                ).let {
                                    // The {{value}} placeholder is replaced with the formatted
                                    // amount before HTML parsing. Markup in the string resource is
                                    // then rendered, and the amount is placed inside it.
                                    SpannedString(
                                        HtmlCompat.fromHtml(
                                            context.getString(it).replace("{{value}}", outOfBundleLimit.formatAmount()),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY
                                        )
                                    )
                                }.toText(),
                                type = AlertType.WARNING
                            )
                        )
                    }
                }
            }

            componentModelList.add(
                TertiaryListItemModel(
                    label = Text.fromStringRes(R.string.premium_service_limit_label),
                    description = state.value.premiumServiceLimit?.let { premiumServiceLimit ->
                        Text.fromString(MyBaseNumberFormat.formatAsCurrency(premiumServiceLimit.toDouble()))
                    } ?: Text.fromStringRes(R.string.premium_service_limit_without_value_title),
                    button = TertiaryButtonModel(
                        label = Text.fromStringRes(R.string.core_button_edit),
                        state = if (hasUpdatePermission) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                        onClick = {
                            coordinator.onClickUpdatePremiumServiceLimit()
                            analytics.trackGeneral3rdpartyservicesModifylimit3rdpClick(
                                MyBaseAnalytics.General3rdpartyservicesModifylimit3rdpClickDigitaldataEventEventinfoEventstatus.SUCCESS
                            )
                        }
                    )
                )
            )

            if (hasUpdatePermission && canDisplayUpsellCard) {
                // The spacer keeps the card apart from the list item. Both are added only for
                // users who can update and are eligible for the checkup flow.
                componentModelList.add(SpaceModel.fromDimenRes(R.dimen.grid_24))
                componentModelList.add(OutOfBundleCheckupCardModel)
            }

            componentModelList
        }

    /**
     * Widens the Int to Double for the currency formatter. For example, 50 becomes 50.0 before it
     * is formatted.
     */
    private fun Int.formatAmount(): String = MyBaseNumberFormat.formatAsCurrency(this.toDouble())
}
