/*
 * Shows a form for entering an email address, with a header, an optional error alert and a
 * continue button pinned below a scrolling area. EmailInput is the stateful wrapper: it reads the
 * email field and the update state from the view model, sends continue taps to submit, shows a
 * loading dialog while the update runs, and calls the caller's onContinueClick only after the
 * state turns to Success. EmailInputContent only draws what it is given and reports taps. The
 * preview renders that stateless content with an Idle state and no view model.
 */
package co.selrania.base.esim.swap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.Alert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * My Base email input screen.
 *
 * @param onContinueClick Event happens when the user tap on continue.
 * @param navigateUp Event happens when the user tap on navigate back.
 * @param viewModel View model.
 */
@Composable
fun EmailInput(
  onContinueClick: () -> Unit,
  navigateUp: () -> Unit,
  viewModel: EmailInputViewModel = getViewModel(),
) {
  // The key is the update state, so this effect restarts each time updateEmailState changes, and
  // each move into Success fires navigation once. resetState is then called on the view model.
  LaunchedEffect(viewModel.updateEmailState) {
    if (viewModel.updateEmailState is GenericState.Success) {
      onContinueClick()
      viewModel.resetState()
    }
  }

  // Continue here means submit. The caller's onContinueClick is not passed down; it fires only
  // from the Success effect above.
  EmailInputContent(
    email = viewModel.email,
    emailUpdateState = viewModel.updateEmailState,
    onContinueClick = { viewModel.submit() },
    navigateUp = navigateUp,
  )

  // This is composed after the content, so the dialog is drawn over the form for as long as the
  // state stays Loading.
  if (viewModel.updateEmailState is GenericState.Loading) {
    LoadingDialog(
      title = stringResource(R.string.core_loading_generic_title),
      body = stringResource(R.string.core_loading_updateemail_body),
    )
  }
}

/**
 * My Base email input screen.
 *
 * @param email Email content.
 * @param emailUpdateState The update email state.
 * @param onContinueClick Event happens when the user tap on continue.
 * @param navigateUp Event happens when the user tap on navigate back.
 */
@Composable
internal fun EmailInputContent(
  email: MyBaseFormFieldContent<String>,
  emailUpdateState: GenericState<String?>,
  onContinueClick: () -> Unit,
  navigateUp: () -> Unit,
) {
  // LocalInspectionMode is true in previews and tooling. There no Koin lookup is made and
  // analytics stays null, so every analytics call below uses ?. and is skipped.
  val analytics = if (!LocalInspectionMode.current) {
    get<MyBaseAnalytics>()
  } else {
    null
  }

  // Track
  LaunchedEffect(Unit) {
    // A Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    analytics?.trackGeneralEsimemailinput()
  }

  val scrollState = rememberScrollState()

  Scaffold(
    topBar = {
      TopBar(
        null,
        navigateUp,
        scrollState = scrollState,
      )
    },
    content = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
          .padding(it)
          .fillMaxSize(),
      ) {
        // weight(1f) gives this column all height left over after the button area, so only the
        // form scrolls. The same scrollState is shared with TopBar and ButtonColumn.
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
          modifier = Modifier
            .weight(1f)
            .verticalScroll(scrollState)
            .navigationBarsPadding(),
        ) {
          HeaderText(
            title = stringResource(R.string.simswap_emailinput_title),
            body = stringResource(R.string.simswap_emailinput_body),
            backgroundColor = Color.Transparent,
          )

          // The alert appears only in the Error state and shows that state's message. It
          // disappears once the state moves on.
          if (emailUpdateState is GenericState.Error) {
            Alert(
              type = AlertType.Error,
              message = emailUpdateState.message,
              modifier = Modifier
                .padding(horizontal = MyBaseContentPadding.horizontal)
                .padding(vertical = 10.dp),
            )
          }

          val modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal)

          // The keyboard's Done action calls the same continue handler as the button, but it sends
          // no analytics event.
          MyBaseFormField(
            content = email,
            label = stringResource(R.string.core_label_email),
            placeholder = stringResource(R.string.core_hint_email),
            modifier = modifier,
            keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Email,
              imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
              onDone = { onContinueClick() },
            ),
          )
        }

        ButtonColumn(scrollState) {
          // The click event is tracked with SUCCESS right after submit is requested, whatever the
          // update's later outcome.
          PrimaryButton(
            onClick = {
              onContinueClick()
              analytics?.trackGeneralEsimemailinputEsimemailinputContinueClicked(
                MyBaseAnalytics.GeneralEsimemailinputEsimemailinputContinueClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
              )
            },
            modifier = Modifier.navigationBarsPadding(),
          ) {
            Text(stringResource(R.string.core_button_continue))
          }
        }
      }
    },
  )
}

@Composable
@Preview(name = "Dark Mode", showBackground = true, showSystemUi = true)
private fun PreviewEmailInput() {
  // Dark theme with an Idle state, so no alert shows, and no loading dialog, since that dialog
  // lives only in EmailInput.
  MyBaseTheme(darkTheme = true) {
    EmailInputContent(
      email = MyBaseFormFieldContent("user@mail.example"),
      emailUpdateState = GenericState.Idle(),
      onContinueClick = {},
      navigateUp = {},
    )
  }
}
