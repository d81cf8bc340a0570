// The repositories' area of the stand-in server: inbox messages and their activity (ocapi and
// ocapi-action), billing accounts, bills and payments, prepaid top-up amounts and history, product
// specifications (omapi), options and eSIM orders and the payment provider's page. Everything sits in the server's state
// under "repositories.*"; every answer is computed from that state and from what was sent.
package co.selrania.standin

import co.selrania.standin.StandInServer.Call
import co.selrania.standin.StandInServer.Reply
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class InboxEntry(
    val title: String,
    val body: String,
    val startMillis: Long,
    val endMillis: Long,
    val lang: String = "en",
) {
    val uuid: String = UUID.randomUUID().toString()
    @Volatile var seen = false
    @Volatile var read = false
    @Volatile var deleted = false
}

class Bill(val number: String, val amount: Double, val statementDate: String, val dueDate: String) {
    /**
     * The code is the bill number left-padded with zeros to 12 characters and cut to its last 12,
     * with no slashes and no check digits, so bill "123" gives "+++000000000123+++". A Belgian
     * structured communication instead writes its 12 digits as +++ddd/dddd/ddddd+++, and its last
     * two digits are the first ten mod 97, or 97 where that is 0. PaymentArea matches a bill
     * against the sent ogmCode by plain string equality, so this exact form is what it looks for.
     */
    val ogmCode: String = "+++${number.padStart(12, '0').takeLast(12)}+++"
    @Volatile var paid = false
}

class Account(val number: String, val msisdn: String) {
    val bills = CopyOnWriteArrayList<Bill>()
    /** How the bills are paid ("TRANSFER", or "DIRECT_DEBIT" once a mandate is signed) and sent ("PAPER" or "DIGITAL"). */
    @Volatile var paymentMethod = "TRANSFER"
    @Volatile var dispatchMethod = "PAPER"
    val outstanding: Double get() = bills.filter { !it.paid }.sumOf { it.amount }
}

class PrepaidLine(val msisdn: String, val brand: String = "BASE", val category: String = "PREPAID", var status: String = "ACTIVE") {
    /** The amounts the line may be topped up with. */
    val topUpAmounts = CopyOnWriteArrayList<Double>()
    /** (epoch millis, amount) of each top-up received, oldest first. */
    val topUps = CopyOnWriteArrayList<Pair<Long, Double>>()
}

/**
 * A catalogue entry of omapi, served at [specUrl]; options cost [monthly] a month and are grouped by [subcategory],
 * of which a line may have one option only where [mutuallyExclusive]. A plan may charge [dataRateCost] euro a MB;
 * an option may name the [serviceType] it adds to (e.g. MOBILE_INTERNET). A plan may be [unlimited], or rated by
 * use alone ([usageBasedRatePlan]). An [eSim] product's order gives the line a new eSIM profile.
 */
class Spec(
    val id: String,
    val name: String,
    val category: String,
    val priceType: String = "Recurrent Charge",
    val productType: String = if (category == "Option") "OPTION" else "MOBILE",
    val monthly: Double = 0.0,
    val subcategory: String? = null,
    val mutuallyExclusive: Boolean = false,
    val dataRateCost: String? = null,
    val serviceType: String? = null,
    val unlimited: Boolean = false,
    val usageBasedRatePlan: Boolean = false,
    val eSim: Boolean = false,
) {
    val specUrl: String get() = "https://api.prd.telecom.example/omapi/public/products/$id"
}

/** An option on a subscription, at its monthly price. */
class OptionSubscription(val spec: Spec, val monthly: Double, @Volatile var status: String = "ACTIVE")

/** A line's plan with its options. */
class Subscription(val msisdn: String, plan: Spec, monthly: Double) {
    /** Changed when a plan order is submitted. */
    @Volatile var plan = plan
    @Volatile var monthly = monthly
    val options = CopyOnWriteArrayList<OptionSubscription>()
    /** The credit left on a prepaid line; null for postpaid. */
    @Volatile var credit: Double? = null
    /** When the line was activated (`yyyy-MM-ddTHH:mm:ssXXX`), if known. */
    @Volatile var activationDate: String? = null
}

