// The plan screens' part of the stand-in server: the customer's national number and identity card
// number, which a plan order asks for when they are not on file (kept on the sign-in area's customers), and
// the contract summary of an order (a PDF made from the order kept by the repositories' area, or from a SIM order
// of the onboarding's area), and the
// handset bought with a line's plan with what is left to pay on it.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.time.LocalDate
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The contract summaries made, by document id, to the order each is of. */
@Suppress("UNCHECKED_CAST")
val StandInServer.contractSummaries: ConcurrentHashMap<String, String>
    get() = state.getOrPut("plan.contractSummaries") { ConcurrentHashMap<String, String>() } as ConcurrentHashMap<String, String>

/** A handset bought with a line's plan: paid off month by month until [obligationEnd] (yyyy-MM-dd). */
class HandsetContract(val code: String, val name: String, val months: Int, val earlyTerminationFee: Double, val obligationEnd: String)

/** The handset contract of each line, by msisdn. */
@Suppress("UNCHECKED_CAST")
val StandInServer.handsets: ConcurrentHashMap<String, HandsetContract>
    get() = state.getOrPut("plan.handsets") { ConcurrentHashMap<String, HandsetContract>() } as ConcurrentHashMap<String, HandsetContract>

/** The handset of a line's product, as the product service lists it. */
fun handsetJson(handset: HandsetContract) = buildJsonObject {
    put("hwcvpItemCode", handset.code)
    put("label", handset.name)
    put("queryurl", "https://api.prd.telecom.example/omapi/public/query/handsets/${handset.code}")
    put("contract", buildJsonObject {
        put("duration", handset.months.toString())
        put("obligationEndDate", handset.obligationEnd + "T00:00:00")
        put("price", buildJsonObject { put("earlyTerminationFee", String.format(Locale.ROOT, "%.2f", handset.earlyTerminationFee)); put("currency", "EUR") })
    })
}

/** A national number: eleven digits whose last two check the first nine (a "2" before them for a birth from 2000). */
internal fun isNationalNumber(rrn: String): Boolean {
    val digits = rrn.filter(Char::isDigit)
    if (digits.length != 11 || digits.length != rrn.count { it.isLetterOrDigit() }) return false
    val base = digits.take(9).toLong()
    val check = digits.takeLast(2).toInt()
    return check == 97 - (base % 97).toInt() || check == 97 - ((2_000_000_000L + base) % 97).toInt()
}

/** An identity card number, as the app's check takes it: a citizen's (three letters or digits, then nine digits whose
 *  last two are the rest mod 97 of the digits before them, 97 where that is 0), an EU citizen's ("B" and nine
 *  digits) or another's (nine digits). */
internal fun isCardNumber(card: String): Boolean {
    val digits = card.filter(Char::isDigit)
    if (card.matches(Regex("[a-zA-Z0-9]{3}[0-9]{9}"))) return (digits.dropLast(2).toLong() % 97).let { if (it == 0L) 97L else it } == digits.takeLast(2).toLong()
    return card.matches(Regex("[bB]?[0-9]{9}"))
}

