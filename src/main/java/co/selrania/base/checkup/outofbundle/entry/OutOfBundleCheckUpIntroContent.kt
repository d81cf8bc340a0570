/*
 * Shows the out-of-bundle check-up intro screen for the view model's current state.
 * OutOfBundleCheckUpIntro reads the state and hands it to OutOfBundleCheckUpIntroContent, which
 * chooses between a loading view, an unavailable view, the loaded intro and an error alert. On
 * success, a permission check and then the data's eligibility flag decide whether the unavailable
 * view or the loaded intro is shown. The loaded intro's start action records analytics before
 * passing the data on. On error, a bottom alert is posted and the screen closes.
 */
package co.selrania.base.checkup.outofbundle.entry

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import kotlin.Lazy
import org.koin.androidx.compose.inject
import co.selrania.base.checkup.outofbundle.OutOfBundleCheckUpViewModel
import org.koin.androidx.compose.getViewModel

@Composable
fun OutOfBundleCheckUpIntro(
    onExitWithCompletion: () -> Unit,
    viewModel: OutOfBundleCheckUpViewModel = getViewModel(),
    onNextClick: (OutOfBundleCheckupData) -> Unit,
) {
    val state = viewModel.state

    OutOfBundleCheckUpIntroContent(
        state = state,
        onCloseClick = onExitWithCompletion,
        onNextClick = onNextClick
    )
}

/**
 * The dependencies are Lazy, so none is resolved until a branch reads it. For example, a Loading
 * state never touches the permission checker, the analytics or the alert manager.
 */
@Composable
internal fun OutOfBundleCheckUpIntroContent(
    state: GenericState<OutOfBundleCheckupData>,
    onCloseClick: () -> Unit,
    onNextClick: (OutOfBundleCheckupData) -> Unit,
    analytics: Lazy<MyBaseAnalytics> = inject<MyBaseAnalytics>(),
    alertManager: Lazy<AlertManager> = inject<AlertManager>(),
    userPermissionChecker: Lazy<UserPermissionChecker> = inject<UserPermissionChecker>(),
) {
    when {
        state is GenericState.Loading -> {
            OutOfBundleCheckUpIntroLoading()
        }

        state is GenericState.Success -> {
            // A missing permission is reported before ineligibility
            val outOfBundleCheckupUnavailableReason = when {
                userPermissionChecker.value
                    .hasPermissions(Permission.ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW).not() -> OutOfBundleCheckUpUnavailableReason.Permissions
                state.value.outOfBundleState.isEligible.not() -> OutOfBundleCheckUpUnavailableReason.Eligibility
                else -> null
            }
            // When there is a reason, the unavailable view is shown. When the reason is null, the
            // let is skipped and the elvis builds the loaded intro. Its title uses the no-name
            // string when firstName is null or blank. Otherwise the string's {{name}} placeholder
            // is replaced with firstName, so "Anna" fills it.
            outOfBundleCheckupUnavailableReason?.let {
                OutOfBundleCheckUpIntroUnavailable(it, onCloseClick)
            } ?: OutOfBundleCheckUpIntroLoaded(
                onNextClick = OutOfBundleCheckUpNextClickAction(onNextClick,state,analytics) ,
                title =  stringResource(
                        if (state.value.firstName.isNullOrBlank())
                            R.string.checkup_outofbundle_intro_title_without_name
                        else R.string.checkup_outofbundle_intro_title
                    ).replace("{{name}}", state.value.firstName ?: "")
            )
        }

        state is GenericState.Error -> {
            // Keyed on the error state, so the alert is posted once per distinct error rather than
            // on every recomposition.
            LaunchedEffect(state) {
                alertManager.value.postBottomAlert(
                    model = AlertModel(
                        title = state.message.title,
                        body = state.message.body,
                        type = AlertType.ERROR
                    ),
                    Alert.Type.Other
                )
                // Closing only after posting means the alert is raised before the screen is left.
                onCloseClick()
            }
        }

        else -> Spacer(modifier = Modifier.fillMaxSize())
    }
}
