/*
 * Builds the date-of-birth step of manual identification in the mobile onboarding flow. The public
 * composable logs a page event once and wraps the content in the onboarding scaffold. On submit it
 * asks the view model for a validated date. The text field is not typed into: tapping it opens a
 * platform DatePickerDialog whose picks are written straight into the view model's form field
 * content. The plan type of the order sets the range of dates the dialog allows. A validated date
 * is passed to the caller and logged as success; a null result is logged as failure.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.dateofbirth

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.LocalMOOrderPlanType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.MyBaseTextField
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

@Composable
fun AnimatedVisibilityScope.ManualIdentificationDateOfBirthInput(
    doEnterAnimation: Boolean,
    onDateOfBirthConfirmed: (LocalDate) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    viewModel: ManualIdentificationDateOfBirthInputViewModel = getViewModel(),
) {
    val analytics: MyBaseAnalytics by inject()
    val moType = LocalMOFlowType.current
    // Keying the effect on Unit runs it only when the screen enters composition, so recompositions
    // do not send the birth-detail event again.
    LaunchedEffect(Unit) {
        analytics.trackMoBirthdetail(moType.toAnalyticsIntent())
    }
    Box {
        val scaffoldState = rememberMOScaffoldState(MOFlowStep.Identification)
        MOScaffold(
            scaffoldState = scaffoldState,
            navigateUp = navigateUp,
            openFaq = openFaq,
        ) { scrollState ->
            ManualIdentificationDateOfBirthInputContent(
                scope = this@ManualIdentificationDateOfBirthInput,
                content = viewModel.dateOfBirth,
                state = scrollState,
                doEnterAnimation = doEnterAnimation,
                onSubmit = {
                    val dateOfBirth = viewModel.validatedDateOfBirth()
                    if (dateOfBirth != null) {
                        // The caller is handed the date before the success event is tracked, so
                        // analytics is recorded after navigation is requested.
                        onDateOfBirthConfirmed(dateOfBirth)
                        analytics.trackMoBirthdetailCheckmyidclicked(
                            MyBaseAnalytics.MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    } else {
                        // The view model alone decides validity; a null result only records the
                        // failed attempt here, and the field's error comes from the shared
                        // content.
                        analytics.trackMoBirthdetailCheckmyidclicked(
                            MyBaseAnalytics.MoBirthdetailCheckmyidclickedDigitaldataEventEventinfoEventstatus.FAILED
                        )
                    }
                }
            )
        }
    }
}

@Composable
private fun ManualIdentificationDateOfBirthInputContent(
    scope: AnimatedVisibilityScope,
    content: MyBaseFormFieldContent<LocalDate?>,
    state: ScrollState,
    doEnterAnimation: Boolean,
    onSubmit: () -> Unit,
) {
    val context = LocalContext.current
    val planType = LocalMOOrderPlanType.current
    // The dialog is remembered without keys, so it is built once. Its starting date is
    // content.value at first composition, and later changes to the plan type or context do not
    // rebuild it.
    val dateOfBirthPickerDialog = remember {
        getDateOfBirthPickerDialog(
            context = context,
            planType = planType,
            dateOfBirth = content.value,
            onDateChanged = content::onInputChanged,
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state),
        ) {
            HeaderText(
                title = stringResource(id = R.string.mobileonboarding_identification_manually_date_of_birth_details_title_v2),
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(top = 14.dp),
            ) {
                MyBaseTextField(
                    label = stringResource(id = R.string.mobileonboarding_identification_manually_date_of_birth_details_input_date_of_birth_label),
                    value = content.value?.let { DateTimeFormatUtil.formatDate(it) }.orEmpty(),
                    placeholder = stringResource(id = R.string.mobileonboarding_identification_manually_date_of_birth_details_input_date_of_birth_placeholder),
                    error = content.error,
                    onClick = { dateOfBirthPickerDialog.show() },
                    modifier = with(scope) {
                        // The field slides in horizontally as the first animated item (index 0)
                        // when doEnterAnimation allows, and has no exit animation.
                        Modifier.animateEnterExit(
                            enter = MyBaseEnterTransition.slideInHorizontally(
                                doAnimation = doEnterAnimation,
                                index = 0,
                            ),
                            exit = ExitTransition.None,
                        )
                    },
                    trailingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_calendar),
                            contentDescription = null,
                        )
                    },
                )
            }
        }
        // The button column sits below the weighted scrolling column and gets the same scroll
        // state, so the button stays outside the scrolled area.
        ButtonColumn(state) {
            PrimaryButton(onClick = { onSubmit() }) {
                Text(text = stringResource(id = R.string.mobileonboarding_identification_manually_date_of_birth_details_button))
            }
        }
    }
}

private fun getDateOfBirthPickerDialog(
    context: Context,
    planType: MOPlanType,
    dateOfBirth: LocalDate?,
    onDateChanged: (LocalDate) -> Unit,
): DatePickerDialog {
    // Despite its name, this is the latest birth date allowed, the date that makes someone exactly
    // old enough. For a prepaid plan it is today minus 12 years. With no date chosen yet, the
    // dialog opens on this date.
    val minimumDateOfBirth: LocalDate = getMinimumDateOfBirth(planType = planType)
    // DatePickerDialog months are zero-based, LocalDate months are one-based
    val dialog = DatePickerDialog(
        context,
        { _, year, month, day ->
            onDateChanged(LocalDate.of(year, month + 1, day))
        },
        dateOfBirth?.year ?: minimumDateOfBirth.year,
        (dateOfBirth?.monthValue ?: minimumDateOfBirth.monthValue) - 1,
        dateOfBirth?.dayOfMonth ?: minimumDateOfBirth.dayOfMonth,
    )
    // The earliest selectable date is 110 years before today. Both bounds are taken at the start
    // of day in the device's zone and converted to epoch milliseconds, the unit DatePicker uses.
    dialog.datePicker.minDate = LocalDate.now()
        .minusYears(110)
        .atStartOfDay(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()
    // Capping at the age-limit date stops the picker from offering anyone younger than the plan
    // allows.
    dialog.datePicker.maxDate = minimumDateOfBirth
        .atStartOfDay(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()
    return dialog
}

private fun getMinimumDateOfBirth(planType: MOPlanType): LocalDate {
    // The when is exhaustive over plan types, so adding a plan type forces a choice here. Both
    // postpaid kinds require 18 years, prepaid requires 12.
    val years = when (planType) {
        is MOPlanType.PostPaidResidential,
        is MOPlanType.PostPaidBusiness,
        -> 18
        is MOPlanType.Prepaid -> 12
    }
    return LocalDate.now().minusYears(years.toLong())
}

/**
 * Maps the flow type to the intent sent with the birth-detail event. The when is exhaustive, so a
 * new flow type will not compile until it is mapped here.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoBirthdetailIntent {
    return when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoBirthdetailIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoBirthdetailIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
}
