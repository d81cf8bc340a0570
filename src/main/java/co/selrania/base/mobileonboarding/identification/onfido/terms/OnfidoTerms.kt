/*
 * Shows the identification terms step of mobile onboarding, where the user must tick two
 * checkboxes before the primary button lets them continue. OnfidoTerms wraps OnfidoTermsContent in
 * an MOScaffold for the Identification step and hands it the scaffold's scroll state, which both
 * the scrolling body and the ButtonColumn use. The content holds the checkbox and button-tap flags
 * in local Compose state and reports to the caller only through onTermsAccepted and onUriClick.
 * When not in inspection mode, it logs a screen event once per composition through analytics
 * fetched from Koin, and logs a FAILED event on each blocked tap.
 */
package co.selrania.base.mobileonboarding.identification.onfido.terms

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.checkbox.CheckboxListItem
import co.selrania.base.ui.compose.components.text.ExpandButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.get

@Composable
fun OnfidoTerms(
    onTermsAccepted: () -> Unit,
    onUriClick: (Uri) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // The state is tied to MOFlowStep.Identification, and the scroll state that MOScaffold passes
    // to the lambda below is handed on to the content.
    val state = rememberMOScaffoldState(MOFlowStep.Identification)
    MOScaffold(
        scaffoldState = state,
        navigateUp = navigateUp,
        openFaq = openFaq,
    ) { scrollState ->
        OnfidoTermsContent(
            scrollState = scrollState,
            onTermsAccepted = onTermsAccepted,
            onUriClick = onUriClick,
        )
    }
}

@Composable
internal fun OnfidoTermsContent(
    scrollState: ScrollState,
    onTermsAccepted: () -> Unit,
    onUriClick: (Uri) -> Unit,
) {
    val type = LocalMOFlowType.current
    // In inspection mode, which previews use, nothing is fetched from Koin and analytics stays
    // null, so every later analytics call turns into a no-op through the safe call.
    val analytics = if (!LocalInspectionMode.current) get<MyBaseAnalytics>() else null
    // Keyed on Unit, so it runs once when the content enters composition and not on each
    // recomposition; the intent depends on the current MOFlowType.
    LaunchedEffect(Unit) { analytics?.trackMoOnfidoTerms(type.toAnalyticsIntent()) }

    Surface(color = MaterialTheme.colors.primary, modifier = Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // These flags live only as long as this Column stays in composition; ctaWasClicked is
            // set to true but never reset, so after the first tap the alert follows the checkboxes
            // directly.
            var isCheckedDocument by remember { mutableStateOf(false) }
            var isCheckedSelfie by remember { mutableStateOf(false) }
            var ctaWasClicked by remember { mutableStateOf(false) }

            // The weight makes the scrolling part take all the height the button column leaves,
            // which keeps the CTA below the content rather than scrolling with it.
            Column(Modifier.verticalScroll(scrollState).weight(1f)) {
                HeaderText(title = stringResource(R.string.mobileonboarding_identification_onfido_terms_header))
                Column(Modifier.padding(horizontal = MyBaseContentPadding.horizontal)) {
                    Icon(
                        painterResource(R.drawable.ico_64_terms),
                        contentDescription = "terms",
                        tint = MaterialTheme.colors.secondary
                    )
                    // Only shown once the CTA was tapped while an item is still unchecked
                    if (ctaWasClicked && (!isCheckedDocument || !isCheckedSelfie)) {
                        Alert(
                            type = AlertType.Error,
                            body = stringResource(R.string.mobileonboarding_identification_onfido_terms_error_required_body),
                            modifier = Modifier.padding(top = 24.dp)
                        )
                    }
                    ProvideTextStyle(MaterialTheme.typography.body2) {
                        DocumentCheckboxListItem(
                            checked = isCheckedDocument,
                            onCheckedChange = { isCheckedDocument = it },
                            modifier = Modifier.padding(top = 20.dp)
                        )
                        SelfieCheckboxListItem(
                            checked = isCheckedSelfie,
                            onCheckedChange = { isCheckedSelfie = it },
                            modifier = Modifier.padding(top = 20.dp)
                        )
                        Text(
                            text = stringResource(R.string.mobileonboarding_identification_onfido_terms_text_title),
                            modifier = Modifier.padding(top = 24.dp),
                            style = MaterialTheme.typography.h6
                        )
                        // Links in the terms body go to the caller's onUriClick, unlike links in
                        // the expanded selfie text, which open a custom tab directly.
                        HtmlText(
                            textResId = R.string.mobileonboarding_identification_onfido_terms_text_body,
                            onUrlClicked = onUriClick,
                            modifier = Modifier.padding(top = 8.dp, bottom = 30.dp)
                        )
                    }
                }
            }
            MyBaseInvertedTheme {
                ButtonColumn(scrollState = scrollState) {
                    // ctaWasClicked is set first so that a blocked tap also reveals the error
                    // alert; for example, with the document ticked and the selfie unticked, the
                    // alert appears, FAILED is tracked, and onTermsAccepted is not called. When
                    // both are ticked, onTermsAccepted runs and no continue event is logged here.
                    PrimaryButton(
                        onClick = {
                            ctaWasClicked = true
                            if (isCheckedDocument && isCheckedSelfie) onTermsAccepted()
                            else analytics?.trackMoOnfidoTermsContinue(
                                MyBaseAnalytics.MoOnfidoTermsContinueDigitaldataEventEventinfoEventstatus.FAILED
                            )
                        }
                    ) {
                        Text(stringResource(R.string.mobileonboarding_identification_onfido_terms_cta_agree))
                    }
                }
            }
        }
    }
}

