// The outside payment servers of the plan, invoices, payment and top-up screens, in the stand-in
// server, and the offerings a line may take: the payment provider's choice on its hosted page (accepted, declined, cancelled), the
// account's payment settings (e-billing) and the direct-debit mandate portal. They change the
// repositories' state ("repositories.*": bills paid, top-ups received, how an account pays and gets
// its bills) and the credit of the line's usage ("usage.*") and keep the mandate requests and accepted payments under "payment.*".
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** requestId of each mandate request to the account it is for. */
@Suppress("UNCHECKED_CAST")
val StandInServer.mandates: ConcurrentHashMap<String, String>
    get() = state.getOrPut("payment.mandates") { ConcurrentHashMap<String, String>() } as ConcurrentHashMap<String, String>

/** The payments already accepted, so that a page opened twice pays once. */
@Suppress("UNCHECKED_CAST")
val StandInServer.paidOrders: MutableSet<String>
    get() = state.getOrPut("payment.paid") { ConcurrentHashMap.newKeySet<String>() } as MutableSet<String>

private val json = Json { ignoreUnknownKeys = true }

fun paymentArea(server: StandInServer) {
    val state = server.repositories

    // The provider's page posts the user's choice here; an accepted payment pays the bill it was for
    // (or the outstanding bills, oldest first, up to its amount) or tops the prepaid line up. Then
    // the page redirects to the app's URL for that outcome.
    server.route("GET", "/ncol/(test|prod)/+pay") { call, _ ->
        val payment = call.query["ORDERID"]?.let { state.payments[it] }
            ?: return@route Reply(400, "<html><body>Unknown order</body></html>", "text/html")
        val field = call.query["STATUS"]?.let { "${it}URL" }
            ?: return@route Reply(400, "<html><body>No choice</body></html>", "text/html")
        val next = payment.body[field]?.jsonPrimitive?.content
            ?: return@route Reply(400, "<html><body>No $field</body></html>", "text/html")
        if (field == "acceptURL" && server.paidOrders.add(payment.orderId)) {
            val (kind, id) = payment.target.split(':', limit = 2)
            val ogm = payment.body["ogmCode"]?.jsonPrimitive?.content
            val account = if (kind == "account") state.accounts.values.firstOrNull { it.number == id }
            else state.accounts.values.firstOrNull { it.msisdn == id }
            val line = if (kind == "product") state.prepaidLines[id] else null
            when {
                line != null -> {
                    line.topUps += System.currentTimeMillis() to payment.amount
                    server.usage.lines[id]?.let { it.credit = (it.credit ?: 0.0) + payment.amount }
                }
                account != null -> {
                    val bill = account.bills.firstOrNull { !it.paid && it.ogmCode == ogm }
                    if (bill != null) bill.paid = true
                    else {
                        var left = payment.amount + 0.001
                        account.bills.filter { !it.paid }.sortedBy { it.dueDate }.forEach {
                            if (it.amount <= left) { it.paid = true; left -= it.amount }
                        }
                    }
                }
            }
        }
        val sep = if ('?' in next) '&' else '?'
        Reply(302, headers = mapOf("Location" to "$next${sep}orderID=${payment.orderId}&STATUS=${call.query["STATUS"]}"))
    }

    // An invoice's PDF, made from its bill.
    server.route("GET", "/ocapi/public/accounts/([^/]+)/invoices/([^/]+)") { _, match ->
        val bill = state.accounts.values.firstOrNull { it.number == match.groupValues[1] }?.bills?.firstOrNull { it.number == match.groupValues[2] }
            ?: return@route Reply(404, """{"error":"OCAPI-ERR-INVOICE-NOT-FOUND"}""")
        Reply(200, pdf("Invoice ${bill.number}: ${String.format(java.util.Locale.ROOT, "%.2f", bill.amount)} EUR, due ${bill.dueDate}"), "application/pdf")
    }

    // The segment (residential or business) of the customer a number belongs to: someone else may pay a
    // residential customer's bill only. A number of no account is refused with the billing system's code.
    server.route("GET", "/ocapi/public/customer/segment/customercategory") { call, _ ->
        val msisdn = call.query["msisdn"].orEmpty()
        val holder = server.customers.values.firstOrNull { customer -> customer.lines.any { "0" + it.msisdn.drop(2) == msisdn } }
        if (holder == null && state.accounts.values.none { it.msisdn == msisdn } && state.subscriptions[msisdn] == null)
            return@route Reply(404, """{"error":"CBM-CUST-0003"}""")
        val category = holder?.category ?: "RESIDENTIAL"
        Reply(200, """{"customerCategory":"$category","segment":"${category.uppercase()}"}""")
    }

    // The billing system a number belongs to, which picks the provider's account for its payments.
    server.route("GET", "/ocapi/public/system") { call, _ ->
        val id = call.query["productIdentifier"].orEmpty()
        val known = state.prepaidLines[id] != null || state.subscriptions[id] != null || state.accounts.values.any { it.msisdn == id }
        if (known) Reply(200, """{"system":"DARWIN"}""") else Reply(404, """{"error":"unknown product"}""")
    }

    // The offerings a line may take: its plan, with every option of the catalogue at its monthly price, and
    // the other plans of the catalogue it may move to.
    server.route("GET", "/ocapi/public/eligibleProductOfferings") { call, _ ->
        val subscription = state.subscriptions[call.query["identifier"].orEmpty()]
            ?: return@route Reply(404, """{"error":"unknown product"}""")
        Reply(200, kotlinx.serialization.json.buildJsonArray {
            add(buildJsonObject {
                put("id", subscription.plan.id)
                put("label", subscription.plan.name)
                put("specurl", subscription.plan.specUrl)
                put("type", subscription.plan.productType)
                put("optionProducts", kotlinx.serialization.json.buildJsonArray {
                    state.specs.values.filter { it.productType == "OPTION" }.sortedBy { it.name }.forEach { option ->
                        add(buildJsonObject {
                            put("id", option.id)
                            put("label", option.name)
                            put("specurl", option.specUrl)
                            put("type", option.productType)
                            put("price", buildJsonObject { put("amount", String.format(java.util.Locale.ROOT, "%.2f", option.monthly)); put("currency", "EUR") })
                            put("isIncluded", false)
                        })
                    }
                })
                put("eligibleOffers", kotlinx.serialization.json.buildJsonArray {
                    state.specs.values
                        .filter { it.productType == "MOBILE" && it.priceType == "Recurrent Charge" && it.id != subscription.plan.id }
                        .sortedBy { it.name }
                        .forEach { plan ->
                            add(buildJsonObject {
                                put("id", plan.id)
                                put("label", plan.name)
                                put("specurl", plan.specUrl)
                                put("type", plan.productType)
                                put("price", buildJsonObject { put("amount", String.format(java.util.Locale.ROOT, "%.2f", plan.monthly)); put("currency", "EUR") })
                            })
                        }
                })
            })
        }.toString())
    }

    // The account's payment settings: what the mandate portal needs, and the dispatch method sent
    // back to switch to e-billing.
    server.route("GET", "/ocapi/public/accounts/([^/]+)/payment-settings") { call, match ->
        val account = state.accounts[match.groupValues[1]]
            ?: return@route Reply(404, """{"error":"OCAPI-ERR-ACCOUNT-NOT-FOUND"}""")
        val requestId = UUID.randomUUID().toString()
        server.mandates[requestId] = account.number
        Reply(200, buildJsonObject {
            put("lang", call.query["language"] ?: "NL")
            put("senderName", "BASE")
            put("requestId", requestId)
            put("mandateRequestFormData", "account=${account.number}")
        }.toString())
    }
    server.route("PUT", "/ocapi/public/accounts/([^/]+)/payment-settings") { call, match ->
        val account = state.accounts[match.groupValues[1]]
            ?: return@route Reply(404, """{"error":"OCAPI-ERR-ACCOUNT-NOT-FOUND"}""")
        val body = json.parseToJsonElement(call.body).jsonObject
        val dispatch = body["dispatchMethod"]?.jsonPrimitive?.content
        if (dispatch !in listOf("DIGITAL", "PAPER")) return@route Reply(400, """{"error":"unknown dispatch method"}""")
        account.dispatchMethod = dispatch!!
        Reply(200, "{}")
    }

    // The mandate portal: shows the request and, once signed, makes the account pay by direct debit
    // and sends the user back to the app's invoices.
    server.route("GET", "/doccle-euui/initiateMandate") { call, _ ->
        val requestId = call.query["requestId"].orEmpty()
        val account = server.mandates[requestId]
            ?: return@route Reply(404, "<html><body>Unknown mandate request</body></html>", "text/html")
        Reply(
            200,
            "<html><body><h1>Direct debit for account $account</h1><p>Requested by ${call.query["senderName"]}</p>" +
                "<a href=\"sign?requestId=${URLEncoder.encode(requestId, "UTF-8")}\">Sign</a></body></html>",
            "text/html",
        )
    }
    server.route("GET", "/doccle-euui/sign") { call, _ ->
        val number = server.mandates.remove(call.query["requestId"].orEmpty())
            ?: return@route Reply(404, "<html><body>Unknown mandate request</body></html>", "text/html")
        state.accounts[number]?.paymentMethod = "DIRECT_DEBIT"
        Reply(302, headers = mapOf("Location" to "base-app://invoices/overview?directdebit=scroll"))
    }
}

/** A one-page PDF that shows [line]. */
internal fun pdf(line: String): String {
    // Backslashes and parentheses are dropped instead of being escaped as a PDF literal string
    // allows, where a backslash before each would keep them, so "Order (1)" prints as "Order 1".
    val text = line.replace("\\", "").replace("(", "").replace(")", "")
    val stream = "BT /F1 12 Tf 50 780 Td ($text) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString()
}
