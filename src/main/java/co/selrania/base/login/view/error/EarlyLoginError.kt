/*
 * Draws an error screen that greets the user by first name, shows a title and body text, and
 * offers two actions: activate the account or sign out. A scaffold holds a top bar and a column in
 * which a scrolling header fills the free height above a fixed button column. Button taps and the
 * system back action go only to the two callbacks, so the caller owns all navigation.
 */
package co.selrania.base.login.view.error

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import co.selrania.base.R
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme

@Composable
fun EarlyLoginError(
    firstName: String,
    lastName: String,
    onActivateClick: () -> Unit,
    onSignOutClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One scroll state is shared by the top bar, the scrolling header and the button column, so
    // all three follow the header's scroll position.
    val scrollState = rememberScrollState()

    // Back is always intercepted and treated as sign-out, so the system back action cannot simply
    // return to the previous screen.
    BackHandler(enabled = true, onBack = onSignOutClick)

    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                title = stringResource(R.string.login_error_earlylogin_title).replace("{{name}}", firstName),
                null,
                scrollState = scrollState
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the header all height the buttons leave free, which keeps the
                // buttons at the bottom while long text scrolls inside the header.
                HeaderText(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    title = stringResource(R.string.login_error_earlylogin_title)
                        .replace("{{name}}", firstName),
                    body = stringResource(R.string.login_error_earlylogin_body),
                    backgroundColor = Color.Transparent
                )

                // Navigation-bar padding keeps the buttons clear of the system bar when content
                // draws behind it.
                ButtonColumn(
                    scrollState = scrollState,
                    modifier = Modifier.navigationBarsPadding()
                ) {
                    // Activate account
                    PrimaryButton(
                        onClick = onActivateClick,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(R.string.login_error_earlylogin_btn_activate))
                    }

                    // Sign out option
                    TertiaryButton(
                        { Text(stringResource(R.string.login_error_earlylogin_btn_signout)) },
                        onClick = onSignOutClick,
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    )
                }
            }
        }
    )
}

@Preview
@Composable
private fun PreviewEarlyLoginError() {
    MyBaseInvertedTheme {
    }
}
