/*
 * Renders the mobile-onboarding order summary screen, where the user reviews the collected order
 * and then either confirms it or goes back to edit it. The outer OrderOverview overload builds an
 * OrderOverviewData snapshot from MODataHolder through getOrderOverviewDataOrThrow. It then wires
 * the edit and confirm callbacks to analytics events and passes everything to the stateless
 * overload, which does the layout. That overload reads the flow type and plan type from
 * composition locals and decides which list items appear: promo or plan info, contact data, phone
 * number, SIM data, SIM type and, for physical SIMs outside the grey channel, addresses. One
 * scroll state is shared by the top bar, the scrolling column and the button column, so all three
 * react to the same scroll position.
 */
package co.selrania.base.mobileonboarding.order.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.model.to04
import co.selrania.base.core.sharedcodebase.getFullAddressString
import co.selrania.base.core.util.orNullIfBlank
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.esim.swap.SimType
import co.selrania.base.formatting.format
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.LocalMOOrderPlanType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.planselection.getPlanName
import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.list.LabelListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.components.topbar.MOTopAppBarNavIcon
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.get
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

/**
 * Six characters long, so a 13-character SIM number becomes 19 characters once addSimNumberPrefix
 * adds it.
 */
private const val SIMNUMBER_PREFIX = "893203"

/**
 * Entry point wired to the data holder. getOrderOverviewDataOrThrow runs on every composition, so
 * missing order data throws while composing. Each button runs the caller's callback first and only
 * then records its analytics click event; the event is skipped when analytics is null.
 */
@Composable
fun OrderOverview(
    moDataHolder: MODataHolder,
    onCloseClick: () -> Unit,
    openFaq: () -> Unit,
    callbacks: OrderOverviewCallbacks,
) {
    // No analytics in inspection mode
    val analytics = if (!LocalInspectionMode.current) get<MyBaseAnalytics>() else null

    OrderOverview(
        data = moDataHolder.getOrderOverviewDataOrThrow(),
        onCloseClick = onCloseClick,
        openFaq = openFaq,
        startEditing = {
            callbacks.onEditClick()
            analytics?.trackMoAlmostthereModifyorderclicked(
                MyBaseAnalytics.MoAlmostthereModifyorderclickedDigitaldataEventEventinfoEventstatus.SUCCESS
            )
        },
        onOrderConfirmClick = {
            callbacks.onConfirmClick()
            analytics?.trackMoAlmostthereConfirmorderclicked(
                MyBaseAnalytics.MoAlmostthereConfirmorderclickedDigitaldataEventEventinfoEventstatus.SUCCESS
            )
        },
    )

    // The flow type is read out here because a composition local cannot be read inside the
    // LaunchedEffect coroutine. Keyed on Unit, the effect fires the screen-view event once when
    // this composable enters composition, not on each recomposition.
    val flowType = LocalMOFlowType.current
    LaunchedEffect(Unit) {
        analytics?.trackMoAlmostthere(flowType.toAnalyticsIntent())
    }
}

/**
 * Stateless layout overload used by the entry point and by the previews. It takes all data as
 * parameters, so it can render without a data holder.
 */
