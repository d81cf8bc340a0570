/*
 * Shows the onboarding step that asks whether the user is already a customer or a new one, and
 * checks the account after the user logs in. The public composable holds the state, analytics and
 * session handling, and passes plain values and callbacks to a stateless content composable. While
 * observeSessionState is true, it collects the view model's session state. An AUTHENTICATED
 * emission loads user info, rejects accounts whose type does not match the plan or that are child
 * accounts, stores accepted info in moDataHolder and calls onSuccessfulLogin. Any failure logs the
 * exception, destroys the session and maps known rejections to an error string;
 * stopObservingSessionState then runs in every case.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.CardButton
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlinx.coroutines.launch
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

@Composable
fun ExistingIdentificationSelection(
    moDataHolder: MODataHolder, // Contains details we gather during the MO process that we'll use for things after MO
    observeSessionState: Boolean,
    stopObservingSessionState: () -> Unit,
    onClickExistingBaseCustomer: () -> Unit,
    onClickNewCustomer: () -> Unit,
    onSuccessfulLogin: () -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    identificationError: IdentificationError? = null,
) {
    // Koin-provided view model, used here for the session-state flow, fetching user info and
    // destroying the session.
    val identificationVM by viewModel<IdentificationViewModel>()

    var isLoading by remember { mutableStateOf(false) }
    // Holds a string resource id, or null for no alert. Because remember has no key, it reads
    // identificationError only on first composition, so later changes to that parameter do not
    // reset it.
    var error by remember { mutableStateOf(identificationError?.getErrorBodyResId()) }

    // Analytics
    val analytics by inject<MyBaseAnalytics>()
    val flowType = LocalMOFlowType.current
    // The Unit key fires the screen-view event once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        analytics.trackMoAreyoubase(flowType.toAnalyticsIntent())
    }

    // The check is launched in this composition-wide scope rather than directly in the
    // LaunchedEffect. Otherwise it would be cancelled partway through when sessionState changes or
    // when observeSessionState turns false and the effect leaves composition.
    val scope = rememberCoroutineScope()
    if (observeSessionState) {
        // Starting from UNAUTHENTICATED means nothing runs until the flow actually emits
        // AUTHENTICATED.
        val sessionState by identificationVM.sessionState.collectAsState(initial = SessionState.UNAUTHENTICATED)
        // Handle session state changes
        LaunchedEffect(sessionState) {
            when (sessionState) {
                SessionState.AUTHENTICATED -> {
                    scope.launch {
                        try {
                            // Clears any earlier alert and shows the loading dialog before the
                            // user-info request.
                            error = null
                            isLoading = true
                            val info = identificationVM.getUserInfo()
                            // Check if the user type matches.
                            if (moDataHolder.orderPlanType.isBusiness) {
                                if (info.check(UserFeatures.RESIDENTIAL)) {
                                    throw ResidentialUserException
                                }
                            } else {
                                if (info.check(UserFeatures.BUSINESS)) {
                                    throw BusinessUserException
                                }
                            }
                            // Validate is not a child account.
                            if (info.check(UserFeatures.CHILD)) {
                                throw ChildUserException
                            }
                            // We store this data in the data holder so we can use it during other parts of the MO flow.
                            moDataHolder.setBaseLoginUserData(info)

                            onSuccessfulLogin()
                        } catch (e: Exception) {
                            // Catches the deliberate rejections and also failures from getUserInfo
                            // itself.
                            ExceptionLogger.logException(e)

                            // Ends the login that was just made, so a rejected or failed account
                            // does not stay signed in.
                            identificationVM.destroySession()

                            // Exceptions other than the three rejections set the error to null, so
                            // only the loading dialog disappears and no alert is shown.
                            error = when (e) {
                                is BusinessUserException -> R.string.login_mismatch_product_type_error_business
                                is ResidentialUserException -> R.string.login_mismatch_product_type_error_residential
                                is ChildUserException -> R.string.mobileonbaording_identification_error_childuser_body
                                else -> null
                            }
                        } finally {
                            // Runs after success or failure, so each AUTHENTICATED emission is
                            // handled once unless the caller starts observing again.
                            stopObservingSessionState()
                            isLoading = false
                        }
                    }
                } else -> {
                    // Do nothing
                }
            }
        }
    }

    // The click lambdas run the navigation callback first, then record the matching analytics
    // event.
    ExistingIdentificationSelectionContent(
        isLoading = isLoading,
        navigateUp = navigateUp,
        onClickExistingBaseCustomer = {
            onClickExistingBaseCustomer()

            // Analytics
            analytics.trackMoAreyoubaseYesbaseclientclicked(MyBaseAnalytics.MoAreyoubaseYesbaseclientclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
        },
        onClickNewCustomer = {
            onClickNewCustomer()

            // Analytics
            analytics.trackMoAreyoubaseNobaseclientclicked(MyBaseAnalytics.MoAreyoubaseNobaseclientclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
        },
        openFaq = openFaq,
        planType = moDataHolder.orderPlanType,
        error = error,
    )
}

/**
 * Stateless, so both previews and the stateful screen render the same layout from plain values.
 */
