/*
 * Collects a salutation, first name, last name, email and phone number as a step of manual
 * identification in mobile onboarding. The outer composable reads the view model's form fields,
 * bundles them into ContactInfoFormContent and hands them to a stateless content composable inside
 * the onboarding scaffold. Each edit goes back through the matching field's onInputChanged. On
 * submit the view model builds the contact info, and only a non-null result reaches
 * onContactInfoConfirmed. Analytics records one view event when the screen enters composition and
 * a success or failure event on every submit.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.R
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.radio.RadioGroup
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.MyBaseTextField
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Entry point for this step, with the view model resolved through Koin unless one is passed in. It
 * must be called inside an AnimatedVisibilityScope because the fields use animateEnterExit.
 */
@Composable
fun AnimatedVisibilityScope.ManualIdentificationContactInfoInput(
    doEnterAnimation: Boolean,
    onContactInfoConfirmed: (ManualIdentificationContactInfo) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    viewModel: ManualIdentificationContactInfoInputViewModel = getViewModel()
) {
    // Analytics is not resolved in inspection (preview) mode
    val analytics: MyBaseAnalytics? = if (!LocalInspectionMode.current) get<MyBaseAnalytics>() else null

    // The current flow type is read from the composition local and mapped by toAnalyticsIntent, so
    // the view event tells the two onboarding channels apart.
    val flowType = LocalMOFlowType.current
    // The Unit key runs this effect only once each time the screen enters composition, not on
    // recomposition. In preview, analytics is null and the safe call skips tracking.
    LaunchedEffect(Unit) {
        analytics?.trackMoHowmayweaddressyou(
            flowType.toAnalyticsIntent()
        )
    }

    // The scaffold state is tied to the Identification step of the onboarding flow.
    val scaffoldState = rememberMOScaffoldState(
        MOFlowStep.Identification
    )
    // The scaffold passes a scroll state into its content lambda. The same state is forwarded as
    // scrollState to the form and to the button column.
    MOScaffold(
        scaffoldState = scaffoldState,
        navigateUp = navigateUp,
        openFaq = openFaq
    ) { state ->
        ManualIdentificationContactInfoInputContent(
            data = ContactInfoFormContent(
                salutation = viewModel.salutation,
                firstName = viewModel.firstName,
                lastName = viewModel.lastName,
                email = viewModel.email,
                phoneNumber = viewModel.contactPhoneNumber
            ),
            scrollState = state,
            doEnterAnimation = doEnterAnimation,
            onSubmit = {
                val contactInfo = viewModel.getContactInfo()
                if (contactInfo != null) {
                    // The confirmation callback runs before the SUCCESS event is tracked. Because
                    // of this, the event is logged only after the caller has handled the confirmed
                    // contact info.
                    onContactInfoConfirmed(contactInfo)
                    analytics?.trackMoHowmayweaddressyouNextclicked(
                        MyBaseAnalytics.MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                    )
                } else {
                    // A null result from getContactInfo means no contact info was produced. Only
                    // FAILED is tracked and the screen stays where it is. Any messages shown come
                    // from the error values of the fields passed in data.
                    analytics?.trackMoHowmayweaddressyouNextclicked(
                        MyBaseAnalytics.MoHowmayweaddressyouNextclickedDigitaldataEventEventinfoEventstatus.FAILED
                    )
                }
            }
        )
    }
}

/**
 * Stateless: every value and callback comes in as a parameter. That lets the preview drive it with
 * empty fields and no view model.
 */
