/*
 * Shows the screen where a user reviews pending changes to a plan's options and confirms them,
 * using data the caller passes in as a ReviewOrderData. ReviewOptions takes an OrderViewModel from
 * Koin and connects three parts. ReviewOptionsContent draws the review and sends clicks to the
 * view model. ContractSummary and Order watch the view model's two GenericState values, then show
 * a loading dialog, an alert or a PDF, and report each result back as handled. Analytics are sent
 * when the screen opens and after each submission result, and feedback events are sent only after
 * a successful order.
 */
package co.selrania.base.plan.options.review

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.migration.TerminationFee
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.model.Text as BaseText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.order.OrderViewModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType as ComposeAlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.loading.LoadingDialogModel
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.components.text.SectionHeader
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

@Composable
fun ReviewOptions(
    navigateUp: () -> Unit,
    onOrderSubmissionSucceeded: () -> Unit,
    reviewOrderData: ReviewOrderData,
) {
    // Koin's lazy delegate, so the OrderViewModel is only looked up when one of the callbacks
    // below first reads it.
    val viewModel by viewModel<OrderViewModel>()
    val analytics by inject<MyBaseAnalytics>()
    val context = LocalContext.current

    // Keyed on Unit, so the review event is tracked once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { analytics.trackTariffplanReviewchanges(reviewOrderData.plan.id) }

    ReviewOptionsContent(
        navigateUp = navigateUp,
        onContractSummaryClicked = { viewModel.onContractSummaryClicked(reviewOrderData.id) },
        onChangesConfirmed = { viewModel.onChangesConfirmed(reviewOrderData) },
        data = reviewOrderData
    )

    ContractSummary(
        state = viewModel.contractSummaryState,
        onContractSummaryStateHandled = viewModel::onContractSummaryStateHandled,
    )

    // On success the caller's callback runs first, then analytics with isSuccess true, then both
    // feedback events. On failure only the failed analytics call is made here.
    Order(
        state = viewModel.orderSubmissionState,
        onOrderSubmissionSucceeded = {
            onOrderSubmissionSucceeded()
            analytics.trackConfirmClick(reviewOrderData, isSuccess = true)
            context.postFeedbackEvents(
                FeedbackEvent.CES_Q3_2022 to FeedbackAction.UPDATE_OPTIONS,
                FeedbackEvent.NPS_Q3_2022 to FeedbackAction.SUBMIT_ORDER,
            )
        },
        onOrderSubmissionFailed = { analytics.trackConfirmClick(reviewOrderData, isSuccess = false) },
        onOrderSubmissionStateHandled = viewModel::onOrderSubmissionStateHandled,
    )
}

@Composable
private fun Order(
    state: GenericState<Unit>,
    onOrderSubmissionSucceeded: () -> Unit,
    onOrderSubmissionFailed: () -> Unit,
    onOrderSubmissionStateHandled: () -> Unit,
) {
    val context = LocalContext.current

    LaunchedEffect(state) {
        // Only Error and Success trigger work. Loading and any other state do nothing in this
        // effect; Loading is handled by the dialog below.
        when (state) {
            is GenericState.Error -> {
                // Order of steps for a failure: track it, show the error message as a bottom
                // alert, then report the state as handled so the view model can leave the Error
                // state.
                onOrderSubmissionFailed()
                context.postBottomAlert(state.message.toAlertModel())
                onOrderSubmissionStateHandled()
            }
            is GenericState.Success -> {
                // For a success the state is reported as handled before the caller's success
                // callback runs. The generic success alert is posted last, after that callback.
                onOrderSubmissionStateHandled()
                onOrderSubmissionSucceeded()
                context.postBottomAlert(
                    AlertModel(
                        title = BaseText.fromStringRes(R.string.order_submission_success_title),
                        body = BaseText.fromStringRes(R.string.order_submission_success_body),
                        type = AlertType.SUCCESS,
                    )
                )
            }
            else -> Unit
        }
    }

    // The dialog exists only while the state is Loading. It disappears on the next recomposition
    // once the state changes, and no dismiss call is needed.
    if (state is GenericState.Loading) {
        LoadingDialog(
            model = LoadingDialogModel(
                title = R.string.order_submission_loading_title,
                body = R.string.order_submission_loading_body,
            )
        )
    }
}