@Composable
fun OrderOverview(
    data: OrderOverviewData,
    onCloseClick: () -> Unit,
    openFaq: () -> Unit,
    startEditing: () -> Unit,
    onOrderConfirmClick: () -> Unit,
) {
    // Flow and plan type come from composition locals rather than from data, so callers must
    // provide LocalMOFlowType, as the previews do, for the right branches to show.
    val flowType = LocalMOFlowType.current
    val orderPlanType = LocalMOOrderPlanType.current

    // Shared by MOTopAppBar, the scrolling Column and ButtonColumn, so all three observe the same
    // scroll position.
    val state = rememberScrollState()
    Scaffold(
        topBar = {
            val activeStep = when (flowType) {
                MOFlowType.Online -> MOFlowStep.Identification
                MOFlowType.GreyChannel -> MOFlowStep.Voucher
            }

            MOTopAppBar(
                scrollState = state,
                openFaq = openFaq,
                navigateUp = onCloseClick,
                navButtonIcon = MOTopAppBarNavIcon.CLOSE,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(activeStep)
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left over after the buttons, so the
            // buttons stay at the bottom while only the details scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(state, enabled = true)
                    .padding(top = 0.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HeaderText(
                    title = stringResource(R.string.mobileonboarding_orderoverview_title),
                    body = stringResource(R.string.mobileonboarding_orderoverview_body),
                )

                Spacer(Modifier.height(8.dp))

                // The grey channel always shows the promo and never plan info. In other flows,
                // plan info appears only when it is present and the plan type is not prepaid.
                when {
                    flowType.isGreyChannel -> GreyChannelPromo()
                    data.planInfo != null && !orderPlanType.isPrepaid -> PlanInfoListItem(data.planInfo)
                    else -> {}
                }

                // The contact item is skipped when both email and phone are null or blank.
                if (!data.email.isNullOrBlank() || !data.contactPhoneNumber.isNullOrBlank()) {
                    ContactInfoListItem(
                        email = data.email,
                        contactPhoneNumber = data.contactPhoneNumber,
                        flowType = flowType,
                        identificationMethod = data.identificationMethod
                    )
                }

                // Port-in orders need a non-null msisdn here, because !! throws on null.
                // New-number orders accept null and fall back to a placeholder text.
                if (data.orderType == OrderType.PortIn) {
                    MsisdnPortInListItem(data.msisdn!!)
                } else {
                    MsisdnNewListItem(flowType, data.msisdn, data.simNumber)
                }

                // SIM data appears only for grey-channel port-ins. getOrderOverviewDataOrThrow
                // fills simNumber only for the grey channel, and this branch needs it to be
                // non-null.
                if (flowType.isGreyChannel && data.orderType == OrderType.PortIn) {
                    SimDataListItem(
                        oldSimNumber = data.portInSimNumber,
                        newSimNumber = data.simNumber!!
                    )
                }

                SimTypeListItem(data.simType)

                // Addresses show only for physical SIMs outside the grey channel. Business plans
                // get the delivery address with a divider plus a billing block, and requireNotNull
                // throws unless companyName and addressBilling are set. Other plans get the
                // delivery address alone, without a divider.
                if (data.flowType != MOFlowType.GreyChannel && data.simType == SimType.PHYSICAL) {
                    when {
                        LocalMOOrderPlanType.current.isBusiness -> {
                            DeliveryAddressListItem(data.addressLegal, showDivider = true)
                            BillingAddressListItem(
                                requireNotNull(data.companyName),
                                data.businessEntity,
                                requireNotNull(data.addressBilling)
                            )
                        }

                        else -> DeliveryAddressListItem(data.addressLegal, showDivider = false)
                    }
                }
            }

            // Confirm is the primary filled button and edit is the secondary text button; both sit
            // outside the scrolling column.
            ButtonColumn(scrollState = state) {
                Button(
                    onClick = onOrderConfirmClick,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.mobileonboarding_orderoverview_confirm_button))
                }
                TextButton(
                    onClick = startEditing,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.mobileonboarding_orderoverview_edit_button))
                }
            }
        }
    }
}

