/*
 * Builds the invoice screens' data and starts invoice payments, with most calls returned as
 * MyBaseFlow results run in clientScope. getInvoices is the shared source: it fetches the active
 * number's account and invoices and, on each emission, keeps the local feed's invoice cards in
 * step with each invoice's status. getOverviewData combines that stream with out-of-bundle state
 * and pay-by-mobile counts to work out a signed balance, split invoices into outstanding and
 * recent sections and set the customer flags. The read and settings flows check the active user's
 * permission in onStart, so the check runs before any request is made.
 */
package co.selrania.base.dataproviders.invoices


import co.selrania.base.data.models.billing.AllInvoicesData
import co.selrania.base.data.models.billing.Balance
import co.selrania.base.repositories.remoteconfig.model.InvoiceNote
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.dataproviders.paybymobile.PayByMobileDataProvider
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.mybase.core.orNullIfEmpty
import co.selrania.base.mybase.core.safeToDouble
import co.selrania.base.mybase.invoice.InvoicesService
import co.selrania.base.mybase.invoice.isDirectDebitActive
import co.selrania.base.mybase.invoice.isEBillingActive
import co.selrania.base.mybase.payments.BusinessPaymentException
import co.selrania.base.mybase.payments.PaymentMethod
import co.selrania.base.mybase.payments.PaymentRedirectType
import co.selrania.base.mybase.payments.PaymentService
import co.selrania.base.mybase.payments.PaymentWebviewData
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.user.Permission
import co.selrania.base.mybase.userdata.CustomerSegment
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.storage.FeedMessageStorage
import co.selrania.base.repositories.feed.model.FeedMessage
import co.selrania.base.repositories.feed.model.InvoiceCardData
import co.selrania.base.repositories.feed.model.LocalMessageIds
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.billing.InvoiceStatus
import co.selrania.base.repositories.user.UserRepository
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.PLAN_MIGRATION_TIMESTAMP
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.builtins.serializer
import kotlin.math.abs
import kotlin.time.Duration.Companion.days

/**
 * Each dependency defaults to the matching member of app and can be passed in instead; the two
 * services are taken from app.session when the provider is built.
 */
