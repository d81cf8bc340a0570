/*
 * Shows one eligible-option category as a list of switches when several options may be active, or
 * radio buttons when only one may be. The user stages changes here and then creates an options
 * order from them. In onViewCreated, the view model's data state and its pending modifications are
 * combined into one flow. Each emission goes through updateUI, which picks the skeleton, error or
 * category rendering, and the category rendering submits a rebuilt list to the adapter. The view
 * model belongs to the activity, so staged modifications outlive this screen. The top-level
 * extensions format the header body, prices and tags, and decide whether each row is enabled.
 */
package co.selrania.base.plan.options.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.product.Price
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.getName
import co.selrania.base.plan.options.OptionsViewModel
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.plan.order.showOptionsOrderCreation
import co.selrania.base.topup.TopUpCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.RadioButtonListItemModel
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import co.selrania.base.core.util.replaceAll
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionPrice
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.formatAsCurrencyWithFrequency
import co.selrania.base.ui.component.tag.TagModel

class OptionDetailFragment : MainListButtonFragment() {

    /**
     * Becomes true after the first category render, whether or not an event was sent, so the
     * page-view event fires at most once per fragment instance.
     */
    private var pageViewTracked = false
    private val args: OptionDetailFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so this screen reads and changes the same option modifications as
     * the other options screens.
     */
    private val viewModel: OptionsViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private val analytics: MyBaseAnalytics by inject()
    /**
     * Lazy because findNavController needs the fragment to be attached, which is not the case
     * during construction.
     */
    private val planCoordinator by lazy { PlanCoordinator(findNavController()) }
    private val topUpCoordinator by lazy { TopUpCoordinator(findNavController()) }
    override val isPrimaryButtonInitiallyVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves the screen when the user lacks permission to see eligible options, before any
        // view is built.
        userHasPermissionOrPopBackStack(Permission.MIGRATIONS_SEE_ELIGIBLE_OPTIONS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                onClick = View.OnClickListener { findNavController().navigateUp() },
            )
        )
        // Sets the initial visibility from the view model before the flow emits; showConfirmButton
        // later replaces it based on the modification count.
        showButtons(
            show = viewModel.hasPendingChanges
        )
        primaryButton.setLabel(Text.fromStringRes(R.string.options_btn_reviewchanges))
        primaryButton.setOnClickListener {
            onClickReviewChanges()
        }
        // Every staged change re-submits the whole list, and with no animator the rows update in
        // place without item animations.
        list.itemAnimator = null

        // Each emission from either source re-renders the screen, so toggling an option rebuilds
        // the list and updates the counter. Null data states are skipped.
        viewModel
            .optionDataState
            .combine(viewModel.optionModifications) { optionDataState, optionModifications ->
                optionDataState to optionModifications
            }
            .onStart {
                // Runs before collection starts and uses the cache when one exists; otherwise it
                // fetches from the network.
                viewModel.refreshOptions(FetchPolicy.CACHE_ELSE_NETWORK)
            }
            .onEach { (optionDataState, optionModifications) ->
                optionDataState?.let { updateUI(it, optionModifications.count) }
            }
            .launchIn(viewLifecycleScope)
    }

    private fun updateUI(
        optionDataState: OptionsViewModel.OptionDataState,
        amountOfOptionModifications: Int
    ) {
        when (optionDataState) {
            is OptionsViewModel.OptionDataState.Success -> {
                // Searches the nested entries of every category for one whose id matches the
                // navigation argument. If none matches, the generic error is shown.
                val optionCategory = optionDataState.value
                    .optionCategories
                    .flatMap { it.options }
                    .firstOrNull { it.id == args.optionCategoryId }

                if (optionCategory != null) {
                    showOptionCategory(
                        optionCategory = optionCategory,
                        hasPendingChanges = optionDataState.value.hasPendingChanges,
                        remainingCredit = optionDataState.value.remainingCredit
                    )
                    // Only the modification count affects the button; the second argument is
                    // computed but showConfirmButton does not use it.
                    showConfirmButton(
                        amountOfOptionModifications,
                        viewModel.getEnabledOptionsForCategory(optionCategory.id).isEmpty().not()
                    )
                    trackPageViewForCategory(optionCategory)
                } else {
                    showError(ErrorMessage.generic)
                }
            }
            is OptionsViewModel.OptionDataState.Error -> {
                showError(optionDataState.message)
            }
            OptionsViewModel.OptionDataState.Loading -> {
                showSkeletonLoading()
            }
        }
    }

    private fun showOptionCategory(
        optionCategory: EligibleOptionCategory,
        hasPendingChanges: Boolean,
        remainingCredit: Price? = null
    ) {
        topBar.bind(
            TopBarModel(
                title = optionCategory.getName(requireContext()).toText(),
                onClick = View.OnClickListener { findNavController().navigateUp() },
            )
        )
        // Without this permission every row is disabled and an information alert explains why.
        val updateOptionsAllowed = userPermissionChecker.hasPermissions(Permission.MIGRATIONS_CHANGE_OPTIONS)

        val listItemModels = ArrayList<IComponentModel>()
        // The header body appears only when getBody returns text and the user may redeem remaining
        // credit; takeIf turns the body into null otherwise.
        listItemModels.add(
            HeaderModel(
                title = optionCategory.getName(requireContext()).toText(),
                body = optionCategory.eligibleOptionsType
                    .getBody(requireContext(), remainingCredit)
                    ?.takeIf {
                        userPermissionChecker.hasPermissions(Permission.REDEEM_REMAINING_CREDIT)
                    }
            )
        )
        if (updateOptionsAllowed.not()) {
            listItemModels.add(
                AlertModel(
                    title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                    body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                    type = AlertType.INFORMATION
                )
            )
        }

        // Fixed at the time the list is built. The list is rebuilt on every modification emission,
        // so check states follow the latest staged changes.
        val optionsForCategory = viewModel.getEnabledOptionsForCategory(optionCategory.id)

        // In multi-select mode each switch enables or disables only its own option, so several
        // options can be staged at once.
        if (optionCategory.multipleOptionsAllowed) {
            optionCategory
                .options
                .forEach { eligibleOption ->
                    listItemModels += SwitchListItemModel(
                        title = eligibleOption.name.toText(),
                        body = eligibleOption.price.toText(requireContext()),
                        switch = CompoundButtonModel(
                            isChecked = optionsForCategory
                                .map { it.id }
                                .contains(eligibleOption.id),
                            listener = { _, isChecked ->
                                if (isChecked) {
                                    viewModel.enableOption(eligibleOption.id)
                                } else {
                                    viewModel.disableOption(eligibleOption.id)
                                }
                            }
                        ),
                        tag = eligibleOption.getTag(requireContext()),
                        state = eligibleOption.getComponentState(
                            hasOptionManagePermission = updateOptionsAllowed,
                            hasPendingChanges = hasPendingChanges
                        )
                    )
                }
        } else {
            // The leading "not active" radio is checked when nothing is enabled in the category.
            // Selecting it disables every option that is enabled at build time. It is disabled
            // while changes are pending or the user lacks the change permission.
            listItemModels += RadioButtonListItemModel(
                title = Text.fromStringRes(R.string.options_detail_option_title_notactive),
                radioButton = CompoundButtonModel(
                    isChecked = optionsForCategory.isEmpty(),
                    listener = { _, isChecked ->
                        if (isChecked) {
                            optionsForCategory.forEach {
                                viewModel.disableOption(it.id)
                            }
                        }
                    }
                ),
                state = if (hasPendingChanges.not() && updateOptionsAllowed) {
                    IComponentModel.State.ENABLED
                } else {
                    IComponentModel.State.DISABLED
                }
            )
            // Checking a radio only enables that option; no listener here disables the option that
            // was selected before.
            optionCategory
                .options
                .forEach { option ->
                    listItemModels += RadioButtonListItemModel(
                        title = option.name.toText(),
                        body = option.price.toText(requireContext()),
                        radioButton = CompoundButtonModel(
                            isChecked = optionsForCategory
                                .map { it.id }
                                .contains(option.id),
                            listener = { _, isChecked ->
                                if (isChecked) {
                                    viewModel.enableOption(option.id)
                                }
                            }
                        ),
                        tag = option.getTag(requireContext()),
                        state = option.getComponentState(
                            hasOptionManagePermission = updateOptionsAllowed,
                            hasPendingChanges = hasPendingChanges
                        )
                    )
                }
        }

        // Offers the top-up entry when at least one option lacks credit and the user may view
        // top-ups.
        if (optionCategory.options.any { it.status == EligibleOptionStatus.InsufficientCredit }
            && userPermissionChecker.hasPermissions(Permission.TOPUP_VIEW)
        ) {
            listItemModels += TertiaryButtonListItemModel(
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.options_detail_btn_topup),
                    onClick = View.OnClickListener { topUpCoordinator.onClickTopUpOverview() },
                )
            )
        }

        adapter.submitList(listItemModels)
    }

    /**
     * The button appears only when at least one modification is staged. For example, a count of 2
     * shows it with the counter 2, and a count of 0 hides it.
     */
    private fun showConfirmButton(counter: Int, hasPendingChanges: Boolean) {
        showButtons(
            show = counter > 0
        )
        primaryButton.setCounter(counter, true)
    }

    private fun showError(message: ErrorMessage) {
        showButtons(false, false)
        // The retry listener calls refreshOptions with its default fetch policy instead of the
        // cache-first policy used at start.
        adapter.submitList(
            listOf(
                message.toErrorModel(
                    View.OnClickListener { viewModel.refreshOptions() }
                )
            )
        )
    }

    private fun showSkeletonLoading() {
        showButtons(false, false)
        // One section-header skeleton followed by two default skeleton rows fills the list until
        // data arrives.
        adapter.submitList(
            listOf(
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel()
            )
        )
    }

    private fun onClickReviewChanges() {
        // The dialog and the disabled button stop a second order from being requested while the
        // first is in flight.
        showLoadingDialog(true)
        primaryButton.isEnabled = false

        // The block runs only while the view is at least started, and it is cancelled with the
        // view lifecycle.
        viewLifecycleScope.launchWhenStarted {
            try {
                // Any failure here skips navigation and the success event, and goes to the catch
                // block instead.
                val optionsOrderData = viewModel.createOptionsOrder()
                planCoordinator.onOptionsOrderCreationSuccess(optionsOrderData)
                trackReviewClick(isSuccess = true)
            } catch (e: CancellationException) {
                // Cancelled with the view: not a failure, only the button and dialog are reset.
            } catch (exception: Exception) {
                // The parsed exception becomes a bottom alert, is logged, and a failed review
                // event is sent.
                showBottomAlert(ExceptionUtil.parseOrderException(exception).toAlertModel())
                ExceptionLogger.logException(exception)
                trackReviewClick(isSuccess = false)
            }
            // Reached after success and after either catch, so the dialog is hidden and the button
            // re-enabled in every non-throwing case.
            showLoadingDialog(false)
            primaryButton.isEnabled = true
        }
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            // Attaches the dialog to the child fragment manager, which is also where hide looks
            // for it.
            LoadingDialog.showOptionsOrderCreation(requireContext(), childFragmentManager)
        } else {
            LoadingDialog.hide(childFragmentManager)
        }
    }

    private fun trackPageViewForCategory(optionCategory: EligibleOptionCategory) {
        // Sends the event only on the first render, for users who may redeem remaining credit, and
        // only when the view model identifies the category as mobile internet in Belgium or the
        // EU.
        if (pageViewTracked.not()
            && userPermissionChecker.hasPermissions(Permission.REDEEM_REMAINING_CREDIT)
            && viewModel.isMobileInternetBelgiumEuCategory(optionCategory)
        ) {
            analytics.trackMobileinternetinbelgium(
                MyBaseAnalytics.MobileinternetinbelgiumDigitaldataMultistepprocessAttributesCustomertype.KNOWN
            )
        }
        pageViewTracked = true
    }

    private fun trackReviewClick(isSuccess: Boolean) {
        // The changed option ids are joined with commas; for example, ids a and b are sent as
        // "a,b".
        analytics.trackTariffplanManageoptionsReview(
            if (isSuccess) {
                MyBaseAnalytics.TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus.SUCCESS
            } else {
                MyBaseAnalytics.TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus.FAILED
            },
            viewModel.getChangedOptionIds().joinToString(",")
        )
    }
}

