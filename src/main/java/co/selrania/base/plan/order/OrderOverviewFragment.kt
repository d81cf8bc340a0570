/*
 * Shows the review screen for a plan change before the user confirms it, as a list of component
 * models built from ReviewOrderData decoded from a JSON navigation argument. onViewCreated binds
 * the top bar and confirm button and subscribes to the view model's form-validity flow. Each
 * emission rebuilds the whole list through showOrderReview, so the checkbox error flag follows
 * validity. Confirming shows a loading dialog, calls OrderViewModel.submitOrder and on success
 * notifies the PlanCoordinator, shows an alert, tracks analytics and posts feedback events; thrown
 * errors are mapped by ExceptionUtil. The legal text may hold a link that fetches and opens the
 * contract summary PDF, which can be cancelled by dismissing its loading dialog.
 */
package co.selrania.base.plan.order

import android.content.Context
import co.selrania.base.R
import co.selrania.base.data.models.sales.ReviewOptionCategory
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.findActivity
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.data.models.sales.ReviewPlan
import co.selrania.base.formatting.strikeThrough
import co.selrania.base.main.MainActivity
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.migration.getTitle
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.selection.CheckboxListItemModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.component.text.SpannedTextModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.core.setOnHyperlinkClickedListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.CancellationException

/**
 * A category with a null name falls back to the generic "other" label.
 */
internal fun ReviewOptionCategory.getName(context: Context): String {
    return name ?: context.getString(R.string.options_category_name_other)
}

class OrderOverviewFragment : MainListButtonFragment() {

    /**
     * Holds the review data as a JSON string; see OrderOverviewFragmentArgs.
     */
    private val args by navArgs<OrderOverviewFragmentArgs>()
    /**
     * Set only between onViewCreated and onDestroyView, so it never outlives the view and its
     * NavController.
     */
    private var coordinator: PlanCoordinator? = null

    /**
     * Decoded on first access and reused for the fragment's lifetime. The first access happens in
     * onViewCreated, so a malformed argument throws there.
     */
    private val orderReviewData: ReviewOrderData by lazy {
        myBaseJson.decodeFromString(ReviewOrderData.serializer(), args.orderReviewData)
    }