fun planArea(server: StandInServer) {
    val json = Json { ignoreUnknownKeys = true }

    fun customerOf(call: StandInServer.Call): Customer? = try {
        // The token's middle part is only base64url-decoded and its sub claim taken as the
        // customer id, with no check of signature or expiry, unlike a JWT consumer, which accepts
        // the claims only once the signature verifies; a token that is not base64url or not a JSON
        // object throws IllegalArgumentException (kotlinx's SerializationException is one) and so
        // gives null.
        call.header("Authorization")?.removePrefix("Bearer ")?.split('.')?.getOrNull(1)
            ?.let { Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it))).jsonObject["sub"]?.jsonPrimitive?.contentOrNull }
            ?.let { server.customers[it] }
    } catch (e: IllegalArgumentException) {
        null
    }

    // The customer's identity: a national or citizen's card number with wrong check digits or a card number
    // of another form is refused with the codes the app tells apart. A card number may hold the dashes the
    // app's input puts after its 3rd and 10th characters ("B98-7654321", "592-1234567-32").
    server.route("PUT", "/ocapi/public/customer") { call, _ ->
        val customer = customerOf(call) ?: return@route Reply(401, """{"error":"unauthorized"}""")
        val body = json.parseToJsonElement(call.body).jsonObject
        val rrn = body["rrn"]?.jsonPrimitive?.contentOrNull
        val card = body["cardIdNumber"]?.jsonPrimitive?.contentOrNull?.replace(Regex("(?<=^.{3})-|(?<=^.{11})-"), "")
        if (rrn != null && !isNationalNumber(rrn)) return@route Reply(400, """{"error":"OCAPI-ERR-ODCS112 invalid national number"}""")
        if (card != null && !isCardNumber(card)) {
            return@route Reply(400, """{"error":"OCAPI-ERR-ODCS110 invalid identity card number"}""")
        }
        rrn?.let { customer.rrn = it.filter(Char::isDigit) }
        card?.let { customer.cardIdNumber = it }
        Reply(200, buildJsonObject {
            put("id", customer.id)
            put("rrn", customer.rrn)
            put("cardIdNumber", customer.cardIdNumber)
        }.toString())
    }

    // The contract summary of an order: made, then fetched by its document id.
    server.route("POST", "/ocapi/public/v2/salesorders/([^/]+)/contractsummary") { _, match ->
        val orderId = match.groupValues[1]
        if (!server.repositories.orders.containsKey(orderId) && !server.mobileOnboarding.orders.containsKey(orderId)) {
            return@route Reply(404, """{"error":"unknown order"}""")
        }
        val uuid = UUID.randomUUID().toString()
        server.contractSummaries[uuid] = orderId
        Reply(200, buildJsonObject { put("uuid", uuid) }.toString())
    }
    server.route("GET", "/ocapi/public/v2/contractsummaries/([^/]+)") { _, match ->
        // A SIM order of the onboarding: its own summary.
        server.contractSummaries[match.groupValues[1]]?.let { server.mobileOnboarding.orders[it] }
            ?.let { return@route Reply(200, pdf(it.contractSummary()), "application/pdf") }
        val order = server.contractSummaries[match.groupValues[1]]?.let { server.repositories.orders[it] }
            ?: return@route Reply(404, """{"error":"unknown document"}""")
        val plan = order.newPlan ?: order.subscription.plan
        Reply(200, pdf("Contract summary of ${order.subscription.msisdn}: ${plan.name}, ${String.format(java.util.Locale.ROOT, "%.2f", plan.monthly)} EUR a month"), "application/pdf")
    }

    // The catalogue's entry of a handset: its variant with its description.
    server.route("GET", "/omapi/public/query/handsets/([^/]+)") { _, match ->
        val handset = server.handsets.values.firstOrNull { it.code == match.groupValues[1] }
            ?: return@route Reply(404, """{"error":"unknown handset"}""")
        Reply(200, buildJsonObject {
            put("products", buildJsonArray {
                add(buildJsonObject {
                    put("variants", buildJsonArray {
                        add(buildJsonObject {
                            put("productId", handset.code)
                            put("shortDescription", buildJsonObject {
                                put("localizedContent", buildJsonArray { add(buildJsonObject { put("locale", "en"); put("data", handset.name) }) })
                            })
                        })
                    })
                })
            })
        }.toString())
    }

    // A handset's depreciation: what is left to pay at the end of each month until the contract ends,
    // falling evenly from the early termination fee.
    server.route("GET", "/ocapi/public/api/product-service/v1/products/([^/]+)/depreciation-table") { _, match ->
        val handset = server.handsets[match.groupValues[1]] ?: return@route Reply(404, """{"error":"no handset on this product"}""")
        val end = LocalDate.parse(handset.obligationEnd)
        val months = generateSequence(LocalDate.now().withDayOfMonth(1).plusMonths(1).minusDays(1)) { it.plusDays(1).plusMonths(1).minusDays(1) }
            .takeWhile { !it.isAfter(end.withDayOfMonth(end.lengthOfMonth())) }.toList()
        Reply(200, buildJsonObject {
            put("depreciations", buildJsonArray {
                months.forEachIndexed { i, endOfMonth ->
                    add(buildJsonObject {
                        put("amountLeft", String.format(Locale.ROOT, "%.2f", handset.earlyTerminationFee * (months.size - 1 - i) / months.size))
                        put("endDateOfMonth", endOfMonth.toString())
                    })
                }
            })
        }.toString())
    }
}
