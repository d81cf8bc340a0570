/*
 * Builds the mobile onboarding FAQ screen: a fixed list of popular questions that open their links
 * in a custom tab, a button to the full FAQ, and a contact section driven by SupportViewModel
 * state. FaqOverview collects the view model's state and, on success, passes the SupportMethods to
 * SupportMethodList. SupportMethodList computes a status for the messenger, message and call
 * methods and splits them into an available group and an unavailable group. Each entry goes
 * through a per-channel wrapper that supplies icons and a click target, and then through
 * SupportMethodListItem, which hides disabled or blank-titled methods and dims unavailable ones.
 * An error state shows a retry view that asks the view model to refresh.
 */
package co.selrania.base.mobileonboarding.faq

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.sharedcodebase.getString
import co.selrania.base.core.util.ErrorViewCompact
import co.selrania.base.data.models.support.SupportMethod
import co.selrania.base.data.models.support.SupportMethods
import co.selrania.base.support.overview.SupportViewModel
import co.selrania.base.support.overview.model.getStatus
import co.selrania.base.support.overview.model.SupportMethodStatus
import co.selrania.base.support.overview.model.toStringOrNull
import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.list.LoadingSkeletonListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.SectionHeader
import co.selrania.base.ui.compose.components.topbar.MOTopAppBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.androidx.compose.viewModel

/**
 * Holds only string resource IDs, so titles, bodies and URLs are resolved during composition in
 * the current locale. The lazy list is built once on first access, and its nine entries appear in
 * the order declared.
 */
private val questions: List<FaQuestion> by lazy {
    listOf(
        FaQuestion(
            title = R.string.mobileonboarding_faq_question1_becomecustomer_title,
            body = R.string.mobileonboarding_faq_question1_becomecustomer_body,
            url = R.string.mobileonboarding_faq_question1_becomecustomer_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question2_activatesimcard_title,
            body = R.string.mobileonboarding_faq_question2_activatesimcard_body,
            url = R.string.mobileonboarding_faq_question2_activatesimcard_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question3_activateandtopup_title,
            body = R.string.mobileonboarding_faq_question3_activateandtopup_body,
            url = R.string.mobileonboarding_faq_question3_activateandtopup_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question4_accessappcuzo_title,
            body = R.string.mobileonboarding_faq_question4_accessappcuzo_body,
            url = R.string.mobileonboarding_faq_question4_accessappcuzo_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question5_numberportin_title,
            body = R.string.mobileonboarding_faq_question5_numberportin_body,
            url = R.string.mobileonboarding_faq_question5_numberportin_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question6_onlineorder_title,
            body = R.string.mobileonboarding_faq_question6_onlineorder_body,
            url = R.string.mobileonboarding_faq_question6_onlineorder_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question7_changeplan_title,
            body = R.string.mobileonboarding_faq_question7_changeplan_body,
            url = R.string.mobileonboarding_faq_question7_changeplan_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question8_onlineorderproblem_title,
            body = R.string.mobileonboarding_faq_question8_onlineorderproblem_body,
            url = R.string.mobileonboarding_faq_question8_onlineorderproblem_url
        ),
        FaQuestion(
            title = R.string.mobileonboarding_faq_question9_mandatoryidentification_title,
            body = R.string.mobileonboarding_faq_question9_mandatoryidentification_body,
            url = R.string.mobileonboarding_faq_question9_mandatoryidentification_url
        ),
    )
}

/**
 * The only way out of the screen is the close button in the top bar, which calls navigateUp.
 */
@Composable
fun FaqOverview(navigateUp: () -> Unit) {
    // The same scroll state goes to the top app bar and to the scrolling Column, so both use one
    // scroll position.
    val scrollState = rememberScrollState()
    Scaffold(topBar = {
        MOTopAppBar(
            state = scrollState,
            backgroundColor = MaterialTheme.colors.surface,
            navIcon = { CloseNavButton(navigateUp) }
        )
    }) { contentPadding ->
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeaderText(
                    title = stringResource(id = R.string.mobileonboarding_faq_title),
                    backgroundColor = MaterialTheme.colors.surface
                )
                SectionHeader(title = stringResource(R.string.mobileonboarding_faq_subtitle_popularquestions))
                // The URL is resolved here, outside onClick, because stringResource is composable
                // and can't be called from the click lambda.
                questions.forEach { question ->
                    val link = stringResource(id = question.url)
                    ListItem(
                        text = stringResource(question.title),
                        textSecondary = stringResource(question.body),
                        trailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                        onClick = {
                            ExternalNavigationUtil.openCustomTab(context, link)
                        }
                    )
                }
                // Opens the general FAQ link instead of a per-question URL. Content padding is
                // zero, and the outer padding uses the shared horizontal content inset.
                TertiaryButton(
                    text = stringResource(R.string.mobileonboarding_faq_cta_allquestions),
                    onClick = {
                        ExternalNavigationUtil.openCustomTab(
                            context,
                            ExternalLink.FAQ
                        )
                    },
                    modifier = Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal, vertical = 20.dp),
                    contentPadding = PaddingValues(0.dp),
                    iconTrailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The view model comes from Koin inside the scrolling column. collectAsState
                // recomposes this section on each new state emission.
                val supportViewModel: SupportViewModel by viewModel()
                val state by supportViewModel.state.collectAsState()

                // The state is copied into s so the smart casts to Success and Error work on the
                // delegated property. Null and any other state render nothing.
                when (val s = state) {
                    is SupportViewModel.State.Success -> SupportMethodList(supportMethods = s.value)
                    is SupportViewModel.State.Error -> ErrorViewCompact(onRetryClick = {
                        supportViewModel.refreshSupportMethods()
                    }, message = s.message)
                    // Two skeleton rows stand in for the contact entries until support methods
                    // load.
                    SupportViewModel.State.Loading -> {
                        LoadingSkeletonListItem(true, true)
                        LoadingSkeletonListItem(true, true)
                    }
                    null -> {}
                    else -> {}
                }
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
    }
}