@Composable
private fun GreyChannelPromo() {
    // In inspection mode a fixed sample promo is remembered, so previews render without a view
    // model; otherwise the promo is collected from FirstTopUpPromoViewModel's state flow. Both
    // branches yield a State holding a nullable promo, so the code below reads promo.value the
    // same way in either case.
    val promo = when (LocalInspectionMode.current) {
        true -> remember { mutableStateOf<FirstTopUpPromoData?>(FirstTopUpPromoData(true, 2.0, 2.0, 15.0)) }
        else-> {
            val viewModel by viewModel<FirstTopUpPromoViewModel>()
            viewModel.firstTopUpPromo.collectAsState()
        }
    }

    // When no promo is available, the whole item is left out.
    if (promo.value == null) return

    // The tag text has its {{additionalValue}} placeholder replaced by the promo's data volume,
    // formatted with format(). The !! there relies on the null check above, since promo.value is
    // read again.
    LabelListItem(
        label = stringResource(R.string.mobileonboarding_orderoverview_greychannel_promo_label),
        body = stringResource(R.string.mobileonboarding_orderoverview_greychannel_promo_body),
        content = {
            Tag(
                text = LocalContext.current
                    .getString(R.string.mobileonboarding_orderoverview_greychannel_promo_tag)
                    .replace("{{additionalValue}}", promo.value!!.dataVolume.format()),
                type = TagType.PROMO,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    )
}

@Composable
private fun PlanInfoListItem(planInfo: MobileOnboardingEligiblePlanInfo) {
    // The plan name fills the label's {{name}} placeholder and is also shown as the body text in
    // body2 style.
    LabelListItem(
        label = stringResource(R.string.mobileonboarding_orderoverview_planinfo_label)
            .replace("{{name}}", planInfo.getPlanName()),
        content = {
            ProvideTextStyle(MaterialTheme.typography.body2) {
                Text(text = planInfo.getPlanName())
            }
        },
    )
}

@Composable
private fun MsisdnPortInListItem(portInMsisdn: String) {
    val context = LocalContext.current
    // MsisdnUtil is built from the current context and remembered, so it is created once per entry
    // into composition rather than on every recomposition.
    val msisdnUtil = remember { MsisdnUtil(context) }

    LabelListItem(
        label = stringResource(R.string.mobileonboarding_orderoverview_keepphonenumber_label),
        body = msisdnUtil.formatNational(portInMsisdn),
        modifier = Modifier.padding(bottom = 6.dp)
    )
}

// 13-digit SIM numbers are shown with the fixed prefix in front
private fun addSimNumberPrefix(simNumber: String): String = when (simNumber.length) {
    // Example: "1234567890123" (13 characters) becomes "8932031234567890123", while a 19-character
    // number is returned as it is.
    13 -> "$SIMNUMBER_PREFIX$simNumber"
    else -> simNumber
}

/**
 * Shows the new number with a description when msisdn is set, and a flow-specific placeholder
 * otherwise. The SIM number appears beneath only when simNumber is non-null, which the data holder
 * mapping allows only in the grey channel.
 */
@Composable
private fun MsisdnNewListItem(
    flowType: MOFlowType,
    msisdn: String?,
    simNumber: String?
) {
    val context = LocalContext.current
    val msisdnUtil = remember { MsisdnUtil(context) }

    val label = stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_label)

    val body: String = when {
        !msisdn.isNullOrBlank() -> {
            // The msisdn passes through to04() before national formatting, and the description
            // follows on its own line.
            msisdnUtil.formatNational(msisdn.to04()) + "\n" +
                    stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_description)
        }
        else -> when (flowType) {
            MOFlowType.Online -> stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_placeholder)
            MOFlowType.GreyChannel -> stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_greychannel_placeholder)
        }
    }

    LabelListItem(
        label = label,
        body = body,
        modifier = Modifier.padding(bottom = 6.dp),
        content = {
            if (simNumber != null) {
                // Rendered only when simNumber is non-null, with the number passed through
                // addSimNumberPrefix.
                Column(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_greychannel_simnumber_label),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = addSimNumberPrefix(simNumber),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    )
}

@Composable
private fun ContactInfoListItem(
    email: String?,
    contactPhoneNumber: String?,
    flowType: MOFlowType,
    identificationMethod: IdentificationMethod
) {
    // Here MsisdnUtil is resolved lazily from Koin, instead of being built from the context as in
    // the other number items.
    val msisdnUtil by inject<MsisdnUtil>()

    val label = stringResource(R.string.mobileonboarding_orderoverview_contactinfo_label)
    val body = buildString {
        email?.orNullIfBlank()?.let { append(it) }

        // Because && binds tighter than ||, the phone line is added in two cases: email and phone
        // are both set in the online flow, or the flow is grey channel with a method other than
        // Onfido. Examples: online with email only gives just the email. Grey channel via Onfido
        // gives only the email, even when a phone exists. Grey channel with another method and a
        // blank email gives a line break first, then the phone.
        if (
            !email.isNullOrBlank() && !contactPhoneNumber.isNullOrBlank() && flowType == MOFlowType.Online ||
            flowType == MOFlowType.GreyChannel && identificationMethod != IdentificationMethod.Onfido
        ) {
            append('\n')
            // The line break is appended before this null-or-blank check, so a blank phone in a
            // matching case leaves the body ending with a line break.
            contactPhoneNumber?.orNullIfBlank()?.let {
                append(msisdnUtil.formatNational(it))
            }
        }
    }

    LabelListItem(
        label = label,
        body = body,
        modifier = Modifier.padding(bottom = 6.dp),
    )
}

@Composable
private fun SimDataListItem(
    oldSimNumber: String?,
    newSimNumber: String
) {
    // Lists the new SIM number with the prefix rule applied and, when known, the old SIM number
    // exactly as given, without the prefix rule.
    LabelListItem(
        label = stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_greychannel_simdata_label),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_greychannel_newsimnumber_label),
                        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                    )

                    Text(
                        text = addSimNumberPrefix(newSimNumber),
                        style = MaterialTheme.typography.body2
                    )
                }

                if (oldSimNumber != null) {
                    Column(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.mobileonboarding_orderoverview_newphonenumber_greychannel_oldsimnumber_label),
                            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                        )

                        Text(
                            text = oldSimNumber,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }
    )
}

