/*
 * Shows the manual identification step, where the user enters a company name and enterprise
 * number, picks a business entity and submits. The public composable reads the flow type, sends a
 * page analytics event once, wraps the form in the onboarding scaffold and binds the fields to
 * state held by the view model. The internal form composable renders the fields with staggered
 * slide-in animations. It sends both the keyboard Done action and the primary button through one
 * handler that clears focus and then calls onSubmit. The result of the view model's getCompanyInfo
 * decides whether a success event is tracked and the callback fires, or a failure event is
 * tracked.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.DropdownMenuTextFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.addressinput.DropdownMenuTextField
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfo
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.inject

/**
 * Entry composable for the step; by default the view model is resolved through Koin's getViewModel
 * for the current owner.
 */
@Suppress("unused")
@Composable
fun AnimatedVisibilityScope.ManualIdentificationCompanyInfoInput(
    doEnterAnimation: Boolean,
    onCompanyDataConfirmed: (ManualIdentificationCompanyInfo) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    model: ManualIdentificationCompanyInfoInputViewModel = getViewModel(),
) {
    // The flow type comes from a composition local, so the analytics intent depends on whichever
    // provider wraps this screen.
    val flowType = LocalMOFlowType.current

    val analytics: MyBaseAnalytics by inject()
    // LaunchedEffect keyed on Unit runs once when this composable enters composition, so
    // recompositions do not resend the page event; leaving and re-entering composition sends it
    // again.
    LaunchedEffect(Unit) {
        analytics.trackMoCompanyinfo(
            when (flowType) {
                // The when is passed as an argument, so it must be exhaustive; adding an
                // MOFlowType value will not compile until it gets a branch here.
                MOFlowType.GreyChannel -> MyBaseAnalytics.MoCompanyinfoDigitaldataPageAttributesIntent.MYBASEAPP_MO_GREY_CHANNEL
                MOFlowType.Online -> MyBaseAnalytics.MoCompanyinfoDigitaldataPageAttributesIntent.MYBASEAPP_MO_ESALES
            }
        )
    }

    // Scaffold state is remembered for the Identification step and supplies the scroll state
    // handed to the form below.
    val scaffoldState = rememberMOScaffoldState(MOFlowStep.Identification)
    MOScaffold(
        scaffoldState,
        navigateUp,
        openFaq
    ) { scrollState ->
        CompanyInfoInput(
            doEnterAnimation = doEnterAnimation,
            content = CompanyInfoContent(
                model.name,
                model.enterpriseNumber,
                model.businessEntity
            ),
            queryBusinessEntities = model::getBusinessEntitiesForQuery,
            onSubmit = {
                model.getCompanyInfo()
                    ?.also {
                        // also returns its receiver, so the elvis branch below runs only when
                        // getCompanyInfo returns null. A successful submit therefore tracks
                        // SUCCESS once and never also tracks FAILED.
                        analytics.trackMoCompanyinfoContinueClicked(
                            MyBaseAnalytics.MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                        onCompanyDataConfirmed(it)
                    }
                    ?: analytics.trackMoCompanyinfoContinueClicked(
                        MyBaseAnalytics.MoCompanyinfoContinueClickedDigitaldataEventEventinfoEventstatus.FAILED
                    )
            },
            state = scrollState,
        )
    }
}

/**
 * Holds no form state of its own; the caller passes the field contents, the entity query and the
 * scroll state, which is also shared with the button column.
 */
@Composable
internal fun AnimatedVisibilityScope.CompanyInfoInput(
    doEnterAnimation: Boolean,
    content: CompanyInfoContent,
    queryBusinessEntities: suspend (String) -> List<BusinessEntity?>,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
) {
    val focusManager = LocalFocusManager.current
    // Dropping focus from the active field before onSubmit means the same steps run whether the
    // user submits from the keyboard or from the button.
    val onDoneClick = {
        focusManager.clearFocus()
        onSubmit()
    }

    // The outer column fills the screen. The inner column takes the remaining height through
    // weight and scrolls, so the button column stays below the scrolling form.
    Column(modifier.fillMaxSize()) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(state),
        ) {
            HeaderText(
                title = stringResource(id = R.string.mobileonboarding_identification_manually_company_details_title),
            )

            Column(
                Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(top = 10.dp),
            ) {
                // The last argument of slideInHorizontally gives each field its own index, here 0,
                // 1 and 2, so their enter animations can differ when doEnterAnimation is true.
                MyBaseFormField(
                    content = content.name,
                    label = stringResource(R.string.mobileonboarding_identification_manually_input_companyname_label),
                    placeholder = stringResource(R.string.mobileonboarding_identification_manually_input_companyname_placeholder),
                    modifier = Modifier.animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                        exit = ExitTransition.None,
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                )
                // The placeholder shows the expected grouping of 4, 3 and 3 characters, and the
                // keyboard is numeric.
                MyBaseFormField(
                    content = content.enterpriseNumber,
                    label = stringResource(R.string.mobileonboarding_identification_manually_input_enterprisenumber_label),
                    placeholder = "____.___.___",
                    modifier = Modifier.animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 1),
                        exit = ExitTransition.None,
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                )
                // Query results may contain nulls, which itemToString shows as an empty string.
                // Int.MAX_VALUE as itemLimit sets no practical cap on listed matches, and the Done
                // action submits the form.
                DropdownMenuTextField(
                    content = content.businessEntity,
                    query = queryBusinessEntities,
                    label = stringResource(R.string.mobileonboarding_identification_manually_input_businessentity_label),
                    placeholder = stringResource(R.string.mobileonboarding_identification_manually_input_businessentity_placeholder),
                    modifier = Modifier.animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 2),
                        exit = ExitTransition.None,
                    ),
                    trailingIcon = {},
                    queryEmptyString = stringResource(R.string.mobileonboarding_identification_manually_address_details_input_businessentity_queryempty),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onDoneClick() }),
                    itemToString = { it?.name.orEmpty() },
                    itemLimit = Int.MAX_VALUE,
                )
            }
        }

        // Receives the same scroll state as the form column above, so it can react to how far the
        // form has scrolled.
        ButtonColumn(scrollState = state) {
            PrimaryButton(
                onClick = onDoneClick,
            ) {
                Text(text = stringResource(R.string.mobileonboarding_identification_manually_input_done_button))
            }
        }
    }
}

/**
 * The preview feeds fixed field contents and an empty entity query. AnimatedVisibility with
 * visible set to true provides the AnimatedVisibilityScope that animateEnterExit needs.
 */
@Preview
@Composable
private fun PreviewCompanyInfoInput() {
    MyBaseTheme {
        AnimatedVisibility(visible = true) {
            CompanyInfoInput(
                doEnterAnimation = true,
                content = CompanyInfoContent(
                    name = MyBaseFormFieldContent("Acme"),
                    enterpriseNumber = MyBaseFormFieldContent("1234"),
                    businessEntity = DropdownMenuTextFieldContent(null),
                ),
                queryBusinessEntities = { emptyList() },
                onSubmit = {},
            )
        }
    }
}