@Composable
private fun SupportMethodList(supportMethods: SupportMethods) {
    // Each status is derived from the method and the current context. SupportMethodListItem later
    // derives it again for the same method.
    val messengerStatus = supportMethods.messenger.getStatus(LocalContext.current)
    val messageStatus = supportMethods.compose.getStatus(LocalContext.current)
    val callStatus = supportMethods.call.getStatus(LocalContext.current)

    // The groups are checked across all three statuses together. For example, if messenger is
    // available, call is unavailable and message is neither, the screen shows the contact header
    // with messenger and then the inactive header with call.
    val statuses = listOfNotNull(messengerStatus, messageStatus, callStatus)
    val anyActive = statuses.any { it.isAvailable }
    val anyInactive = statuses.any { it.isUnavailable }

    // Available methods come first, unavailable ones follow under their own header
    if (anyActive) {
        SectionHeader(title = stringResource(R.string.mobileonboarding_faq_subtitle_contact))

        // Both groups use the fixed order messenger, message, call. Each method is tested
        // separately, so every available method is listed, not just the first.
        when {
            messengerStatus.isAvailable -> {
                MessengerListItem(supportMethods.messenger)
            }
        }

        when {
            messageStatus.isAvailable -> {
                MessageListItem(supportMethods.compose)
            }
        }

        when {
            callStatus.isAvailable -> {
                CallListItem(supportMethods.call)
            }
        }
    }

    // This header appears only when at least one method reports isUnavailable. The rows below it
    // render dimmed and can't be clicked.
    if (anyInactive) {
        SectionHeader(title = stringResource(R.string.support_overview_header_contactus_inactive))

        when {
            messengerStatus.isUnavailable -> {
                MessengerListItem(supportMethods.messenger)
            }
        }

        when {
            messageStatus.isUnavailable -> {
                MessageListItem(supportMethods.compose)
            }
        }

        when {
            callStatus.isUnavailable -> {
                CallListItem(supportMethods.call)
            }
        }
    }
}

/**
 * Messenger goes through openExternalDestination with ExternalDestination.MessengerBase, not
 * through a custom tab like the FAQ links.
 */
@Composable
private fun MessengerListItem(method: SupportMethod) {
    val context = LocalContext.current
    SupportMethodListItem(
        method = method,
        iconLeading = { Icon(Icons.Default.Send, contentDescription = null) },
        iconTrailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = { ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.MessengerBase) }
    )
}

/**
 * The message channel opens the unauthenticated message link in a custom tab.
 */
@Composable
private fun MessageListItem(method: SupportMethod) {
    val context = LocalContext.current
    SupportMethodListItem(
        method = method,
        iconLeading = { Icon(Icons.Default.Email, contentDescription = null) },
        iconTrailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = { ExternalNavigationUtil.openCustomTab(context, ExternalLink.MESSAGE_UNAUTHENTICATED) }
    )
}

/**
 * The call channel opens ExternalDestination.CallMobileOnboarding through openExternalDestination.
 */
@Composable
private fun CallListItem(method: SupportMethod) {
    val context = LocalContext.current
    SupportMethodListItem(
        method = method,
        iconLeading = { Icon(Icons.Default.Call, contentDescription = null) },
        iconTrailing = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = { ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.CallMobileOnboarding) }
    )
}

@Composable
private fun SupportMethodListItem(method: SupportMethod, iconLeading: (@Composable () -> Unit)? = null, iconTrailing: (@Composable () -> Unit)? = null, onClick: () -> Unit) {
    // The status is computed again here from the method itself, so this item enforces the
    // disabled, availability and daytime rules whatever group the caller placed it in.
    val status = method.getStatus(LocalContext.current)
    val isDisabled = status.isDisabled
    // A disabled method renders nothing at all, not even a dimmed row.
    if (isDisabled) {
        return
    }
    val title = method.label.getString()
    // A method whose label resolves to a blank string is skipped, so its group header can still
    // appear with fewer rows under it.
    if (title.isNotBlank()) {
        // The content alpha depends on availability, so unavailable rows are drawn dimmed while
        // keeping the same layout.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.get(status.isAvailable)) {
            // The secondary text is chosen by isDayTime. Unavailable methods pass a null onClick,
            // so only available rows get a click handler.
            ListItem(
                text = title,
                textSecondary = method.descriptionMessage.toStringOrNull(status.isDayTime),
                leading = iconLeading,
                trailing = iconTrailing,
                onClick = if (status.isAvailable) onClick else null,
            )
        }
    }
}

/**
 * The preview renders the full screen inside MyBaseTheme with a navigateUp lambda that does
 * nothing.
 */
@Preview
@Composable
private fun PreviewFaqOverview() {
    MyBaseTheme {
        FaqOverview {

        }
    }
}