/**
 * An options order on a line, a plan order ([newPlan]) or an eSIM order ([eSim]), made by manageproducts and carried
 * out when it is submitted. A plan order of a customer whose national or identity card number is not on file says so.
 */
class OptionsOrder(
    val subscription: Subscription,
    val add: List<Spec>,
    val disconnect: List<Spec>,
    val newPlan: Spec? = null,
    val customer: Customer? = null,
    val eSim: Spec? = null,
) {
    val id: String = UUID.randomUUID().toString()
    @Volatile var submitted = false
}

/** A payment started through one of the payments calls, kept until the payment page is asked for. */
class Payment(val orderId: String, val amount: Double, val target: String, val body: JsonObject)

class RepositoriesState {
    val inbox = CopyOnWriteArrayList<InboxEntry>()
    val accounts = ConcurrentHashMap<String, Account>()
    val prepaidLines = ConcurrentHashMap<String, PrepaidLine>()
    val specs = ConcurrentHashMap<String, Spec>()
    val subscriptions = ConcurrentHashMap<String, Subscription>()
    val orders = ConcurrentHashMap<String, OptionsOrder>()
    val payments = ConcurrentHashMap<String, Payment>()
}

val StandInServer.repositories: RepositoriesState
    get() = state.getOrPut("repositories.state") { RepositoriesState() } as RepositoriesState

private val json = Json { ignoreUnknownKeys = true }