    private val viewModel: OrderViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved from the Koin scope with this fragment's NavController as a parameter, so it
        // needs the view to exist.
        coordinator = getKoinScope().get { parametersOf(findNavController()) }

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.order_overview_header),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // Nothing is shown in the list until this flow emits. Each emission resubmits the full
        // list, and collection stops with the view lifecycle scope.
        viewModel.isFormValidState
            .onEach { isFormValid ->
                showOrderReview(orderReviewData, isFormValid)
            }
            .launchIn(viewLifecycleScope)

        // The button state is fixed at view creation from the decoded data. Form validity never
        // disables it; validity only drives the checkbox error flag in showOrderReview.
        primaryButton.bind(
            PrimaryButtonModel(
                label = Text.fromStringRes(R.string.order_overview_btn_confirm),
                state = if (orderReviewData.isAlreadyOnNewPlan) {
                    // Plan is already active, so the changes cannot be confirmed
                    IComponentModel.State.DISABLED
                } else {
                    IComponentModel.State.ENABLED
                },
                onClick = { onClickConfirmChanges() }
            )
        )

        // Runs on every view creation, so returning to this screen from the back stack tracks the
        // view again.
        analytics.trackTariffplanReviewchanges(orderReviewData.plan.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later calls go through the safe call ?., so after this they do nothing.
        coordinator = null
    }

    /**
     * Section order: header, same-plan error, current plan, new plan with one information alert
     * per discount label, options, totals, termination fee warnings, handset acknowledgement, then
     * legal text.
     */
    private fun showOrderReview(order: ReviewOrderData, isFormValid: Boolean) {
        val models = mutableListOf<IComponentModel>()

        models.add(
            HeaderModel(
                title = Text.fromStringRes(R.string.order_overview_header)
            )
        )

        if (order.isAlreadyOnNewPlan) {
            models.add(
                AlertModel(
                    title = Text.fromStringRes(R.string.order_overview_sameplan_title),
                    body = Text.fromStringRes(R.string.order_overview_sameplan_body),
                    type = AlertType.ERROR
                )
            )
        }

        models.add(
            SectionHeaderModel(
                title = Text.fromStringRes(R.string.order_overview_currentplan_label)
            )
        )
        // currentPlan is a PlanOverviewData and plan is a ReviewPlan, so each call resolves to its
        // own toListItem overload.
        models.add(toListItem(order.currentPlan))

        models.add(
            SectionHeaderModel(
                title = Text.fromStringRes(R.string.order_overview_header_newplan)
            )
        )
        models.add(toListItem(order.plan))
        order.plan.discountLabels.forEach {
            models.add(
                AlertModel(
                    title = it.toText(),
                    body = null,
                    type = AlertType.INFORMATION
                )
            )
        }


        // The options section, header included, is left out entirely when there are no categories.
        if (order.optionCategories.isNotEmpty()) {
            models.add(
                SectionHeaderModel(
                    title = Text.fromStringRes(R.string.order_overview_header_options)
                )
            )
            models.addAll(order.optionCategories.map(::toSummaryListItem))
        }

        val recurrentPrice = toMonthlyTotalListItem(order.monthlyPrice)
        val oneTimePrice = toOneTimeTotalListItem(order.oneTimePrice, order.orderType)
        // Remaining credit is added only inside the totals block. When neither a monthly nor a
        // one-time total applies, it is dropped even if present.
        val proRatasPrice = order.remainingCredit?.let(::toRemainingCreditListItem)

        if (recurrentPrice != null || oneTimePrice != null) {
            models.add(
                SectionHeaderModel(
                    title = Text.fromStringRes(R.string.order_overview_header_totalamount)
                )
            )
            recurrentPrice?.let(models::add)
            oneTimePrice?.let(models::add)
            proRatasPrice?.let(models::add)
        }

        // Each fee adds its own warning alert, built with this fragment's context for string and
        // date formatting.
        order.terminationFees.forEach {
            models.add(it.toAlertModel(context = requireContext()))
        }

        // The checkbox appears only when the view model asks for it. Its checked state is read
        // back from the view model on each rebuild, and hasError is true whenever the latest
        // emitted validity was false.
        if (viewModel.shouldAcknowledgeHandsetWarning(orderReviewData)) {
            models.add(
                SpannedTextModel(
                    text = Text.fromStringRes(R.string.core_info_important),
                    textAppearance = R.attr.textAppearanceHeadline6
                )
            )
            models.add(
                CheckboxListItemModel(
                    null,
                    label = Text.fromStringRes(R.string.order_overview_webdeal_alert_description),
                    checkbox = CompoundButtonModel(
                        isChecked = viewModel.hasAcknowledgedHandsetWarning,
                        listener = { _, isChecked ->
                            viewModel.onHandsetWarningChanged(orderReviewData, isChecked)
                        }
                    ),
                    hasError = !isFormValid,
                    showDivider = true,
                    paddingTop = null
                )
            )
        }

        // The legal text always closes the list.
        models.add(getLegalText(order))

        // A fresh list replaces the previous one on every call.
        adapter.submitList(models)
    }

    /**
     * The body puts each characteristic title from all sections on its own line with a middle-dot
     * bullet, skipping characteristics that have no title. For example, titles "5 GB" and
     * "Unlimited calls" give two lines, "· 5 GB" and "· Unlimited calls".
     */
    private fun toListItem(plan: PlanOverviewData): IComponentModel {
        return ListItemModel(
            title = plan.name.toText(),
            body = plan.characteristicSections.map { section ->
                section.characteristics
                    .mapNotNull { it.getTitle(requireContext(), section.type)?.let { title -> "\u00b7 $title" } }
            }.flatten()
                .joinToString(separator = "\n")
                .toText(),
            textTrailingPrimary = plan.monthlyPrice?.formatAsCurrency()?.toText(),
            textTrailingSecondary = if (plan.monthlyPrice?.type == PriceType.Recurrent) {
                Text.fromStringRes(R.string.core_text_monthly)
            } else {
                null
            },
        )
    }

    private fun toListItem(plan: ReviewPlan): IComponentModel {
        // A non-null discounted price marks a web deal. The discounted price then becomes the main
        // price, the regular price is shown struck through in the header and a promo tag is added.
        val hasWebdeal = plan.discountedMonthlyPrice != null

        return ListItemModel(
            title = plan.name.toText(),
            headerTags = listOfNotNull(
                if (hasWebdeal) TagModel(
                    Text.fromStringRes(R.string.core_info_webdeal_title),
                    type = TagModel.Type.PROMO
                ) else null
            ),
            body = plan.characteristics
                .mapNotNull { it.getTitle(requireContext())?.let { title -> "\u00b7 $title" } }
                .joinToString(separator = "\n")
                .toText(),
            textTrailingPrimary = (if (hasWebdeal) plan.discountedMonthlyPrice else plan.monthlyPrice)
                ?.formatAsCurrency()?.toText(),
            textTrailingSecondary = if (plan.monthlyPrice?.type == PriceType.Recurrent) {
                // The monthly suffix follows the regular price's type, even when the discounted
                // price is the one displayed.
                Text.fromStringRes(R.string.core_text_monthly)
            } else {
                null
            },
            headerTextTrailing = if (hasWebdeal) {
                plan.monthlyPrice?.formatAsCurrency()?.strikeThrough()?.toText()
            } else {
                null
            },
        )
    }

    /**
     * A category without a price is shown as free. The suffix is monthly, one-time or absent
     * according to the price type, and the options are listed by name, separated by commas.
     */
    private fun toSummaryListItem(category: ReviewOptionCategory): IComponentModel {
        val context = requireContext()

        val price = category.price
        val primaryText = price?.formatAsCurrency()
            ?.toText()
            ?: Text.fromStringRes(R.string.core_price_free)

        val secondaryText = when (price?.type) {
            PriceType.Recurrent -> Text.fromStringRes(R.string.core_text_monthly)
            PriceType.OneTime -> Text.fromStringRes(R.string.core_text_onetime)
            else -> null
        }

        return ListItemModel(
            title = category.getName(context).toText(),
            body = category.options
                .joinToString(separator = ", ") { it.name }
                .toText(),
            textTrailingPrimary = primaryText,
            textTrailingSecondary = secondaryText
        )
    }

    /**
     * Returns null unless the price is recurrent, which also covers a null price. showOrderReview
     * then leaves the row out.
     */
    private fun toMonthlyTotalListItem(price: Price?): IComponentModel? {
        return if (price?.type == PriceType.Recurrent) {
            ListItemModel(
                title = Text.fromStringRes(R.string.order_overview_totalamount_monthly),
                textTrailingPrimary = price.formatAsCurrency().toText(),
                textTrailingSecondary = Text.fromStringRes(R.string.core_text_monthly),
            )
        } else {
            null
        }
    }

    /**
     * Only a one-time price gives a row. For postpaid contracts the body adds the next-bill note;
     * other contract types, or null, get no body.
     */
    private fun toOneTimeTotalListItem(price: Price?, contractType: ContractType?): IComponentModel? {
        return if (price?.type == PriceType.OneTime) {
            ListItemModel(
                title = Text.fromStringRes(R.string.order_overview_totalamount_onetime),
                body = if (contractType == ContractType.Postpaid) {
                    Text.fromStringRes(R.string.order_overview_totalamount_onetime_nextbill)
                } else {
                    null
                },
                textTrailingPrimary = price.formatAsCurrency().toText(),
                textTrailingSecondary = Text.fromStringRes(R.string.core_text_onetime)
            )
        } else {
            null
        }
    }

    /**
     * Shown with no suffix, unlike the two total rows.
     */
    private fun toRemainingCreditListItem(price: Price): IComponentModel {
        return ListItemModel(
            title = Text.fromStringRes(R.string.order_overview_remainingcredit_title),
            body = Text.fromStringRes(R.string.order_overview_remainingcredit_body),
            textTrailingPrimary = price.formatAsCurrency().toText(),
        )
    }

    /**
     * The dialog is shown before the coroutine starts. It is hidden on the false-result path and
     * on both exception paths.
     */
    private fun onClickConfirmChanges() {
        val context = requireContext()

        LoadingDialog.showOrderSubmission(context, childFragmentManager)

        // launchWhenStarted suspends the block while the view lifecycle is below STARTED, so the
        // work continues only when the screen is started again.
        viewLifecycleScope.launchWhenStarted {
            try {
                val success = viewModel.submitOrder(orderReviewData)

                if (success) {
                    // The coordinator is told first, then the alert, analytics and feedback
                    // follow. The bottom navigation is refreshed last, and only when the context
                    // resolves to a MainActivity.
                    coordinator?.onOrderSubmissionSuccess()
                    showOrderSubmissionSuccess()
                    trackConfirmClick(isSuccess = true)
                    postFeedbackEvents(
                        FeedbackEvent.CES_Q3_2022 to FeedbackAction.CHANGE_TARIFF_PLAN,
                        FeedbackEvent.NPS_Q3_2022 to FeedbackAction.SUBMIT_ORDER
                    )

                    val activity = requireContext().findActivity() as? MainActivity?
                    activity?.invalidateBottomNavigationBar()

                } else {
                    // A false result only hides the dialog, with no message and no tracking.
                    LoadingDialog.hide(childFragmentManager)
                }
            } catch (e: CancellationException) {
                // Cancelled with the view: not a failure, only the dialog is hidden.
                LoadingDialog.hide(childFragmentManager)
            } catch (e: Exception) {
                // Cancellation is caught first, so it is never reported as an order error. Any
                // other exception is turned into a bottom alert, logged and tracked as failed.
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(ExceptionUtil.parseOrderException(e).toAlertModel())
                ExceptionLogger.logException(e)
                trackConfirmClick(isSuccess = false)
            }
        }
    }

    /**
     * The dialog's dismiss listener cancels this coroutine, so dismissing it stops the PDF from
     * being opened.
     */
    private fun onContractSummaryClick(orderId: String) {
        viewLifecycleScope.launchWhenStarted {
            LoadingDialog.show(
                fmManager = childFragmentManager,
                title = getString(R.string.order_overview_contractsummary_loading_title),
                body = getString(R.string.order_overview_contractsummary_loading_body),
                onDismissListener = { this@launchWhenStarted.cancel() }
            )

            try {
                val result = viewModel.getContractSummaryPdf(orderId)
                // Stops here when the loading dialog was dismissed in the meantime
                yield()
                // Any result other than Success shows the generic error.
                when (result) {
                    is OrderViewModel.PdfResult.Success -> {
                        val success = ExternalNavigationUtil.openExternalDestination(
                            requireContext(),
                            ExternalDestination.Pdf(result.uri)
                        )

                        // A false return from opening the PDF gets a specific error instead of the
                        // generic one.
                        if (!success) {
                            showBottomAlert(
                                AlertModel(
                                    title = Text.fromStringRes(R.string.order_overview_contractsummary_error_pdfopen_title),
                                    body = Text.fromStringRes(R.string.core_error_pdfopen_body),
                                    type = AlertType.ERROR
                                )
                            )
                        }
                    }
                    else -> {
                        showBottomAlert(ErrorMessage.generic.toAlertModel())
                    }
                }
            } catch (e: CancellationException) {
                // Cancelled, e.g. by dismissing the loading dialog
            }
            // Reached after a completed attempt or a caught cancellation; an exception other than
            // cancellation skips this line.
            LoadingDialog.hide(childFragmentManager)
        }
    }

    private fun showOrderSubmissionSuccess() {
        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.order_submission_success_title),
                body = Text.fromStringRes(R.string.order_submission_success_body),
                type = AlertType.SUCCESS,
            )
        )
    }

    /**
     * Reports success or failure with the plan id and the ids of all chosen options joined by
     * commas; options "a" and "b" give "a,b".
     */
    private fun trackConfirmClick(isSuccess: Boolean) {
        val options = orderReviewData.optionCategories.flatMap { it.options }

        analytics.trackTariffplanReviewchangesConfirm(
            if (isSuccess) {
                MyBaseAnalytics.TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus.SUCCESS
            } else {
                MyBaseAnalytics.TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus.FAILED
            },
            orderReviewData.plan.id,
            "",
            "",
            options.joinToString(",") { it.id }
        )
    }

    /**
     * Joins an optional e-bill warning, the legal text and an optional contract summary paragraph,
     * with blank lines between them. getText keeps the styling spans of the resources.
     */
    private fun getLegalText(order: ReviewOrderData): IComponentModel {
        val builder = SpannableStringBuilder()

        if (order.eBillWarning) {
            builder.append(getText(R.string.order_overview_ebillwarning))
            builder.append("\n\n")
        }

        builder.append(getText(R.string.order_overview_legal))

        if (order.hasContractSummary) {
            builder.append("\n\n")
            val builderWithSummaryLink: Spanned = SpannableString.valueOf(
                requireContext().getText(R.string.order_overview_contractsummary_android)
            )
            // A click on any hyperlink in the summary text starts the PDF flow for this order's
            // id.
            builder.append(
                SpannableStringBuilder(builderWithSummaryLink)
                    .setOnHyperlinkClickedListener { _, _ ->
                        onContractSummaryClick(order.id)
                    }
            )
        }

        // SpannedString copies the builder, so the model is not affected by later changes to the
        // builder.
        return SpannedTextModel(
            text = SpannedString(builder).toText()
        )
    }
}
