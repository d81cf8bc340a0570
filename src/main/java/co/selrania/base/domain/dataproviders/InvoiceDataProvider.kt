/*
 * Builds the invoice screens and starts payments for the active subscriber. Most calls wrap one
 * repository call in a flow, and several first check a permission in onStart. getInvoices is the
 * shared source. It loads the account's invoices and, on each emission, syncs feed cards: it adds
 * new-invoice and overdue cards and removes them once an invoice is paid. getOverviewData combines
 * that stream with out-of-bundle and pay-by-mobile data to build the balance, invoice sections and
 * warning flags. handleWebviewRedirect runs synchronously and tells the invoices repository about
 * an accepted payment.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.orNullIfEmpty
import co.selrania.base.data.models.safeToDouble
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.AllInvoicesData
import co.selrania.base.data.models.billing.Balance
import co.selrania.base.data.models.billing.BusinessPaymentException
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.billing.InvoiceNote
import co.selrania.base.data.models.billing.InvoiceOverviewData
import co.selrania.base.data.models.billing.InvoiceOverviewSection
import co.selrania.base.data.models.billing.InvoiceSectionType
import co.selrania.base.data.models.billing.InvoiceStatus
import co.selrania.base.data.models.customer.CustomerSegment
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.InvoiceCardData
import co.selrania.base.data.models.message.LocalMessageIds
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.payment.PaymentMethod
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.repositories.InvoicesRepository
import co.selrania.base.data.repositories.PaymentRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.data.repositories.isDirectDebitActive
import co.selrania.base.data.repositories.isEBillingActive
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKeyExceptionValues

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.builtins.serializer

/**
 * Every collaborator defaults to the matching member of app, so callers normally pass only app and
 * can replace any of the others when constructing.
 */