@Composable
internal fun AnimatedVisibilityScope.ManualIdentificationContactInfoInputContent(
    data: ContactInfoFormContent,
    scrollState: ScrollState,
    doEnterAnimation: Boolean,
    onSubmit: () -> Unit
) {
    // The focus manager is taken from the composition so onDoneClick can drop focus from whichever
    // text field is active.
    val focusManager = LocalFocusManager.current

    // Shared by the keyboard's Done action and the primary button, so both paths clear focus first
    // and then submit in the same order.
    val onDoneClick = {
        focusManager.clearFocus()
        onSubmit()
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // weight(1f) gives the scrolling column all height left over in the outer column. This
        // keeps the ButtonColumn below it at the bottom instead of scrolling away with the fields.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            // The header sits inside the scrolling column, so it scrolls together with the fields.
            HeaderText(stringResource(R.string.mobileonboarding_identification_manually_personal_details_title))

            Column(
                modifier = Modifier
                    .padding(top = 14.dp)
            ) {
                // The map's key type is Salutation?, which matches the nullable field. A null
                // selection shows no option chosen, as in the preview. mapOf keeps insertion
                // order, so Mr is listed before Mrs. Stagger index 0 makes the radio group the
                // first element to slide in.
                data.salutation.let {
                    RadioGroup(
                        label = stringResource(R.string.mobileonboarding_identification_manually_input_salutation_label),
                        items = mapOf<Salutation?, String>(
                            Salutation.Mr to stringResource(R.string.mobileonboarding_identification_manually_input_salutation_mister),
                            Salutation.Mrs to stringResource(R.string.mobileonboarding_identification_manually_input_salutation_madam)
                        ),
                        selected = it.output,
                        onSelectionChange = it::onInputChanged,
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .animateEnterExit(
                                enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                                exit = ExitTransition.None
                            ),
                        error = it.error
                    )
                }

                // Only the text fields get horizontal content padding here. The radio group above
                // sets just vertical padding.
                Column(
                    modifier = Modifier
                        .padding(MyBaseContentPadding.horizontal)
                ) {
                    // Stagger index 1. ImeAction.Next moves focus on to the last-name field, and
                    // Words capitalization starts each name part with a capital letter.
                    MyBaseTextField(
                        value = data.firstName.value,
                        onValueChange = data.firstName::onInputChanged,
                        label = stringResource(R.string.mobileonboarding_identification_manually_input_first_name_label),
                        placeholder = stringResource(R.string.mobileonboarding_identification_manually_input_first_name_placeholder),
                        modifier = Modifier.animateEnterExit(
                            enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 1),
                            exit = ExitTransition.None
                        ),
                        error = data.firstName.error,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Words,
                            imeAction = ImeAction.Next
                        )
                    )

                    // Stagger index 2. This field uses the plain name label and placeholder
                    // resources for the last name.
                    MyBaseTextField(
                        value = data.lastName.value,
                        onValueChange = data.lastName::onInputChanged,
                        label = stringResource(R.string.mobileonboarding_identification_manually_input_name_label),
                        placeholder = stringResource(R.string.mobileonboarding_identification_manually_input_name_placeholder),
                        modifier = Modifier.animateEnterExit(
                            enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 2),
                            exit = ExitTransition.None
                        ),
                        error = data.lastName.error,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Words,
                            imeAction = ImeAction.Next
                        )
                    )

                    // Stagger index 3. The Email keyboard type brings up an address-friendly
                    // layout, and the info text appears along with any error.
                    MyBaseTextField(
                        value = data.email.value,
                        onValueChange = data.email::onInputChanged,
                        label = stringResource(R.string.mobileonboarding_identification_manually_input_email_label),
                        placeholder = stringResource(R.string.mobileonboarding_identification_manually_input_email_placeholder),
                        info = stringResource(id = R.string.mobileonboarding_identification_manually_input_email_description),
                        modifier = Modifier.animateEnterExit(
                            enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 3),
                            exit = ExitTransition.None
                        ),
                        error = data.email.error,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        )
                    )

                    // Stagger index 4, the last field. It is the only one with ImeAction.Done, and
                    // its onDone runs onDoneClick, so pressing Done on the keyboard submits the
                    // form just like the button.
                    MyBaseTextField(
                        value = data.phoneNumber.value,
                        onValueChange = data.phoneNumber::onInputChanged,
                        label = stringResource(R.string.mobileonboarding_identification_manually_input_phonenumber_label),
                        placeholder = stringResource(R.string.mobileonboarding_identification_manually_input_phonenumber_placeholder),
                        info = stringResource(id = R.string.mobileonboarding_identification_manually_input_phonenumber_description),
                        modifier = Modifier.animateEnterExit(
                            enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 4),
                            exit = ExitTransition.None
                        ),
                        error = data.phoneNumber.error,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { onDoneClick() })
                    )
                }
            }
        }
        // The button column receives the same scroll state as the form column above it.
        ButtonColumn(scrollState = scrollState) {
            // Clicking calls onDoneClick, not onSubmit directly, so focus is cleared before
            // submitting.
            PrimaryButton(
                onClick = { onDoneClick() }
            ) {
                Text(text = stringResource(id = R.string.mobileonboarding_identification_manually_personal_details_button))
            }
        }
    }

}

/**
 * Used as an expression with no else branch, so the when must cover every MOFlowType. Adding a new
 * flow type will not compile until it gets an analytics intent here.
 */
private fun MOFlowType.toAnalyticsIntent() = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoHowmayweaddressyouIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoHowmayweaddressyouIntent.MYBASEAPP_MO_GREY_CHANNEL
}

/**
 * AnimatedVisibility with visible = true supplies the AnimatedVisibilityScope that the content's
 * receiver needs. The form starts with empty text and no salutation selected.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewManualIdentificationContactInfoInput() {
    MyBaseTheme {
        AnimatedVisibility(visible = true) {
            ManualIdentificationContactInfoInputContent(
                doEnterAnimation = true,
                scrollState = rememberScrollState(),
                onSubmit = {},
                data = ContactInfoFormContent(
                    salutation = MyBaseFormFieldContent<Salutation?>(null),
                    firstName = MyBaseFormFieldContent(""),
                    lastName = MyBaseFormFieldContent(""),
                    email = MyBaseFormFieldContent(""),
                    phoneNumber = MyBaseFormFieldContent("")
                )
            )
        }
    }
}