@Composable
private fun ContractSummary(
    state: GenericState<Uri>,
    onContractSummaryStateHandled: () -> Unit,
) {
    val context = LocalContext.current

    LaunchedEffect(state) {
        when (state) {
            is GenericState.Error -> {
                // A failed contract summary fetch shows the error as a bottom alert, then reports
                // the state as handled.
                context.postBottomAlert(state.message.toAlertModel())
                onContractSummaryStateHandled()
            }
            is GenericState.Success -> {
                // The Success value is the Uri of the contract summary. openExternalDestination
                // returns false when the PDF cannot be opened, and only then is the PDF-specific
                // error alert shown.
                val result = ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.Pdf(state.value))
                if (!result) {
                    context.postBottomAlert(
                        AlertModel(
                            title = BaseText.fromStringRes(R.string.order_overview_contractsummary_error_pdfopen_title),
                            body = BaseText.fromStringRes(R.string.core_error_pdfopen_body),
                            type = AlertType.ERROR,
                        )
                    )
                }
                // The state is marked handled whether or not the PDF opened.
                onContractSummaryStateHandled()
            }
            else -> Unit
        }
    }

    if (state is GenericState.Loading) {
        LoadingDialog(
            model = LoadingDialogModel(
                title = R.string.order_overview_contractsummary_loading_title,
                body = R.string.order_overview_contractsummary_loading_body,
            )
        )
    }
}

@Composable
private fun ReviewOptionsContent(
    navigateUp: () -> Unit,
    onContractSummaryClicked: () -> Unit,
    onChangesConfirmed: () -> Unit,
    data: ReviewOrderData,
) {
    // One scroll state is shared by the top bar, the scrolling column and the button column, so
    // all three react to the same scroll position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.options_review_header),
                onNavClick = navigateUp,
                scrollState = scrollState,
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
        ) {
            // weight(1f) gives the scrolling column all the height the button column does not use.
            // This keeps the confirm button fixed below the scrollable content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
            ) {
                HeaderText(
                    title = stringResource(id = R.string.options_review_header),
                    backgroundColor = Color.Transparent,
                )

                SectionHeader(title = stringResource(id = R.string.plan_overview_header))
                // The current plan is always listed. The total rows below render nothing when
                // their price is missing or of the wrong type.
                PlanOverviewListItem(data = data.currentPlan)

                SectionHeader(title = stringResource(id = R.string.order_overview_header_options))
                data.optionCategories.forEach { category -> OptionSummaryListItem(category = category) }

                SectionHeader(title = stringResource(id = R.string.order_overview_header_totalamount))
                MonthlyTotalListItem(price = data.monthlyPrice)
                OneTimeTotalListItem(price = data.oneTimePrice)
                RemainingCreditListItem(price = data.remainingCredit)

                // Each termination fee gets its own warning alert. An empty list adds no alerts.
                data.terminationFees.forEach { fee -> TerminationFeeAlert(fee = fee) }

                TermsAndConditions(data = data, onContractSummaryClicked = onContractSummaryClicked)
            }
            ButtonColumn(
                scrollState = scrollState,
                modifier = Modifier.navigationBarsPadding(),
            ) {
                PrimaryButton(
                    onClick = onChangesConfirmed,
                ) {
                    // Confirming only calls onChangesConfirmed. The submission result comes back
                    // through the Order composable.
                    Text(text = stringResource(R.string.options_review_cta_change_add))
                }
            }
        }
    }
}

@Composable
private fun PlanOverviewListItem(data: PlanOverviewData) {
    // This is null when the plan has no monthly price, and then the trailing price text is left
    // out.
    val price = data.monthlyPrice?.formatAsCurrency()

    ListItem(
        text = data.name,
        modifier = Modifier.padding(bottom = ReviewOptionDefaults.ListItem.paddingBottom),
        textSecondary = stringResource(R.string.plan_overview_current_plan),
        trailing = if (!price.isNullOrBlank()) {
            { Text(text = price, style = ReviewOptionDefaults.typographyH5) }
        } else {
            null
        },
        textTrailingSecondary = if (data.monthlyPrice?.type == PriceType.Recurrent) {
            stringResource(R.string.core_text_monthly)
        } else {
            null
        },
    )
}