fun EligibleOptionsType.getBody(
    context: Context,
    remainingCredit: Price? = null
): Text? {
    // No credit, or a zero or negative amount, gives no body, so the header shows its title alone.
    if (remainingCredit == null || remainingCredit.amount <= 0) return null
    // Only the Data type has body text; every other type returns null.
    return when (this) {
        EligibleOptionsType.Data -> R.string.options_overview_section_data_body
        else -> null
    }?.let { resId ->
        SpannedString(SpannableStringBuilder().apply {
            // getText keeps any styling from the resource, and the placeholder is then replaced
            // with the formatted credit amount.
            append(context.getText(resId))
            replaceAll("{{value}}", remainingCredit.amount.formatAsCurrency())
        }).toText()
    }
}

/**
 * A null price shows the free-price text. A discounted price shows the struck-through full amount,
 * a space, and then the discounted amount with frequency. A price without a discount shows only
 * the amount with frequency.
 */
fun EligibleOptionPrice?.toText(context: Context): Text {
    if (this == null) return Text.fromStringRes(R.string.core_price_free)
    return if (amountDiscounted != null) {
        val discountedPricingText = SpannableStringBuilder().apply {
            // The span covers exactly the characters appended between cStart and the second
            // count(). With INCLUSIVE_EXCLUSIVE, the space added afterwards is not struck through.
            val cStart = count()
            append(formatAsCurrency(false))
            setSpan(StrikethroughSpan(), cStart, count(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(formatAsCurrencyWithFrequency(context, true))
        }
        // Copies the builder into an immutable spanned text before wrapping it.
        SpannedString(discountedPricingText).toText()
    } else {
        formatAsCurrencyWithFrequency(context, false).toText()
    }
}

fun EligibleOption.getTag(context: Context): TagModel? {
    // The branches are checked in order, so an option lacking credit gets only the warning tag
    // even when it also has a discount. For example, insufficient credit with a 20 percent
    // discount gives only the warning.
    return when {
        status == EligibleOptionStatus.InsufficientCredit -> {
            TagModel(
                text = Text.fromStringRes(R.string.options_detail_option_tag_notenoughcredit),
                type = TagModel.Type.WARNING,
            )
        }
        // The non-null assertions below rely on this condition; the nullable property chain is not
        // smart-cast, so they are needed.
        price?.discountPercentage != null -> {
            TagModel(
                text = context
                    .getString(R.string.options_detail_option_tag_discount)
                    .replace("{{percentage}}", price!!.discountPercentage!!.toString())
                    .toText(),
                type = TagModel.Type.PROMO,
            )
        }
        else -> null
    }
}

fun EligibleOption.getComponentState(
    hasOptionManagePermission: Boolean,
    hasPendingChanges: Boolean
): IComponentModel.State {
    // Any one of the first three checks disables the row. Only a user with the manage permission,
    // no pending changes and enough credit gets an enabled row.
    return when {
        hasOptionManagePermission.not() -> IComponentModel.State.DISABLED
        hasPendingChanges -> IComponentModel.State.DISABLED
        status == EligibleOptionStatus.InsufficientCredit -> IComponentModel.State.DISABLED
        else -> IComponentModel.State.ENABLED
    }
}