class InvoiceDataProvider(
    private val app: MyBaseApp,
    private val remoteConfigDataSource: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val userRepo: UserRepository = app.repositories.user,
    private val clientScope: CoroutineScope = app.target.clientScope,
    private val invoicesService: InvoicesService = app.api.myBase1x.get(app.session).invoices,
    private val paymentService: PaymentService = app.api.myBase1x.get(app.session).payment,
    private val feedMessageStorage: FeedMessageStorage = app.feedMessageStorage,
    private val usageLimitsDataProvider: UsageLimitsDataProvider = app.dataProviders.usageLimits,
    private val payByMobileDataProvider: PayByMobileDataProvider = app.dataProviders.payByMobile,
    private val storage: IKeyValueStorage = app.storage,
) : IDataProvider {

    /**
     * Read from app on every access, so payment calls use the language current at call time.
     */
    private val language: Language get() = app.language

    /**
     * combine waits until all three sources have emitted once, then emits again whenever any of
     * them emits, so a refreshed invoice list recomputes the whole overview.
     */
    fun getOverviewData(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<InvoiceOverviewData> =
        combine(
            getInvoices(policy),
            usageLimitsDataProvider.getOutOfBundleStateOrNull(FetchPolicy.CACHE_ELSE_NETWORK),
            payByMobileDataProvider.getSubscriptionsAndTransactionsCountInformation()
        ) { data, state, result ->
            val account = data.account
            val invoices = data.invoices
            val payByMobileData = result.getOrNull()
            // Anything not Paid counts as outstanding, including Due and Overdue.
            val outstandingInvoices = invoices.filter { it.status != InvoiceStatus.Paid }
            // Removing the outstanding set leaves the Paid invoices, in their original order.
            val recentInvoices = invoices - outstandingInvoices.toSet()

            // calculate balance
            val balance = account.collectionsInfo?.balance
            val outstandingDebt = balance?.outstandingDebt
            // Outstanding debt takes priority over the plain amount, and a missing balance gives
            // 0.0.
            val balanceValue: Double = when {
                outstandingDebt != null -> outstandingDebt.safeToDouble()
                balance != null -> balance.amount?.safeToDouble() ?: 0.0
                else -> 0.0
            }
            var finalBalance = balanceValue
            // A refund is always shown as negative: an amount of "12.5" or "-12.5" both become
            // -12.5. Zero is left as it is, so it never turns into -0.0.
            if (balance?.balanceType == "REFUND") {
                if (balanceValue != 0.0) {
                    finalBalance = -abs(balanceValue)
                }
            }

            // Each section is created only when orNullIfEmpty returns a list, so an empty group
            // adds no section.
            val outstanding = listOfNotNull(outstandingInvoices.orNullIfEmpty()?.let {
                InvoiceOverviewSection(InvoiceSectionType.OutstandingInvoices, it)
            })
            val recent = listOfNotNull(recentInvoices.orNullIfEmpty()?.let {
                InvoiceOverviewSection(InvoiceSectionType.RecentInvoices, it)
            })

            // Both wrappers are non-null lists holding zero or one section, so the result has 0 to
            // 2 sections, with outstanding before recent.
            val listOfInvoices = listOfNotNull(outstanding, recent).flatten()

            // The account number must be present, or `!!` throws. allInvoicesCount counts only
            // unpaid invoices. outOfBundle is kept only once there are at least 2 invoices.
            // isPlanMigrationCustomer is true only when a migration timestamp is stored and fewer
            // than 2 invoices are dated after it. For example, with timestamp T and invoices dated
            // T-1 and T+5, only one is later, so the flag is true.
            InvoiceOverviewData(
                Balance(
                    account.accountNumber!!,
                    finalBalance,
                    balance?.type ?: "EUR"
                ),
                allInvoicesCount = invoices.count { it.status != InvoiceStatus.Paid },
                hasOverdues = invoices.count { it.status == InvoiceStatus.Overdue } > 0,
                canPayAnything = userRepo.activeUser!!.hasPermissions(
                    Permission.INVOICES_PAY_FOR_MYSELF, Permission.INVOICES_PAY_OUTSTANDING_AMOUNT
                ),
                invoiceNote = getInvoiceNoteOrNull(),
                outstandingInvoices = listOfInvoices,
                directDebit = isDirectDebitActive(account.paymentInfo),
                eBilling = isEBillingActive(account.dispatchMethod),
                outOfBundle = state.takeIf { invoices.size >= MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE },
                hasPaidForMsisdnsInfo = payByMobileData,
                isPlanMigrationCustomer = storage.getOrNull(PLAN_MIGRATION_TIMESTAMP, Long.serializer())?.let { migrationDate ->
                    invoices.count { it.date > migrationDate } < MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE
                } == true,
                isNewCustomer = invoices.size < MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE
            )
        }.onStart {
            // onStart runs before the combined sources are collected, so a missing user or
            // permission fails the flow before any invoice request.
            userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_VIEW)
        }.toMyBaseResultFlow(clientScope)

    /**
     * Returns null while the remote flag is off; otherwise it builds the note from the configured
     * title and body strings.
     */
    private fun getInvoiceNoteOrNull(): InvoiceNote? {
        if (!remoteConfigDataSource.getBoolean(RemoteConfigKeys.InvoiceNote.Enabled)) {
            return null
        }
        return InvoiceNote(
            title = remoteConfigDataSource.getString(RemoteConfigKeys.InvoiceNote.Title),
            message = remoteConfigDataSource.getString(RemoteConfigKeys.InvoiceNote.Body),
        )
    }

    @Deprecated(
        message = "This call is obsolete when animation is approved on both iOS and Android",
        replaceWith = ReplaceWith("getOverviewData"),
    )
    /**
     * Uses the same invoice source, so feed messages are synced here too, but it returns only the
     * list. Its default policy is CACHE_ELSE_NETWORK rather than FetchPolicy.default.
     */
    fun getAllInvoicesData(policy: FetchPolicy = FetchPolicy.CACHE_ELSE_NETWORK): MyBaseFlow<AllInvoicesData> {
        val invoicesFlow = getInvoices(policy)
        val invoiceDataFlow = invoicesFlow.map { data -> data.invoices }
        return invoiceDataFlow.map { invoices -> AllInvoicesData(invoices) }
            .onStart {
                userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_VIEW)
            }
            .toMyBaseResultFlow(clientScope)
    }

    /**
     * Because the service call sits inside flow, the active number is resolved when collection
     * starts rather than when this method is called.
     */
    internal fun getInvoices(policy: FetchPolicy = FetchPolicy.default): Flow<AccountInvoiceData> = flow {
        emitAll(invoicesService.getInvoices(policy, app.getActiveMsisdnOrThrow()).map { invoices ->
            AccountInvoiceData(invoices.account, invoices.invoices)
        })
    }.onEach { data ->
        val msisdn = app.getActiveMsisdnOrThrow()
        // Every emission re-applies the feed rules for each invoice. Adding and deleting by the
        // same ids means repeated emissions replace cards instead of duplicating them. A Due card
        // expires 7 days after the invoice date, which is 604,800,000 ms. Statuses other than
        // these three leave the feed untouched.
        for (invoice in data.invoices) {
            when (invoice.status) {
                InvoiceStatus.Due -> {
                    // Only show the NewInvoice feed message for due invoices
                    feedMessageStorage.addOrReplaceMessage(
                        msisdn = msisdn,
                        message = FeedMessage(
                            id = LocalMessageIds.getInvoiceNewId(invoice.invoiceId),
                            msgType = MessageType.NewInvoice,
                            cardData = invoice.asCardData(),
                            date = invoice.date,
                            priority = 50,
                            expiryDate = invoice.date + 7.days.inWholeMilliseconds
                        )
                    )
                }

                InvoiceStatus.Overdue -> {
                    // Remove the NewInvoice feed message
                    feedMessageStorage.deleteMessage(app.getActiveMsisdnOrThrow(), LocalMessageIds.getInvoiceNewId(invoice.invoiceId))

                    // Show the InvoiceOverdue feed message for overdue invoices
                    feedMessageStorage.addOrReplaceMessage(
                        msisdn = msisdn,
                        message = FeedMessage(
                            id = LocalMessageIds.getInvoiceOverdueId(invoice.invoiceId),
                            msgType = MessageType.InvoiceOverdue,
                            cardData = invoice.asCardData(),
                            date = invoice.date,
                            priority = 33
                        )
                    )
                }

                InvoiceStatus.Paid -> {
                    // Remove the NewInvoice and InvoiceOverdue feed messages for paid invoices
                    feedMessageStorage.deleteMessage(msisdn, LocalMessageIds.getInvoiceNewId(invoice.invoiceId))
                    feedMessageStorage.deleteMessage(msisdn, LocalMessageIds.getInvoiceOverdueId(invoice.invoiceId))
                }

                else -> {}
            }
        }
    }

    /**
     * The PDF is fetched only after the INVOICES_VIEW check passes, and it is emitted once.
     */
    fun getInvoicePdf(accountNumber: String, invoiceId: String) = flow {
        emit(invoicesService.getInvoicePdf(accountNumber, invoiceId))
    }.onStart {
        userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_VIEW)
    }.toMyBaseResultFlow(clientScope)

    /**
     * The active number and current language are resolved on collection and passed with the
     * caller's account, method, callback scheme and alias.
     */
    fun startOutstandingAmountPayment(
        accountNumber: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        alias: String? = null,
    ): MyBaseFlow<PaymentWebviewData> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        emit(paymentService.startOutstandingAmountPayment(language, accountNumber, msisdn, paymethodbrand, callbackUrlScheme, alias))
    }.toMyBaseResultFlow(clientScope)

    /**
     * A business segment fails the flow with BusinessPaymentException. Any other segment emits a
     * single Unit, which marks payment as allowed.
     */
    fun canPayInvoiceFor(msisdn: String): MyBaseFlow<Unit> = flow {
        val segment = paymentService.getCustomerSegment(msisdn.to04())
        if (segment == CustomerSegment.BUSINESS) {
            throw BusinessPaymentException
        }
        emit(Unit)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Pays one invoice on the active number. The optional callback scheme and alias are passed
     * through unchanged.
     */
    fun startInvoicePayment(
        accountNumber: String,
        invoiceId: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        paymentAlias: String? = null
    ): MyBaseFlow<PaymentWebviewData> = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        emit(
            paymentService.startInvoicePayment(
                language = language,
                accountNumber = accountNumber,
                msisdn = msisdn,
                invoiceId = invoiceId,
                paymethodbrand = paymethodbrand,
                callbackUrlScheme = callbackUrlScheme,
                paymentAlias = paymentAlias
            )
        )
    }.toMyBaseResultFlow(clientScope)

    /**
     * Uses the caller's number instead of the active one. A null amount or alias is passed on as
     * null.
     */
    fun startAnonymousInvoicePayment(
        msisdn: String,
        paymethodbrand: PaymentMethod,
        callbackUrlScheme: String? = null,
        amount: Double? = null,
        alias: String? = null,
    ): MyBaseFlow<PaymentWebviewData> = flow {
        emit(
            paymentService.startAnonymousInvoicePayment(language, msisdn, paymethodbrand, callbackUrlScheme, amount, alias)
        )
    }.toMyBaseResultFlow(clientScope)

    /**
     * Runs synchronously. The service hears of a payment only when the redirect is Accepted and a
     * number is given, and the redirect type is returned either way.
     */
    fun handleWebviewRedirect(url: String, msisdn: String? = null): PaymentRedirectType {
        val result = paymentService.handleWebViewRedirect(url)
        if (result == PaymentRedirectType.Accepted && msisdn != null) {
            invoicesService.onSuccessfulPayment(msisdn)
        }
        return result
    }

    /**
     * Gated by INVOICES_REQUEST_DIRECT_DEBIT and built for the active number and the current
     * language.
     */
    fun getDirectDebitRedirectUrl(): MyBaseFlow<String> = flow {
        emit(invoicesService.getDirectDebitRedirectUrl(app.getActiveMsisdnOrThrow(), app.language))
    }.onStart {
        userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_REQUEST_DIRECT_DEBIT)
    }.toMyBaseResultFlow(clientScope)

    /**
     * Sets the dispatch method to "DIGITAL", the same account field that getOverviewData passes to
     * isEBillingActive. It requires INVOICES_ENABLE_ELECTRONIC_BILLING.
     */
    fun enableEInvoice(): MyBaseFlow<HttpResponse> = flow<HttpResponse> {
        emit(invoicesService.updateDispatchMethod(app.getActiveMsisdnOrThrow(), "DIGITAL"))
    }.onStart {
        userRepo.activeUser!!.hasPermissionOrThrow(Permission.INVOICES_ENABLE_ELECTRONIC_BILLING)
    }.toMyBaseResultFlow(clientScope)

    /**
     * A direct synchronous pass-through to the service.
     */
    fun getRecentlyPaidMsisdns(): List<String> {
        return invoicesService.getRecentlyPaidMsisdns()
    }

    /**
     * Shared by the Due and Overdue feed cards. It pairs the invoice with a one-time price in its
     * own amount and currency.
     */
    private fun InvoiceData.asCardData() = InvoiceCardData(
        this,
        Price(
            amount = amount,
            currencyCode = currencyCode,
            type = PriceType.OneTime
        )
    )

    companion object {
        // The single threshold behind four checks: outOfBundle, plan migration, new customer and,
        // through those, how much history counts as enough.
        private const val MIN_NUMBER_OF_BILLS_BEFORE_OUT_OF_BUNDLE = 2
    }
}