@Composable
private fun OptionSummaryListItem(category: ReviewOptionCategory) {
    val name = category.getName(LocalContext.current)
    val optionText = category.options.joinToString(", ") { it.name }
    // A category with no price shows the "free" text. Its sub-label is then null, because the when
    // below gets a null type.
    val price = category.price?.formatAsCurrency() ?: stringResource(R.string.core_price_free)
    val priceSubText = when (category.price?.type) {
        PriceType.Recurrent -> stringResource(R.string.core_text_monthly)
        PriceType.OneTime -> stringResource(R.string.core_text_onetime)
        else -> null
    }
    // Removed options are shown greyed out
    val contentAlpha = if (category.status == ReviewOptionCategory.Status.Removed) {
        ContentAlpha.disabled
    } else {
        ContentAlpha.high
    }

    // The chosen alpha is provided to everything inside. Texts that use the default content colour
    // pick it up, so a Removed category is dimmed as a whole.
    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        ListItem(
            text = name,
            textSecondary = optionText,
            trailing = { Text(text = price, style = ReviewOptionDefaults.typographyH5) },
            textTrailingSecondary = priceSubText,
            content = {
                if (category.status == ReviewOptionCategory.Status.Removed) {
                    // The extra short label appears only for Removed categories. It has an
                    // explicit primary colour, and Material's Text does not apply
                    // LocalContentAlpha to a colour passed in directly, so this label keeps full
                    // strength while the rest is dimmed.
                    Text(
                        text = stringResource(R.string.options_review_cta_change_add_short),
                        color = MaterialTheme.colors.primary,
                    )
                }
            },
        )
    }
}

@Composable
private fun MonthlyTotalListItem(price: Price?) {
    // Only a Recurrent price is shown as the monthly total. A non-null OneTime price passed here
    // renders nothing.
    if (price != null && price.type == PriceType.Recurrent) {
        ListItem(
            text = stringResource(R.string.order_overview_header_totalamountmonthly),
            modifier = Modifier.padding(bottom = ReviewOptionDefaults.ListItem.paddingBottom),
            trailing = {
                Text(text = price.formatAsCurrency(), style = ReviewOptionDefaults.typographyH5)
            },
            textTrailingSecondary = stringResource(R.string.order_overview_totalamountmonthly_text),
        )
    }
}

@Composable
private fun OneTimeTotalListItem(price: Price?) {
    // The mirror of the monthly row: only a OneTime price is shown.
    if (price != null && price.type == PriceType.OneTime) {
        ListItem(
            text = stringResource(R.string.order_overview_header_onetimeamount),
            modifier = Modifier.padding(bottom = ReviewOptionDefaults.ListItem.paddingBottom),
            trailing = {
                Text(text = price.formatAsCurrency(), style = ReviewOptionDefaults.typographyH5)
            },
            textTrailingSecondary = stringResource(R.string.order_overview_totalamountonetime_text),
        )
    }
}

@Composable
private fun RemainingCreditListItem(price: Price?) {
    // Unlike the two totals above, the remaining credit is shown for any price type whenever it is
    // non-null.
    if (price != null) {
        ListItem(
            text = stringResource(R.string.order_overview_header_remainingpayment),
            modifier = Modifier.padding(bottom = ReviewOptionDefaults.ListItem.paddingBottom),
            textSecondary = stringResource(R.string.order_overview_remainingpayment_text),
            trailing = {
                Text(text = price.formatAsCurrency(), style = ReviewOptionDefaults.typographyH5)
            },
        )
    }
}

@Composable
private fun TerminationFeeAlert(fee: TerminationFee) {
    val context = LocalContext.current
    // The title depends only on certainty. Both enum values are listed, so the when needs no else
    // branch.
    val title = stringResource(
        id = when (fee.certainty) {
            TerminationFee.Certainty.Certain -> R.string.plan_terminationfee_certain_alert_title
            TerminationFee.Certainty.Maybe -> R.string.plan_terminationfee_maybe_alert_title
        }
    )
    // The body template depends on the fee type, and its placeholders are filled by plain text
    // replacement. Each replace call swaps every occurrence, and a placeholder missing from the
    // string is simply left out. For example, "{{price}}" becomes the formatted early termination
    // fee.
    val message = when (fee.type) {
        // Handset fees also choose their body by certainty and fill four placeholders, including
        // the contract duration in months.
        TerminationFee.Type.Handset -> stringResource(
            when (fee.certainty) {
                TerminationFee.Certainty.Certain -> R.string.plan_terminationfee_handset_certain_alert_body
                TerminationFee.Certainty.Maybe -> R.string.plan_terminationfee_handset_maybe_alert_body
            }
        ).replace("{{handsetName}}", fee.productName)
            .replace("{{contractDurationMonths}}", fee.contract.durationMonths.toString())
            .replace("{{price}}", fee.contract.earlyTerminationFee.formatAsCurrency())
            .replace(
                "{{contractEndDate}}",
                DateTimeFormatUtil.formatDate(context, fee.contract.expirationDate)
            )
        // Option fees use a single body for both certainties and fill three placeholders. No
        // duration is given.
        TerminationFee.Type.Option -> stringResource(R.string.plan_terminationfee_option_alert_body)
            .replace("{{optionName}}", fee.productName)
            .replace("{{price}}", fee.contract.earlyTerminationFee.formatAsCurrency())
            .replace(
                "{{contractEndDate}}",
                DateTimeFormatUtil.formatDate(context, fee.contract.expirationDate)
            )
    }

    Alert(
        type = ComposeAlertType.Warning,
        body = message,
        modifier = Modifier.padding(ReviewOptionDefaults.Alert.padding),
        title = title,
    )
}