/**
 * Single wrapper through which both checkbox items render, so a change to the shared
 * CheckboxListItem setup only needs to be made once.
 */
@Composable
private fun OnfidoTermsCheckboxListItem(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    CheckboxListItem(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        content = content,
    )
}

@Composable
private fun DocumentCheckboxListItem(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    OnfidoTermsCheckboxListItem(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
    ) {}
}

@Composable
private fun SelfieCheckboxListItem(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The context is read during composition so the click lambda below can open a custom tab
    // without reading a composition local.
    val context = LocalContext.current
    // The expanded flag belongs to this item alone and does not affect the checked state held by
    // the parent.
    var expanded by remember { mutableStateOf(false) }

    OnfidoTermsCheckboxListItem(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
    ) {
        // Only the expanded variant is rendered as HTML with clickable links; the collapsed
        // variant is plain text from a different string resource.
        if (expanded) {
            HtmlText(
                R.string.mobileonboarding_identification_onfido_terms_item_2_body_expanded,
                onUrlClicked = { ExternalNavigationUtil.openCustomTab(context, it) }
            )
        } else {
            Text(stringResource(R.string.mobileonboarding_identification_onfido_terms_item_2_body))
        }
        MyBaseInvertedTheme {
            ProvideTextStyle(MaterialTheme.typography.button.copy(fontSize = 12.sp)) {
                // Each tap flips expanded, which switches the body text above between its short
                // and long resource.
                ExpandButton(isExpanded = expanded, onClick = { expanded = !expanded })
            }
        }
    }
}

/**
 * The when has no else branch, so every MOFlowType value needs its own mapping here; Online maps
 * to the esales intent.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoOnfidoTermsIntent = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoOnfidoTermsIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoOnfidoTermsIntent.MYBASEAPP_MO_GREY_CHANNEL
}

@Composable
@Preview(showBackground = true)
private fun OnfidoTermsContentPreview() {
    MyBaseTheme {
        // The preview no-op callbacks mean the button and links do nothing, and inspection mode
        // keeps analytics null, so no Koin setup is needed.
        MOScaffold(rememberMOScaffoldState(MOFlowStep.Identification), navigateUp = {}, openFaq = {}) { scrollState ->
            OnfidoTermsContent(
                scrollState = scrollState,
                {},
                onUriClick = {},
            )
        }
    }
}