@Composable
private fun SimTypeListItem(type: SimType) {
    val label = stringResource(R.string.core_simtype_label)
    // Exhaustive over SimType, so adding a SIM type needs a text here.
    val body = when (type) {
        SimType.PHYSICAL -> stringResource(R.string.more_simcarddetails_simtype_physical)
        SimType.ESIM -> stringResource(R.string.more_simcarddetails_simtype_esim)
    }

    LabelListItem(
        label = label,
        body = body,
    )
}

@Composable
private fun DeliveryAddressListItem(
    address: ContactAddress?,
    showDivider: Boolean
) {
    // A null address yields an empty body rather than hiding the item.
    LabelListItem(
        label = stringResource(R.string.mobileonboarding_orderoverview_ordersimmail_label),
        body = address?.getFullAddressString(LocalContext.current) ?: "",
        modifier = Modifier.padding(bottom = 6.dp),
        divider = showDivider,
    )
}

@Composable
private fun BillingAddressListItem(
    companyName: String,
    businessEntity: BusinessEntity?,
    address: ContactAddress?,
) {
    // Builds two lines, each ending with a line break: the company name and business entity name
    // separated by a space, then the full address. Example: company "Foo" with no entity and no
    // address gives "Foo " followed by two line breaks.
    val body = buildString {
        append("$companyName ${businessEntity?.name ?: ""}").append('\n')
        append(address?.getFullAddressString(LocalContext.current) ?: "").append('\n')
    }

    LabelListItem(
        label = stringResource(R.string.mobileonboarding_orderoverview_billinginformation_label),
        body = body,
        modifier = Modifier.padding(bottom = 6.dp)
    )
}

/**
 * Online port-in eSIM preview. It shows the kept number, email and phone on separate lines, and
 * the SIM type. No addresses appear because the SIM is not physical.
 */