@Composable
private fun TermsAndConditions(data: ReviewOrderData, onContractSummaryClicked: () -> Unit) {
    val context = LocalContext.current

    // The body2 colour is provided as the content colour, so HtmlText's text and style match.
    // Links override it with the primary colour and an underline.
    CompositionLocalProvider(LocalContentColor provides ReviewOptionDefaults.typographyBody2.color) {
        HtmlText(
            text = getLegalText(data = data),
            modifier = Modifier.padding(
                start = ReviewOptionDefaults.ListItem.paddingStart,
                end = ReviewOptionDefaults.ListItem.paddingEnd,
            ),
            style = ReviewOptionDefaults.typographyBody2,
            linkStyle = SpanStyle(
                color = MaterialTheme.colors.primary,
                textDecoration = TextDecoration.Underline,
            ),
            onUrlClicked = { url ->
                when (url.toString()) {
                    "http://links.example/termsandconditions" -> {
                        // Links are matched by their exact full string. Terms and conditions, and
                        // prices and documents, open fixed external destinations. Any other link
                        // opens as a web page.
                        ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.TermsConditions)
                    }
                    "http://links.example/pricesanddocuments" -> {
                        ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.PricesAndDocuments)
                    }
                    "http://links.example/contractsummary" -> {
                        // The contract summary link does not open anything directly. It asks the
                        // view model to fetch the document, and the ContractSummary composable
                        // shows the result.
                        onContractSummaryClicked()
                        // Reports the click as handled, like the Boolean that the other branches
                        // return from openExternalDestination.
                        true
                    }
                    else -> ExternalNavigationUtil.openExternalDestination(
                        context,
                        ExternalDestination.WebPage(url)
                    )
                }
            },
        )
    }
}

/**
 * Composable only because it reads LocalContext. context.getText keeps any styling spans in the
 * string resources, which is what lets HtmlText find links in them.
 */
@Composable
private fun getLegalText(data: ReviewOrderData): SpannedString {
    val context = LocalContext.current

    return SpannedString(SpannableStringBuilder().apply {
        // Each optional block is followed by three line breaks, which separates it from the next
        // block. With both flags false, the result is just the legal text and one line break.
        if (data.eBillWarning) {
            append(context.getText(R.string.order_overview_ebillwarning))
            append('\n')
            append("\n")
            append('\n')
        }
        if (data.hasContractSummary) {
            append(context.getText(R.string.order_overview_contractsummary_android))
            append('\n')
            append("\n")
            append('\n')
        }
        // The legal text is always added last, whatever the flags are.
        append(context.getText(R.string.order_overview_legal))
        append('\n')
    })
}

/**
 * A category with a null name is shown under the "other" category label.
 */
private fun ReviewOptionCategory.getName(context: Context): String =
    name ?: context.getString(R.string.options_category_name_other)

/**
 * Sorts the options of all categories into three groups by status: to activate, to deactivate and
 * active. Options with any other status appear in none of the groups. Each group's ids are joined
 * with commas and no spaces, and an empty group gives an empty string. For example, ids a
 * (ToActivate), b (Active) and c (ToActivate) give "a,c", "" and "b".
 */
private fun MyBaseAnalytics.trackConfirmClick(
    reviewOrderData: ReviewOrderData,
    isSuccess: Boolean,
) {
    val activateOptions =
        reviewOrderData.optionCategories
            .flatMap { category -> category.options }
            .filter { option -> option.status == EligibleOptionStatus.ToActivate }
    val deactivateOptions =
        reviewOrderData.optionCategories
            .flatMap { category -> category.options }
            .filter { option -> option.status == EligibleOptionStatus.ToDeactivate }
    val activeOptions =
        reviewOrderData.optionCategories
            .flatMap { category -> category.options }
            .filter { option -> option.status == EligibleOptionStatus.Active }

    // The Boolean picks the SUCCESS or FAILED event status. The plan id and the three id strings
    // follow in the order activate, deactivate, active.
    trackTariffplanReviewchangesConfirm(
        if (isSuccess) MyBaseAnalytics.TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus.SUCCESS else MyBaseAnalytics.TariffplanReviewchangesConfirmDigitaldataEventEventinfoEventstatus.FAILED,
        reviewOrderData.plan.id,
        activateOptions.joinToString(",") { it.id },
        deactivateOptions.joinToString(",") { it.id },
        activeOptions.joinToString(",") { it.id },
    )
}