private fun isoDate(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

private fun ok(body: Any) = Reply(200, body.toString())

private fun amountText(amount: Double) = String.format(java.util.Locale.ROOT, "%.2f", amount)

fun repositoriesArea(server: StandInServer) {
    val state = server.repositories

    // Inbox messages: the list, then the activity the app reports on some of them.
    server.route("GET", "/ocapi/public/?") { call, _ ->
        if (call.query["p"] != "inboxmessages_mybaseapp") return@route Reply(404)
        val shown = state.inbox.filter { !it.deleted }
        ok(buildJsonObject {
            put("unreadMessages", shown.count { !it.read })
            put("messages", buildJsonArray {
                shown.forEach { entry ->
                    add(buildJsonObject {
                        put("messageUuid", entry.uuid)
                        put("payload", buildJsonObject {
                            put("brand", "BASE")
                            put("type", "promo")
                            put("contents", buildJsonArray {
                                add(buildJsonObject {
                                    put("title", entry.title)
                                    put("body", entry.body)
                                    put("lang", entry.lang)
                                })
                            })
                        }.toString())
                        put("startDate", isoDate(entry.startMillis))
                        put("endDate", isoDate(entry.endMillis))
                        put("seen", entry.seen)
                        put("read", entry.read)
                    })
                }
            })
        })
    }
    server.route("POST", "/ocapi-action/public/?") { call, _ ->
        if (call.query["t"] != "inboxmessageactivity") return@route Reply(404)
        val body = json.parseToJsonElement(call.body).jsonObject
        val uuids = body.getValue("messageUuids").jsonArray.map { it.jsonPrimitive.content }
        val entries = state.inbox.filter { it.uuid in uuids && !it.deleted }
        if (entries.size != uuids.size) return@route Reply(404, """{"error":"unknown message"}""")
        when (body.getValue("activityType").jsonPrimitive.content) {
            "SEEN" -> entries.forEach { it.seen = true }
            "READ" -> entries.forEach { it.read = true }
            "DELETED" -> entries.forEach { it.deleted = true }
            else -> return@route Reply(400, """{"error":"unknown activity"}""")
        }
        Reply(200)
    }

    // Billing: the accounts of a line, their bills, and payments started on an account or a product.
    fun accountJson(account: Account) = buildJsonObject {
        put("accountNumber", account.number)
        put("defaultAccount", true)
        put("status", "ACTIVE")
        put("paymentInfo", buildJsonObject { put("method", account.paymentMethod) })
        put("dispatchMethod", buildJsonObject { put("communicationMethod", "EMAIL"); put("current", account.dispatchMethod) })
        put("collectionsInfo", buildJsonObject {
            put("balance", buildJsonObject {
                put("amount", amountText(account.outstanding))
                put("outstandingDebt", amountText(account.outstanding))
                put("balanceType", "DEBT")
                put("type", "EUR")
            })
        })
    }
    server.route("GET", "/ocapi/public/accounts") { call, _ ->
        val identifier = call.query["identifier"]
        ok(JsonArray(state.accounts.values.filter { identifier == null || it.msisdn == identifier }.map(::accountJson)))
    }
    server.route("GET", "/ocapi/public/accounts/([^/]+)/bills") { _, match ->
        val account = state.accounts.values.firstOrNull { it.number == match.groupValues[1] }
            ?: return@route Reply(404, """{"error":"OCAPI-ERR-ACCOUNT-NOT-FOUND"}""")
        ok(JsonArray(account.bills.map { bill ->
            buildJsonObject {
                put("billNumber", bill.number)
                put("billAmount", buildJsonObject {
                    put("amount", amountText(bill.amount))
                    put("outstandingDebt", amountText(if (bill.paid) 0.0 else bill.amount))
                    put("type", "EUR")
                })
                // The dates as the app reads them, to the second in UTC.
                put("statementDate", bill.statementDate + "T00:00:00Z")
                put("dueDate", bill.dueDate + "T00:00:00Z")
                put("ogmCode", bill.ogmCode)
                put("paid", bill.paid)
            }
        }))
    }

    /** The transaction the payment page is posted with, made from the initiation that was sent. */
    fun startPayment(target: String, call: Call): Reply {
        val body = json.parseToJsonElement(call.body).jsonObject
        fun field(name: String) = body[name]?.jsonPrimitive?.content
        val amount = field("amount")?.toDoubleOrNull()
            ?: return Reply(400, """{"error":"AMOUNT_NOT_ALLOWED"}""")
        if (amount <= 0.0) return Reply(400, """{"error":"AMOUNT_NOT_ALLOWED"}""")
        val payment = Payment(UUID.randomUUID().toString().take(12), amount, target, body)
        state.payments[payment.orderId] = payment
        return ok(buildJsonObject {
            put("ACCEPTURL", field("acceptURL"))
            put("CANCELURL", field("cancelURL"))
            put("DECLINEURL", field("declineURL"))
            put("EXCEPTIONURL", field("exceptionURL"))
            put("AMOUNT", amount * 100)
            put("CURRENCY", "EUR")
            put("LANGUAGE", field("language"))
            put("ORDERID", payment.orderId)
            put("PSPID", field("paymentServiceProviderId"))
            // The card as paymethod and its brand, or as an anonymous payment names it, in paymentmethod alone.
            put("PM", field("paymethod") ?: field("paymentmethod")?.let { "CreditCard" })
            put("BRAND", field("paymethodbrand") ?: field("paymentmethod"))
            put("DEVICE", field("device"))
            put("ALIAS", field("alias"))
        })
    }
    server.route("POST", "/ocapi/public/accounts/([^/]+)/payments") { call, match ->
        if (state.accounts.values.none { it.number == match.groupValues[1] }) Reply(404, """{"error":"OCAPI-ERR-ACCOUNT-NOT-FOUND"}""")
        else startPayment("account:" + match.groupValues[1], call)
    }
    server.route("POST", "/ocapi/public/products/([^/]+)/payments") { call, match ->
        val msisdn = match.groupValues[1]
        val line = state.prepaidLines[msisdn]
        when {
            line != null && line.status != "ACTIVE" -> Reply(400, """{"error":"OCAPI-ERR-OCGE500 line not active"}""")
            line == null && state.accounts.values.none { it.msisdn == msisdn } -> Reply(404, """{"error":"unknown product"}""")
            else -> startPayment("product:$msisdn", call)
        }
    }
    // The payment provider's page, posted with the transaction's fields as a form.
    server.route("POST", "/ncol/(test|prod)/+orderstandard_utf8\\.asp") { call, _ ->
        val form = call.body.split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = it.split('=', limit = 2) + ""
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val payment = form["ORDERID"]?.let { state.payments[it] }
            ?: return@route Reply(400, "<html><body>Unknown order</body></html>", "text/html")
        Reply(
            200,
            "<html><body><h1>Pay ${amountText(payment.amount)} EUR</h1>" +
                "<p>Order ${payment.orderId} by ${form["PM"]} ${form["BRAND"]}</p>" +
                // Each choice goes through the provider (PaymentArea), which records it and redirects
                // to the app's accept, decline or cancel URL.
                listOf("accept" to "Pay", "decline" to "Decline", "cancel" to "Cancel").joinToString(" ") { (status, label) ->
                    "<a href=\"pay?ORDERID=${payment.orderId}&amp;STATUS=$status\">$label</a>"
                } + "</body></html>",
            "text/html",
        )
    }

    // Prepaid lines: what the line is, the amounts it may be topped up with, the top-ups it got.
    server.route("GET", "/ocapi/public/api/product-service/v1/products/([^/]+)/type") { _, match ->
        val line = state.prepaidLines[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown product"}""")
        ok(buildJsonObject {
            put("brand", line.brand)
            put("category", line.category)
            put("status", line.status)
            put("productType", "MOBILE")
        })
    }
    server.route("GET", "/ocapi/public/api/product-service/v2/products/([^/]+)/eligible-topups") { call, match ->
        val line = state.prepaidLines[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown product"}""")
        val spec = state.specs.getOrPut("TOPUP") { Spec("TOPUP", "Top-up", "PrePaid Mobile", "Non Recurrent Charge") }
        ok(buildJsonObject {
            put("specurl", spec.specUrl)
            put("eligibleTopUps", JsonArray(line.topUpAmounts.map { amount ->
                buildJsonObject {
                    put("amount", amountText(amount))
                    put("currency", "EUR")
                    put("validity", "30")
                }
            }))
        })
    }
    server.route("GET", "/ocapi/public/api/product-service/v1/products/([^/]+)/topup-history") { _, match ->
        val line = state.prepaidLines[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown product"}""")
        ok(JsonArray(line.topUps.map { (millis, amount) ->
            buildJsonObject {
                put("topupAmount", amountText(amount))
                put("currency", "EUR")
                // The history's dates are to the second, as the app reads them.
                put("topupDate", isoDate(millis).replace(Regex("\\.\\d{3}"), ""))
                put("paymentChannel", "MYBASEAPP")
                put("topupType", "ONLINE")
            }
        }))
    }

    // A line's product with its options.
    fun priceJson(monthly: Double) = buildJsonObject {
        put("currency", "EUR")
        put("recurrentTotal", amountText(monthly))
        put("recurrentDiscounted", amountText(monthly))
        put("taxInclPrices", buildJsonObject {
            put("currency", "EUR")
            put("recurrentTotal", amountText(monthly))
            put("recurrentDiscounted", amountText(monthly))
        })
    }
    server.route("GET", "/ocapi/public/api/product-service/v1/products/([^/]+)") { _, match ->
        val subscription = state.subscriptions[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown product"}""")
        ok(buildJsonObject {
            put("id", subscription.msisdn)
            put("identifier", subscription.msisdn)
            put("msisdn", subscription.msisdn)
            put("label", subscription.plan.name)
            put("specurl", subscription.plan.specUrl)
            put("status", "ACTIVE")
            put("productType", "MOBILE")
            subscription.activationDate?.let { put("activationDate", it) }
            put("price", priceJson(subscription.monthly + subscription.options.filter { it.status == "ACTIVE" }.sumOf { it.monthly }))
            server.handsets[subscription.msisdn]?.let { put("handsets", buildJsonArray { add(handsetJson(it)) }) }
            put("options", JsonArray(subscription.options.map {
                buildJsonObject {
                    put("id", it.spec.id)
                    put("label", it.spec.name)
                    put("specurl", it.spec.specUrl)
                    put("status", it.status)
                    put("price", priceJson(it.monthly))
                }
            }))
        })
    }
    // Options orders: made from the offers sent, refused when a prepaid line's credit can't pay
    // for the options added, carried out on the subscription when submitted; an eSIM order's submission
    // gives the line a new eSIM profile.
    fun orderJson(order: OptionsOrder) = buildJsonObject {
        val subscription = order.subscription
        put("id", order.id)
        put("status", if (order.submitted) "SUBMITTED" else "IN_PROGRESS")
        put("prices", priceJson(order.newPlan?.monthly ?: order.add.sumOf { it.monthly }))
        val customer = order.customer
        if (customer != null && (customer.rrn.isNullOrBlank() || customer.cardIdNumber.isNullOrBlank())) {
            put("validations", buildJsonArray { add(buildJsonObject { put("typeOfProblem", "CUSTOMER_INFO_NOT_FILLED") }) })
        }
        put("lineItems", buildJsonArray {
            add(buildJsonObject {
                put("orderItems", buildJsonArray {
                    add(buildJsonObject {
                        put("id", subscription.msisdn)
                        put("name", subscription.plan.name)
                        put("specurl", subscription.plan.specUrl)
                        put("productIdentifier", subscription.msisdn)
                        put("status", "ACTIVE")
                        put("prices", priceJson(subscription.monthly))
                        put("orderItems", JsonArray(order.add.map { it to "ADD" }.plus(order.disconnect.map { it to "DISCONNECT" }).map { (spec, action) ->
                            buildJsonObject {
                                put("id", spec.id)
                                put("name", spec.name)
                                put("specurl", spec.specUrl)
                                put("status", action)
                                put("prices", priceJson(spec.monthly))
                            }
                        }))
                    })
                    // A plan order: the new plan beside the current one.
                    order.newPlan?.let { plan ->
                        add(buildJsonObject {
                            put("id", plan.id)
                            put("name", plan.name)
                            put("specurl", plan.specUrl)
                            put("productIdentifier", subscription.msisdn)
                            put("status", "MODIFY")
                            put("prices", priceJson(plan.monthly))
                        })
                    }
                })
            })
        })
    }
    server.route("POST", "/ocapi/public/v2/salesorders/[^/]+/manageproducts") { call, _ ->
        val request = json.parseToJsonElement(call.body).jsonArray.single().jsonObject
        val subscription = state.subscriptions[request["productIdentifier"]?.jsonPrimitive?.content]
            ?: return@route Reply(404, """{"error":"unknown product"}""")
        val top = request["offers"]?.jsonArray.orEmpty().map { it.jsonObject }
        // A plan order names the plan with the options changes inside it; an options order names the options.
        val planOffer = top.singleOrNull()?.takeIf { it["action"]?.jsonPrimitive?.contentOrNull == null }
            ?.takeIf { state.specs[it["id"]?.jsonPrimitive?.content]?.let { spec -> spec.productType == "MOBILE" && spec.priceType == "Recurrent Charge" && !spec.eSim } == true }
        val newPlan = planOffer?.let { state.specs[it["id"]?.jsonPrimitive?.content] }
        if (newPlan != null) {
            if (newPlan.id == subscription.plan.id) return@route Reply(400, """{"error":"OCAPI-ERR-ODSO070 already on this plan"}""")
            if (subscription.plan.category != "PrePaid Mobile" && newPlan.category == "PrePaid Mobile") {
                return@route Reply(400, """{"error":"OCAPI-ERR-ODSO126 no migration from postpaid to prepaid"}""")
            }
        }
        val offers = planOffer?.let { it["offers"]?.jsonArray.orEmpty().map { o -> o.jsonObject } } ?: top
        fun specsFor(action: String) = offers.filter { it["action"]?.jsonPrimitive?.content == action }
            .map { state.specs[it["id"]?.jsonPrimitive?.content] }
        val add = specsFor("ADD")
        val disconnect = specsFor("DISCONNECT")
        if (null in add || null in disconnect) return@route Reply(400, """{"error":"OE-0003 unknown offer"}""")
        val credit = subscription.credit
        if (credit != null && add.sumOf { it!!.monthly } > credit) {
            return@route Reply(400, """{"error":"InsufficientCreditException: the credit left does not pay for the options"}""")
        }
        val customer = server.customers.values.firstOrNull { c -> c.lines.any { it.msisdn.takeLast(9) == subscription.msisdn.takeLast(9) } }
        // An eSIM order names the eSIM product alone.
        val eSim = top.singleOrNull()?.let { state.specs[it["id"]?.jsonPrimitive?.content] }?.takeIf { it.eSim }
        val order = OptionsOrder(subscription, add.filterNotNull(), disconnect.filterNotNull(), newPlan, customer.takeIf { newPlan != null }, eSim)
        state.orders[order.id] = order
        ok(orderJson(order))
    }
    server.route("GET", "/ocapi/public/v2/salesorders/([^/]+)/contractsummary/eligibility") { _, match ->
        if (!state.orders.containsKey(match.groupValues[1])) Reply(404, """{"error":"unknown order"}""")
        // A plan change comes with a contract summary, an options change doesn't.
        else ok(buildJsonObject { put("required", state.orders.getValue(match.groupValues[1]).newPlan != null) })
    }
    server.route("POST", "/ocapi/public/v2/salesorders/([^/]+)/submit") { _, match ->
        val order = state.orders[match.groupValues[1]] ?: return@route server.mobileOnboarding.submit(match.groupValues[1])
            ?: Reply(404, """{"error":"OCAPI-ERR-ODSO131 no active sales order"}""")
        if (order.submitted) return@route Reply(409, """{"error":"OCAPI-ERR-ODSO131 already submitted"}""")
        val subscription = order.subscription
        order.newPlan?.let { subscription.plan = it; subscription.monthly = it.monthly }
        if (order.eSim != null) server.newESimProfile(subscription.msisdn, order.id)
        order.add.forEach { spec ->
            subscription.options.firstOrNull { it.spec.id == spec.id }?.let { it.status = "ACTIVE" }
                ?: subscription.options.add(OptionSubscription(spec, spec.monthly))
        }
        order.disconnect.forEach { spec -> subscription.options.filter { it.spec.id == spec.id }.forEach { it.status = "DISCONNECTED" } }
        subscription.credit = subscription.credit?.minus(order.add.sumOf { it.monthly })
        order.submitted = true
        ok(orderJson(order))
    }

    // omapi: the catalogue's product specifications.
    server.route("GET", "/omapi/public/products/([^/]+)") { _, match ->
        val spec = state.specs[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown specification"}""")
        ok(buildJsonObject {
            put("product", buildJsonObject {
                put("productid", spec.id)
                put("producttype", spec.productType)
                put("labelkey", spec.name)
                put("priceType", spec.priceType)
                put("category", JsonArray(listOf(JsonPrimitive(spec.category))))
                put("localizedcontent", JsonArray(listOf("en", "nl", "fr").map {
                    buildJsonObject {
                        put("locale", it)
                        put("name", spec.name)
                    }
                }))
                if (spec.unlimited) put("unlimited", true)
                if (spec.usageBasedRatePlan) put("usageBasedRatePlan", true)
                spec.serviceType?.let { type -> put("services", buildJsonArray { add(buildJsonObject { put("servicetype", type) }) }) }
                spec.dataRateCost?.let { cost ->
                    put("rates", buildJsonArray { add(buildJsonObject { put("type", "data"); put("cost", cost); put("currency", "EUR"); put("unit", "MB") }) })
                }
                spec.subcategory?.let { subcategory ->
                    put("subcategory", buildJsonObject {
                        put("mutualexclusion", spec.mutuallyExclusive)
                        put("localizedcontent", JsonArray(listOf(buildJsonObject { put("locale", "en"); put("name", subcategory) })))
                    })
                }
            })
        })
    }
}
