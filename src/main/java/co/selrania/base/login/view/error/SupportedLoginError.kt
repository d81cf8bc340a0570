/*
 * Shows a full-screen login error page chosen from the exception held in the login view state. The
 * first composable maps that exception to an entry of SupportedLoginErrors and, for one case, a
 * profile-creation link from the view model, then passes both to the second composable. The second
 * composable draws the title, the body text with its links, and the action buttons.
 */
package co.selrania.base.login.view.error

import android.net.Uri
import android.text.SpannedString
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.data.models.customer.MemberPrimaryMsisdnNotFoundException
import co.selrania.base.domain.usecases.authentication.MsisdnNotLinkedToPIDException
import co.selrania.base.login.view.LoginViewModel
import co.selrania.base.login.view.model.LoginViewState
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.SecondaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun SupportedLoginError(
    viewModel: LoginViewModel,
    navigateUp: () -> Unit,
    onSupportClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val viewState = viewModel.viewState.value
    // When the state is not LoginViewState.Error, the safe cast gives null and the exception falls
    // through to Generic with no link. For example, a Loading state would still show the generic
    // page.
    val (error, uri) = when(val exception = (viewState as? LoginViewState.Error)?.exception) {
        is MemberPrimaryMsisdnNotFoundException -> Pair(SupportedLoginErrors.MemberPrimaryMsisdnNotFound, null)

        is MsisdnNotLinkedToPIDException -> Pair(SupportedLoginErrors.MsisdnNotLinkedToPID, viewModel.getProfileCreationUri())

        else -> Pair(SupportedLoginErrors.Generic, null)
    }

    // The arguments are passed by position in the order navigateUp, onSupportClicked, modifier,
    // error, uri, so they must keep matching the overload's parameter order.
    SupportedLoginError(navigateUp, onSupportClicked, modifier, error, uri)
}

/**
 * Stateless renderer that can be driven without a view model, as the preview does. The uri
 * controls both whether the primary button appears and what it opens.
 */
@Composable
fun SupportedLoginError(
    navigateUp: () -> Unit,
    onSupportClicked: () -> Unit,
    modifier: Modifier = Modifier,
    error: SupportedLoginErrors,
    uri: Uri? = null
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // Sends the system back gesture to navigateUp, so it behaves the same as the top-bar
    // navigation icon.
    BackHandler(enabled = true, navigateUp)

    Scaffold(
        modifier = modifier,
        topBar = { TopBar(title = stringResource(error.title), onNavClick = navigateUp, scrollState = scrollState) },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // context.getText returns the resource's CharSequence with its styling spans kept,
                // while stringResource would return a plain String. Links in the body are opened
                // in a custom tab by the lambda passed to HeaderText.
                val spanned = SpannedString.valueOf(context.getText(error.body))

                HeaderText(
                    stringResource(error.title),
                    Modifier.weight(1f),
                    spanned,
                    { uri -> ExternalNavigationUtil.openCustomTab(context, uri) },
                    backgroundColor = Color.Transparent
                )

                ButtonColumn(scrollState, Modifier.navigationBarsPadding()) {
                    // The primary action is only offered when there is a link to open
                    error.primaryCta?.let {
                        if (uri != null) {
                            PrimaryButton(
                                onClick = { ExternalNavigationUtil.openCustomTab(context, uri) },
                                iconTrailing = R.drawable.ico_24_external
                            ) {
                                Text(stringResource(it))
                            }
                        }
                    }

                    SecondaryButton(onClick = onSupportClicked, iconTrailing = R.drawable.ico_24_external) {
                        Text("Contact support")
                    }
                }
            }
        }
    )
}

@Preview
@Composable
private fun PreviewSupportedLoginError() {
    // No uri is passed here, so the primary button stays hidden in this preview even though
    // MsisdnNotLinkedToPID is used.
    MyBaseTheme(true) {
        SupportedLoginError(
            navigateUp = {},
            onSupportClicked = {},
            error = SupportedLoginErrors.MsisdnNotLinkedToPID
        )
    }
}