class InvoiceDataProvider internal constructor(
    private val app: MyBaseApp,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val userRepo: UserRepository = app.repositories.user,
    private val clientScope: CoroutineScope = app.target.clientScope,
    private val invoicesRepository: InvoicesRepository = app.repositories.invoices,
    private val paymentRepository: PaymentRepository = app.repositories.payment,
    private val feedMessageStorage: FeedMessageStorage = app.feedMessageStorage,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits,
    private val payByMobileDataProvider: PayByMobileDataProvider = app.dataProviders.payByMobile,
    private val storage: IKeyValueStorage = app.storage
) : IDataProvider {

    /**
     * Read on each call rather than stored, so the next payment start picks up a changed app
     * language.
     */
    private fun getLanguage() = app.language

    /**
     * combine re-emits whenever any of the three sources emits, reusing the latest value of the
     * others. Out-of-bundle data always uses CACHE_ELSE_NETWORK, whatever policy the caller
     * passes.
     */
    fun getOverviewData(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<InvoiceOverviewData> {
        return combine(
            getInvoices(policy),
            usageLimitsDataProvider.getOutOfBundleStateOrNull(FetchPolicy.CACHE_ELSE_NETWORK),
            payByMobileDataProvider.getSubscriptionsAndTransactionsCountInformation()
        ) { allInvoices, outOfBundle, payByMobileSubscriptionsAndTransactions ->

            val allTransactions = payByMobileSubscriptionsAndTransactions.getOrNull()
            // The account and its invoice list both come from the AccountInvoiceFlow answer
            // emitted by getInvoices.
            val account = allInvoices.account
            val invoices = allInvoices.invoices
            // Every status other than Paid counts as outstanding, so Due, Overdue and any further
            // status all land here.
            val outstandingInvoices = invoices.filter { it.status != InvoiceStatus.Paid }
            // Subtracting a set keeps the remaining invoices in their original order, which leaves
            // exactly the Paid ones.
            val recentInvoices = invoices - outstandingInvoices.toSet()
            val balance = account.collectionsInfo?.balance
            // Falls back from outstandingDebt to amount to 0.0 whenever a step yields null. For
            // example, a missing outstandingDebt with amount "12.50" gives 12.5.
            var outstandingDebt = balance?.outstandingDebt?.safeToDouble()
                ?: balance?.amount?.safeToDouble()
                ?: 0.0

            // A refund is shown as a negative balance. Both 15.0 and -15.0 become -15.0, and zero
            // is left untouched.
            if (balance?.balanceType == "REFUND" && outstandingDebt != 0.0) {
                outstandingDebt = -abs(outstandingDebt)
            }

            // True while fewer than the minimum number of invoices arrived since the plan migration
            val isPost2PrePlanMigrationInfoAvailable = storage.getOrNull(
                StorageKeyExceptionValues.Post2PostPlanMigrationTimestamp(
                    app.getActiveMsisdnOrThrow()
                ).key,
                Long.serializer()
            )?.let { timestamp ->
                val invoicesSinceTimestamp =
                    invoices.count { it.date > timestamp }
                // A stored migration timestamp T with only one invoice dated after T gives 1 < 2,
                // so the flag is true. With no stored timestamp the flag is false. The
                // active-msisdn lookup can throw here, which fails this emission.
                invoicesSinceTimestamp < MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE
            } ?: false

            // accountNumber is force-unwrapped, so an account without one throws. Currency falls
            // back to "EUR" when the balance or its type is missing. Out-of-bundle state is only
            // passed on once there are at least two invoices. The first-bill warning shows while
            // fewer than two invoices exist.
            InvoiceOverviewData(
                balance = Balance(
                    accountNumber = account.accountNumber!!,
                    amount = outstandingDebt,
                    currencyCode = balance?.type ?: "EUR"
                ),
                invoiceSections = listOfNotNull(
                    outstandingInvoices.orNullIfEmpty()?.let {
                        // listOfNotNull drops a section whose list is empty. The result therefore
                        // holds zero, one or two sections, with outstanding always first.
                        InvoiceOverviewSection(
                            type = InvoiceSectionType.OutstandingInvoices,
                            invoices = it
                        )
                    },
                    recentInvoices.orNullIfEmpty()?.let {
                        // Only Paid invoices reach this section.
                        InvoiceOverviewSection(
                            type = InvoiceSectionType.RecentInvoices,
                            invoices = it
                        )
                    }
                ),
                unpaidInvoiceCount = outstandingInvoices.count { it.status != InvoiceStatus.Paid },
                hasOverdueInvoices = outstandingInvoices.count { it.status == InvoiceStatus.Overdue } > 0,
                canPayOutstandingAmount = userRepo.activeUser!!.hasPermissions(
                    Permission.INVOICES_PAY_FOR_MYSELF,
                    Permission.INVOICES_PAY_OUTSTANDING_AMOUNT
                ),
                isDirectDebitActive = account.paymentInfo.isDirectDebitActive(),
                isEBillingActive = account.dispatchMethod.isEBillingActive(),
                note = getInvoiceNoteOrNull(),
                outOfBundleState = outOfBundle.takeIf { invoices.size >= 2 },
                payByMobileCountData = allTransactions,
                showHigherBillWarning = isPost2PrePlanMigrationInfoAvailable,
                showFirstBillWarning = invoices.size < MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE
            )
        }.onStart {
            // Runs before combine collects any upstream source. A missing active user or a missing
            // INVOICES_VIEW permission throws, and the flow fails without fetching.
            userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_VIEW)
        }.toMyBaseResultFlow(clientScope)
    }

    /**
     * Returns null when the remote-config flag is off. Otherwise the title and body are
     * localization keys taken straight from remote config.
     */
    private fun getInvoiceNoteOrNull(): InvoiceNote? {
        if (!remoteConfigDataSource.getBoolean(RemoteConfigKeys.InvoiceNote.Enabled))
            return null

        return InvoiceNote(
            titleLocalizationKey = remoteConfigDataSource.getString(RemoteConfigKeys.InvoiceNote.Title),
            bodyLocalizationKey = remoteConfigDataSource.getString(RemoteConfigKeys.InvoiceNote.Body)
        )
    }

    /**
     * Same permission gate as the overview, but the invoices pass through InvoicePeriodFlow and
     * then AllInvoicesFlow.
     */
    @Deprecated(
        message = "This call is obsolete when animation is approved on both iOS and Android",
        replaceWith = ReplaceWith("getOverviewData")
    )
    /**
     * Defaults to CACHE_ELSE_NETWORK, unlike getOverviewData, which defaults to
     * FetchPolicy.default.
     */
    fun getAllInvoicesData(policy: FetchPolicy = FetchPolicy.CACHE_ELSE_NETWORK): MyBaseFlow<AllInvoicesData> {
        return AllInvoicesFlow(InvoicePeriodFlow(getInvoices(policy)))
            .onStart {
                userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_VIEW)
            }.toMyBaseResultFlow(clientScope)
    }

    /**
     * The onEach feed sync runs for every emission before any downstream collector sees it. It
     * therefore runs for each caller that collects this flow.
     */
    internal fun getInvoices(policy: FetchPolicy = FetchPolicy.default) =
        flow {
            // The active msisdn is resolved when collection starts and fails the flow if none is
            // set.
            val invoices = invoicesRepository.getInvoices(policy, app.getActiveMsisdnOrThrow())
            emitAll(AccountInvoiceFlow(invoices))
        }.onEach { answer ->
            val msisdn = app.getActiveMsisdnOrThrow()

            // Message ids are derived from the invoice id, so repeated emissions replace existing
            // cards instead of duplicating them.
            answer.invoices.forEach { invoice ->
                when (invoice.status) {
                    // Due invoices get a priority-50 card. For an invoice dated at 0 ms,
                    // expirationTime is 604800000.
                    InvoiceStatus.Due -> feedMessageStorage.addOrReplaceMessage(
                        msisdn = msisdn,
                        message = FeedMessage(
                            id = LocalMessageIds.getInvoiceNewId(invoice.invoiceId),
                            type = MessageType.NewInvoice,
                            data = asCardData(invoice),
                            creationDate = invoice.date,
                            priority = 50,
                            // expires one week after the invoice date
                            expirationTime = invoice.date + 7 * 24 * 60 * 60 * 1000L
                        )
                    )

                    // Removes the new-invoice card first so the same invoice never shows both
                    // cards. It then adds a priority-33 overdue card with no expiration time.
                    InvoiceStatus.Overdue -> {
                        feedMessageStorage.deleteMessage(
                            msisdn = app.getActiveMsisdnOrThrow(),
                            id = LocalMessageIds.getInvoiceNewId(invoice.invoiceId)
                        )

                        feedMessageStorage.addOrReplaceMessage(
                            msisdn = msisdn,
                            message = FeedMessage(
                                id = LocalMessageIds.getInvoiceOverdueId(invoice.invoiceId),
                                type = MessageType.InvoiceOverdue,
                                data = asCardData(invoice),
                                creationDate = invoice.date,
                                priority = 33
                            )
                        )
                    }

                    // Paid removes both possible cards, and deleting a card that was never added
                    // is part of the normal path. Any other status leaves the feed untouched.
                    InvoiceStatus.Paid -> {
                        feedMessageStorage.deleteMessage(
                            msisdn = msisdn,
                            id = LocalMessageIds.getInvoiceNewId(invoice.invoiceId)
                        )

                        feedMessageStorage.deleteMessage(
                            msisdn = msisdn,
                            id = LocalMessageIds.getInvoiceOverdueId(invoice.invoiceId)
                        )
                    }

                    else -> Unit
                }
            }
        }

    /**
     * Emits the repository's PDF result once, gated on INVOICES_VIEW like the other read calls.
     */
    fun getInvoicePdf(
        accountNumber: String,
        invoiceId: String
    ) = flow {
        emit(
            invoicesRepository.getInvoicePdf(accountNumber, invoiceId)
        )
    }.onStart {
        userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_VIEW)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Calls the repository once per collection with the current language and active msisdn.
     * callbackUrlScheme and alias pass through unchanged and are null when omitted.
     */
    fun startOutstandingAmountPayment(
        accountNumber: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        alias: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        emit(
            paymentRepository.startOutstandingAmountPayment(
                language = getLanguage(),
                accountNumber = accountNumber,
                msisdn = app.getActiveMsisdnOrThrow(),
                paymethodbrand = paymethodbrand,
                callbackUrlScheme = callbackUrlScheme,
                alias = alias
            )
        )
    }.toMyBaseResultFlow(clientScope)

    /**
     * The msisdn is normalised with to04 before the segment lookup. A business segment fails the
     * flow with BusinessPaymentException; any other segment emits Unit as the go-ahead.
     */
    fun canPayInvoiceFor(msisdn: String) = flow {
        if (paymentRepository.getCustomerSegment(msisdn.to04()) == CustomerSegment.BUSINESS)
            throw BusinessPaymentException

        emit(Unit)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Same shape as the outstanding-amount payment, plus the invoiceId of the single invoice being
     * paid.
     */
    fun startInvoicePayment(
        accountNumber: String,
        invoiceId: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        paymentAlias: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        emit(
            paymentRepository.startInvoicePayment(
                language = getLanguage(),
                accountNumber = accountNumber,
                msisdn = app.getActiveMsisdnOrThrow(),
                invoiceId = invoiceId,
                paymethodbrand = paymethodbrand,
                callbackUrlScheme = callbackUrlScheme,
                paymentAlias = paymentAlias
            )
        )
    }.toMyBaseResultFlow(clientScope)

    /**
     * Uses the caller's msisdn instead of the active one, so it never calls
     * getActiveMsisdnOrThrow. A null amount is passed through as null.
     */
    fun startAnonymousInvoicePayment(
        msisdn: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        amount: Double? = null,
        alias: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        emit(
            paymentRepository.startAnonymousInvoicePayment(
                language = getLanguage(),
                msisdn = msisdn,
                paymethodbrand = paymethodbrand,
                callbackUrlScheme = callbackUrlScheme,
                amount = amount,
                alias = alias
            )
        )
    }.toMyBaseResultFlow(clientScope)

    /**
     * Runs synchronously. onSuccessfulPayment is only called when the redirect is Accepted and an
     * msisdn was supplied. The repository's redirect type, including null, is returned unchanged.
     */
    fun handleWebviewRedirect(url: String, msisdn: String? = null): PaymentRedirectType? {
        val redirectType = paymentRepository.handleWebViewRedirect(url)

        if (redirectType == PaymentRedirectType.Accepted && msisdn != null)
            invoicesRepository.onSuccessfulPayment(msisdn)

        return redirectType
    }

    /**
     * Gated on INVOICES_REQUEST_DIRECT_DEBIT and resolves the URL for the active msisdn and
     * current app language.
     */
    fun getDirectDebitRedirectUrl() = flow {
        emit(
            invoicesRepository.getDirectDebitRedirectUrl(
                msisdn = app.getActiveMsisdnOrThrow(),
                language = app.language
            )
        )
    }.onStart {
        userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_REQUEST_DIRECT_DEBIT)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Sets the dispatch method to "DIGITAL", which the overview reads back through
     * isEBillingActive.
     */
    fun enableEInvoice() = flow {
        emit(
            invoicesRepository.updateDispatchMethod(
                msisdn = app.getActiveMsisdnOrThrow(),
                dispatchMethod = "DIGITAL"
            )
        )
    }.onStart {
        userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_ENABLE_ELECTRONIC_BILLING)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Returns the repository result directly, with no permission gate and no toMyBaseResultFlow
     * wrapping.
     */
    fun getRecentlyPaidMsisdns() =
        invoicesRepository.getRecentlyPaidMsisdns()

    /**
     * Wraps the invoice's own amount and currency as a one-time Price for the feed card.
     */
    private fun asCardData(invoiceData: InvoiceData) =
        InvoiceCardData(
            invoice = invoiceData,
            amount = with(invoiceData) { Price(amount, currencyCode, PriceType.OneTime) }
        )

    companion object {
        // The same threshold drives both the first-bill warning and the post-migration higher-bill
        // warning.
        private const val MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE = 2
    }
}