@Preview("Order Overview – ESales", showBackground = true)
@Composable
private fun PreviewOrderOverviewOnline() {
    MyBaseTheme {
        CompositionLocalProvider(LocalMOFlowType provides MOFlowType.Online) {
            OrderOverview(
                data = OrderOverviewData(
                    flowType = MOFlowType.Online,
                    orderType = OrderType.PortIn,
                    identificationMethod = IdentificationMethod.Onfido,
                    msisdn = "0470000000",
                    email = "customer@mail.example",
                    contactPhoneNumber = "0470000001",
                    addressLegal = ContactAddress(postalCode = "1000", street = "Rue Neuve", houseNumber = "1"),
                    companyName = null,
                    businessEntity = null,
                    addressBilling = null,
                    simNumber = null,
                    simType = SimType.ESIM,
                    portInSimNumber = null,
                    planInfo = null,
                ),
                onCloseClick = {},
                openFaq = {},
                startEditing = {},
                onOrderConfirmClick = {},
            )
        }
    }
}

/**
 * Grey-channel port-in preview. The promo uses the inspection-mode sample, and contact shows only
 * the email because the method is Onfido. The 13-character simNumber is shown prefixed, while the
 * old SIM number appears unchanged. Addresses are hidden because the flow is grey channel.
 */
@Preview("Order Overview – Grey Channel", showBackground = true)
@Composable
private fun PreviewOrderOverviewGreyChannel() {
    MyBaseTheme {
        CompositionLocalProvider(LocalMOFlowType provides MOFlowType.GreyChannel) {
            OrderOverview(
                data = OrderOverviewData(
                    flowType = MOFlowType.GreyChannel,
                    orderType = OrderType.PortIn,
                    identificationMethod = IdentificationMethod.Onfido,
                    msisdn = "0470000000",
                    email = "customer@mail.example",
                    contactPhoneNumber = "0470000001",
                    addressLegal = ContactAddress(postalCode = "1000", street = "Rue Neuve", houseNumber = "1"),
                    companyName = null,
                    businessEntity = null,
                    addressBilling = null,
                    simNumber = "1234567890123",
                    simType = SimType.PHYSICAL,
                    portInSimNumber = "8932030000000000001",
                    planInfo = null,
                ),
                onCloseClick = {},
                openFaq = {},
                startEditing = {},
                onOrderConfirmClick = {},
            )
        }
    }
}

/**
 * First validates the holder for its flow, with the order check for online and the voucher
 * activation check for the grey channel, then copies its fields. orderType, identificationMethod
 * and simType must be non-null, as must companyInfo for business plans or address for other plans,
 * or !! throws. Business-only fields stay null for other plans, and SIM numbers are kept only in
 * the grey channel. planInfo falls back from orderPlanInfo to the order's plan info.
 */
fun MODataHolder.getOrderOverviewDataOrThrow() = run {
    if (flowType.isOnline) {
        checkOrderDataOrThrow()
    } else if (flowType.isGreyChannel) {
        checkVoucherActivationDataOrThrow()
    }

    OrderOverviewData(
        flowType = flowType,
        orderType = orderType!!,
        identificationMethod = identificationMethod!!,
        msisdn = msisdn,
        email = email,
        contactPhoneNumber = contactPhoneNumber,
        addressLegal = if (orderPlanType.isBusiness) companyInfo!!.deliveryAddress else address!!,
        companyName = if (orderPlanType.isBusiness) companyInfo?.name else null,
        businessEntity = if (orderPlanType.isBusiness) companyInfo?.businessEntity else null,
        addressBilling = if (orderPlanType.isBusiness) companyInfo?.billingAddress else null,
        simNumber = if (flowType.isGreyChannel) simNumber else null,
        portInSimNumber = if (flowType.isGreyChannel) portInSimNumber else null,
        simType = simType!!,
        planInfo = orderPlanInfo ?: order?.planInfo,
    )
}

/**
 * Maps each flow to the intent value sent with the screen-view event. It is exhaustive like the
 * step mapping in the layout, so a new flow type needs a branch here too.
 */
private fun MOFlowType.toAnalyticsIntent() = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoAlmostthereIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoAlmostthereIntent.MYBASEAPP_MO_GREY_CHANNEL
}
