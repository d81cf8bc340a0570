/*
 * Builds the SMS code verification screen in Jetpack Compose for the phone number passed in as
 * msisdn. The first entry point supplies a default top bar and logo header, then hands off to a
 * slot-based overload that owns the real behaviour. That overload gets a Koin view model created
 * with the msisdn and reads its input field, state and information message. It sends analytics
 * events, starts validation on its own once six characters are entered, and reports success to the
 * caller. The private helpers draw the alerts, the description, the code field and the resend and
 * support links, with a primary button pinned below the scrolling area.
 */
package co.selrania.base.esim.smsverification

import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.text.buildSpannedString
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.input.StringValidators
import co.selrania.base.core.util.replaceAll
import co.selrania.base.core.view.DebugSecondaryButton
import co.selrania.base.esim.smsverification.SmsVerificationViewModel.SmsVerificationState
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.PrimaryButtonState
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.components.topbar.TopBarNavIcon
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.spannedResource
import org.koin.androidx.compose.get
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Convenience entry point that fixes the top bar to a close icon and the header to the logo plus a
 * 24dp gap, forwarding every callback to the slot-based overload below.
 */
@Composable
fun SmsVerification(
    msisdn: String,
    onCloseClick: () -> Unit,
    onSupportClick: () -> Unit,
    onSmsVerificationSuccess: () -> Unit,
) {
    SmsVerification(
        msisdn = msisdn,
        topBar = {
            TopBar(
                title = stringResource(R.string.sms_verification_title),
                onNavClick = onCloseClick,
                navIcon = TopBarNavIcon.CLOSE,
                scrollState = it,
            )
        },
        header = {
            Image(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .height(56.dp)
                    .fillMaxSize(),
                painter = painterResource(R.drawable.ic_my_base_logo),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(24.dp))
        },
        onSupportClick = onSupportClick,
        onSmsVerificationSuccess = onSmsVerificationSuccess,
    )
}

/**
 * Slot-based screen in which the caller picks the top bar and header. The top bar gets the shared
 * ScrollState so it can react to scrolling of the main column.
 */
@Composable
fun SmsVerification(
    msisdn: String,
    topBar: @Composable (ScrollState) -> Unit,
    header: @Composable () -> Unit,
    onSupportClick: () -> Unit,
    onSmsVerificationSuccess: () -> Unit,
) {
    // Analytics is only resolved from Koin outside inspection mode, so previews never reach Koin
    // for it. In a preview it is null, and every tracking call below is skipped through the safe
    // call.
    val analytics: MyBaseAnalytics? = if (!LocalInspectionMode.current) get() else null
    LaunchedEffect(Unit) {
        analytics?.trackGeneralSmsverification()
    }

    // The view model is resolved with msisdn as its Koin parameter, so its verification work is
    // tied to the number this screen was opened for.
    val viewModel by viewModel<SmsVerificationViewModel> {
        parametersOf(msisdn)
    }

    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Validate automatically once the full code has been entered
    LaunchedEffect(viewModel.verificationCodeInputField.output) {
        if (viewModel.verificationState !is SmsVerificationState.Verified &&
            viewModel.verificationState !is SmsVerificationState.Success &&
            viewModel.verificationCodeInputField.output.length == 6
        ) {
            analytics?.trackGeneralSmsverificationVerificationinputClicked(
                MyBaseAnalytics.GeneralSmsverificationVerificationinputClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
            )
            viewModel.validateSmsVerificationCode()
            keyboardController?.hide()
        }
    }

    // Runs again only when verificationState changes. On Success it runs the caller's callback
    // first and then tells the view model the success has been handled.
    LaunchedEffect(viewModel.verificationState) {
        if (viewModel.verificationState is SmsVerificationState.Success) {
            onSmsVerificationSuccess()
            viewModel.onVerificationSuccessHandled()
        }
    }

    Scaffold(
        topBar = { topBar(scrollState) },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize(),
            ) {
                // The weighted column takes all the height left over, so only this part scrolls
                // and the ButtonColumn stays at the bottom. The same scrollState goes to the top
                // bar and the ButtonColumn.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .navigationBarsPadding(),
                ) {
                    header()
                    // Once the state is Verified, only a confirmation text is shown, with no code
                    // field. In that case the primary button below finishes the flow directly.
                    if (viewModel.verificationState is SmsVerificationState.Verified) {
                        // The {{msisdn}} placeholder in the string resource is replaced with the
                        // number formatted by the shared msisdn utility in national form. The
                        // result is kept as a Spanned so HtmlText can render its markup.
                        val description = buildSpannedString {
                            append(spannedResource(R.string.sms_verification_description_verified))
                            replaceAll(
                                "{{msisdn}}",
                                StringValidators.msisdnUtil.formatNational(msisdn),
                            )
                        }
                        HtmlText(
                            text = description,
                            modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                        )
                    } else {
                        val description = buildSpannedString {
                            // getText is used instead of getString so the resource's styled spans
                            // survive into the Spanned description before the placeholder is
                            // replaced.
                            append(LocalContext.current.getText(R.string.sms_verification_description))
                            replaceAll(
                                "{{msisdn}}",
                                StringValidators.msisdnUtil.formatNational(msisdn),
                            )
                        }
                        // Pressing the keyboard Done action validates right away and hides the
                        // keyboard, without waiting for six characters. Resend passes true to
                        // generateSmsVerificationCode.
                        SmsVerificationContent(
                            description = description,
                            informationMessageRes = viewModel.informationMessage,
                            codeFormField = viewModel.verificationCodeInputField,
                            smsVerificationState = viewModel.verificationState,
                            onDoneClick = {
                                viewModel.validateSmsVerificationCode()
                                keyboardController?.hide()
                            },
                            onResendCode = {
                                viewModel.generateSmsVerificationCode(true)
                            },
                            onNotReceivingCode = onSupportClick,
                            analytics = analytics,
                        )
                    }
                }
                ButtonColumn(
                    scrollState = scrollState,
                ) {
                    DebugSecondaryButton(
                        onClick = onSmsVerificationSuccess,
                        content = { Text("[DEBUG] complete") },
                    )
                    // In the Verified state a click calls onSmsVerificationSuccess directly; in
                    // any other state it asks the view model to validate. The button shows loading
                    // while the state is Loading and is disabled in Success, so it cannot be
                    // pressed again while the success callback is being delivered. It is enabled
                    // in every other state, including Error.
                    PrimaryButton(
                        content = {
                            Text(stringResource(R.string.sms_verification_cta))
                        },
                        modifier = Modifier.navigationBarsPadding(),
                        onClick = {
                            if (viewModel.verificationState is SmsVerificationState.Verified) {
                                onSmsVerificationSuccess()
                            } else {
                                viewModel.validateSmsVerificationCode()
                            }
                            analytics?.trackGeneralSmsverificationContinueSmsverificationClicked(
                                MyBaseAnalytics.GeneralSmsverificationContinueSmsverificationClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                            )
                        },
                        state = when (viewModel.verificationState) {
                            is SmsVerificationState.Loading -> PrimaryButtonState.Loading
                            is SmsVerificationState.Success -> PrimaryButtonState.Disabled
                            else -> PrimaryButtonState.Enabled
                        },
                    )
                }
            }
        },
    )
}

