/*
 * Shows the top-up step's choice of payment method inside the onboarding scaffold and reports
 * screen views and selections to analytics. TopUpPaymentMethodSelection wraps the scaffold,
 * resolves analytics when not in a preview, and passes the scaffold's scroll state and a wrapping
 * callback to TopUpPaymentMethodSelectionContent. The content lays out a header and a fixed list
 * of methods. Each row is built by PaymentMethodListItem, which hands its own method back when
 * clicked. On a click the caller's callback runs first, then the click is tracked with the method
 * mapped to its analytics item name.
 */
package co.selrania.base.mobileonboarding.topup.paymentmethod

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.core.context.GlobalContext

@Composable
fun TopUpPaymentMethodSelection(
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    MOScaffold(
        scaffoldState = rememberMOScaffoldState(MOFlowStep.TopUp),
        navigateUp = navigateUp,
        openFaq = openFaq
    ) { scrollState ->
        val isPreview = LocalInspectionMode.current
        // In inspection mode analytics stays null, so every ?. tracking call below does nothing.
        val analytics = if (!isPreview) {
            // Analytics is resolved once from Koin's root scope; previews run without it
            val rootScope = GlobalContext.get().scopeRegistry.rootScope
            // Both keys are constant nulls, so the Koin get runs once when this content enters
            // composition and later recompositions reuse the stored instance.
            remember(null, null) { rootScope.get<MyBaseAnalytics>(null, null) }
        } else { null }
        // With Unit as the key, the screen-view event fires once per entry into composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            analytics?.trackMoSelectPaymentMethod()
        }
        // The selection is forwarded before tracking, and tracking reports a SUCCESS status
        // together with the chosen method's item name.
        TopUpPaymentMethodSelectionContent(
            scrollState = scrollState,
            onPaymentMethodSelected = {
                onPaymentMethodSelected(it)
                analytics?.trackMoSelectPaymentMethodClickAmount(
                    MyBaseAnalytics.MoSelectPaymentMethodClickAmountDigitaldataEventEventinfoEventstatus.SUCCESS,
                    it.toAnalyticsMethod()
                )
            }
        )
    }
}

@Composable
internal fun TopUpPaymentMethodSelectionContent(
    scrollState: ScrollState,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives this inner column the remaining height of the outer one so it scrolls
        // within it, with 12dp between the header and each row.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Absolute.spacedBy(12.dp)
        ) {
            HeaderText(
                title = stringResource(R.string.mobileonboarding_payment_methodselection_title)
            )
            // Rows appear in the order Bancontact, Visa, Mastercard, and all of them share the
            // same callback.
            PaymentMethodListItem(
                method = PaymentMethod.Bancontact,
                onClick = onPaymentMethodSelected
            )
            PaymentMethodListItem(
                method = PaymentMethod.Visa,
                onClick = onPaymentMethodSelected
            )
            PaymentMethodListItem(
                method = PaymentMethod.Mastercard,
                onClick = onPaymentMethodSelected
            )
        }
    }
}

@Composable
private fun PaymentMethodListItem(
    method: PaymentMethod,
    onClick: (PaymentMethod) -> Unit
) {
    // Keyed on onClick and method, so ListItem receives the same lambda instance across
    // recompositions unless either one changes.
    val onClickSelected = remember(onClick, method) {
        {
            onClick(method)
        }
    }
    // Tint Unspecified keeps the method icon's own colors. Both icons have null content
    // descriptions, leaving the row text as the only label.
    ListItem(
        text = method.title,
        leading = {
            Icon(
                painter = painterResource(method.icon),
                contentDescription = null,
                tint = Color.Unspecified
            )
        },
        trailing = {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null
            )
        },
        onClick = onClickSelected
    )
}

/**
 * As an expression with no else branch, the when must cover every PaymentMethod case, so a new
 * method will not compile until it gets an item name here.
 */
private fun PaymentMethod.toAnalyticsMethod(): MyBaseAnalytics.MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname {
    return when (this) {
        PaymentMethod.Bancontact -> MyBaseAnalytics.MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname.BANCONTACT
        PaymentMethod.Mastercard -> MyBaseAnalytics.MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname.MASTERCARD
        PaymentMethod.Visa -> MyBaseAnalytics.MoSelectPaymentMethodClickAmountDigitaldataEventAttributsItemname.VISA
    }
}

@Composable
@Preview
private fun PreviewTopUpPaymentMethodSelection() {
    MyBaseTheme {
        // Renders only the content with a fresh scroll state and a no-op callback, so the preview
        // needs neither the scaffold nor analytics.
        TopUpPaymentMethodSelectionContent(
            scrollState = rememberScrollState(),
            onPaymentMethodSelected = {}
        )
    }
}