@Composable
private fun ExistingIdentificationSelectionContent(
    isLoading: Boolean,
    navigateUp: () -> Unit,
    onClickExistingBaseCustomer: () -> Unit,
    onClickNewCustomer: () -> Unit,
    openFaq: () -> Unit,
    planType: MOPlanType,
    error: Int?,
) {
    // Shared between the scrolling column and the top bar, so the bar can react to the content's
    // scroll position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Identification),
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .background(MaterialTheme.colors.primary)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The whole column scrolls, so the header, alert and buttons stay reachable on small
            // screens.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Business plans get their own title string, and every other plan type uses the
                // default one.
                HeaderText(
                    stringResource(
                        if (planType.isBusiness)
                            R.string.mobileonboarding_identification_existingselection_title_business
                        else R.string.mobileonboarding_identification_existingselection_title
                    ),
                )

                // The alert appears only while an error id is set, which is cleared when a new
                // authenticated check starts.
                if (error != null) {
                    Alert(
                        type = AlertType.Error,
                        body = error,
                        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 10.dp),
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                ExistingCustomerCardButton(
                    onClick = onClickExistingBaseCustomer,
                    planType = planType,
                )

                Spacer(modifier = Modifier.height(16.dp))

                NewCustomerCardButton(
                    onClick = onClickNewCustomer,
                )

                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    // Drawn after the Scaffold, so the dialog shows on top of the screen while the user-info check
    // runs.
    if (isLoading) {
        LoadingDialog(
            title = stringResource(R.string.mobileonboarding_identification_methodselection_loading_title),
            body = stringResource(R.string.mobileonboarding_identification_methodselection_loading_body),
        )
    }
}

@Composable
private fun ExistingCustomerCardButton(
    onClick: () -> Unit,
    planType: MOPlanType,
) {
    // Only the title changes with the plan type; the body text is the same for every plan.
    CardButton(
        title = stringResource(
            if (planType.isBusiness)
                R.string.mobileonboarding_identification_existingselection_yes_title_business
            else R.string.mobileonboarding_identification_existingselection_yes_title
        ),
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
        body = stringResource(R.string.mobileonboarding_identification_existingselection_yes_body),
        null,
        onClick = onClick,
    )
}

@Composable
private fun NewCustomerCardButton(
    onClick: () -> Unit,
) {
    CardButton(
        title = stringResource(R.string.mobileonboarding_identification_existingselection_no_title),
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
        body = stringResource(R.string.mobileonboarding_identification_existingselection_no_body),
        null,
        onClick = onClick,
    )
}

/**
 * An exhaustive when expression, so adding a MOFlowType value will not compile until it is mapped
 * to an analytics intent here.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoAreyoubaseIntent = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoAreyoubaseIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoAreyoubaseIntent.MYBASEAPP_MO_GREY_CHANNEL
}

/**
 * Shows the default state, with no error and no loading dialog.
 */
@Preview
@Composable
private fun PreviewExistingIdentificationSelection() {
    MyBaseTheme {
        ExistingIdentificationSelectionContent(
            isLoading = false,
            navigateUp = {},
            onClickExistingBaseCustomer = {},
            onClickNewCustomer = {},
            openFaq = {},
            planType = MOPlanType.Prepaid(""),
            error = null,

            )
    }
}

/**
 * Shows the error alert, using the business mismatch message as sample content.
 */
@Preview
@Composable
private fun PreviewExistingIdentificationSelectionWithError() {
    MyBaseTheme {
        ExistingIdentificationSelectionContent(
            isLoading = false,
            navigateUp = {},
            onClickExistingBaseCustomer = {},
            onClickNewCustomer = {},
            openFaq = {},
            planType = MOPlanType.Prepaid(""),
            error = R.string.login_mismatch_product_type_error_business,

            )
    }
}