/**
 * Shows the form for the states before verification: an error alert, an optional information
 * alert, the description, the code field and two link-style buttons. Each button click also
 * records its own analytics event when analytics is present.
 */
@Composable
private fun SmsVerificationContent(
    modifier: Modifier = Modifier,
    description: Spanned,
    @StringRes informationMessageRes: Int? = null,
    codeFormField: MyBaseFormFieldContent<String>,
    smsVerificationState: SmsVerificationState,
    onDoneClick: () -> Unit,
    onResendCode: () -> Unit,
    onNotReceivingCode: () -> Unit,
    analytics: MyBaseAnalytics?,
) {
    Column(
        modifier = modifier
            .padding(horizontal = MyBaseContentPadding.horizontal),
    ) {
        // The inner type check lets the code read messageId from the Error state. When the state
        // leaves Error, the exit animation runs on content that now draws nothing.
        AnimatedVisibility(smsVerificationState is SmsVerificationState.Error) {
            if (smsVerificationState is SmsVerificationState.Error) {
                Alert(
                    type = AlertType.Error,
                    body = stringResource(smsVerificationState.messageId),
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }
        }
        // The alert appears only while the view model supplies a string resource id, and the let
        // keeps the null case empty during the exit animation.
        AnimatedVisibility(informationMessageRes != null) {
            informationMessageRes?.let { message ->
                Alert(
                    type = AlertType.Information,
                    body = stringResource(message),
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }
        }
        HtmlText(description, style = MaterialTheme.typography.body1)
        VerificationInputField(
            codeFormField,
            onDoneClick,
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
        )
        // Resend is enabled in every state except Error; in Error it follows the state's
        // resendButtonEnabled flag, read through the smart cast on the right side of the ||.
        TertiaryButton(
            text = stringResource(R.string.sms_verification_resend_code_cta),
            onClick = {
                onResendCode()
                analytics?.trackGeneralSmsverificationResendcodeClicked(
                    MyBaseAnalytics.GeneralSmsverificationResendcodeClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                )
            },
            enabled = smsVerificationState !is SmsVerificationState.Error || smsVerificationState.resendButtonEnabled,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(24.dp))
        TertiaryButton(
            text = stringResource(R.string.sms_verification_not_receiving_code_cta),
            onClick = {
                onNotReceivingCode()
                analytics?.trackGeneralSmsverificationImnotreceivingacodeClicked(
                    MyBaseAnalytics.GeneralSmsverificationImnotreceivingacodeClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                )
            },
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Wraps the shared form field with a numeric keyboard and a Done action. The label and placeholder
 * come from string resources.
 */
@Composable
private fun VerificationInputField(
    content: MyBaseFormFieldContent<String>,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = stringResource(R.string.sms_verification_input_label)
    val placeholder = stringResource(R.string.sms_verification_input_placeholder)
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done,
    )
    // onFocusLoss runs on the field content before onDoneClick, so the field's focus-loss handling
    // takes place before validation is requested.
    val keyboardActions = KeyboardActions(
        onDone = {
            content.onFocusLoss()
            onDoneClick()
        },
    )

    MyBaseFormField(
        content = content,
        label = label,
        placeholder = placeholder,
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Renders the full screen with a sample number and empty callbacks. The view model is still
 * resolved through Koin, while analytics stays null in inspection mode.
 */
@Preview
@Composable
private fun PreviewSmsVerification() {
    MyBaseTheme(true) {
        Surface {
            SmsVerification(
                msisdn = "0612345678",
                onCloseClick = {},
                onSupportClick = {},
                onSmsVerificationSuccess = {},
            )
        }
    }
}
