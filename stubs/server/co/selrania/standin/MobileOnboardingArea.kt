// Mobile onboarding's routes of the stand-in server: omapi's plan specifications (the plans a new
// customer may choose, with their monthly price), ocapi's customer search and creation, and the SIM
// orders (a sales order for a plan, then its number: a new one reserved, or the one to keep, which is
// checked first; its billing address; an eSIM's profile made for it) and their
// activation (a SIM card of the operator on the order's number). The
// customers and orders it creates are kept in the area's state; a created customer becomes a sign-in
// customer of the kernel's area, and its token is a one-time code the jwt-bearer grant takes.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A plan a new customer may order, at [monthly] euro a month (VAT included), of [category] (PREPAID, POSTPAID). */
class MOPlan(val id: String, val name: String, val monthly: Double, val category: String = "PREPAID")

/** A customer the onboarding knows: its national number, name and birthday decide how a search matches it. */
class MOCustomer(
    val id: String,
    val rrn: String?,
    val firstName: String,
    val lastName: String,
    val birthday: String?,
    val email: String?,
    val status: String,
    val request: JsonObject,
)

/** A SIM order for [plan]: its number is reserved, or ported in, when the order is updated. */
class MOOrder(val id: String, val itemId: String, val plan: MOPlan) {
    @Volatile var msisdn: String? = null
    @Volatile var portIn = false
    @Volatile var eSim = false
    /** The order's SIM card, by its ICCID: the one sent by mail, or a shop's card named on the order. */
    @Volatile var sim: String? = null
    /** The SIM card activated on the order's number, by its ICCID. */
    @Volatile var activatedSim: String? = null
    /** The start voucher the order was paid with. */
    @Volatile var voucher: String? = null
    @Volatile var submitted = false
    /** The address the order is billed at, by its id. */
    @Volatile var billingAddressId: String? = null

    /** What the order's contract summary says: its number, plan and monthly price. */
    fun contractSummary() =
        "Contract summary of ${msisdn ?: id}: ${plan.name}, ${String.format(java.util.Locale.ROOT, "%.2f", plan.monthly)} EUR a month"
}

class MobileOnboardingState {
    val plans = ConcurrentHashMap<String, MOPlan>()
    val customers = CopyOnWriteArrayList<MOCustomer>()
    val orders = ConcurrentHashMap<String, MOOrder>()
    /** The next new number handed out. */
    val nextNumber = java.util.concurrent.atomic.AtomicLong(470_000_001L)
    /** The start vouchers sold in shops, by code: true once used. */
    val vouchers = ConcurrentHashMap<String, Boolean>()
}

val StandInServer.mobileOnboarding: MobileOnboardingState
    get() = state.getOrPut("mobileonboarding.state") { MobileOnboardingState() } as MobileOnboardingState

private val json = Json { ignoreUnknownKeys = true }

private fun JsonObject.text(name: String) = this[name]?.let { (it as? JsonPrimitive)?.content }

private fun MOOrder.toJson() = buildJsonObject {
    put("id", id)
    put("status", if (submitted) "Submitted" else "In Progress")
    put("lineItems", JsonArray(listOf(buildJsonObject {
        put("orderItems", JsonArray(listOf(buildJsonObject {
            put("id", itemId)
            put("type", if (portIn) "Port-In Line Acquisition" else "New Line Acquisition")
            put("name", plan.name)
            put("specurl", "https://api.prd.telecom.example/omapi/public/product/${plan.id}")
            msisdn?.let { put("productIdentifier", it) }
            put("prices", buildJsonObject {
                put("currency", "EUR")
                put("taxInclPrices", buildJsonObject { put("recurrentTotal", String.format(java.util.Locale.ROOT, "%.2f", plan.monthly)) })
            })
        })))
    })))
}

/**
 * An eSIM profile made for [msisdn] by the order [ordered]: the line's card is then an eSIM of the operator,
 * its activation in progress (the onboarding's eSIM order, and an eSIM product's order on a line).
 */
fun StandInServer.newESimProfile(msisdn: String, ordered: String) {
    simCards[msisdn] = SimCardState(msisdn, "893203" + msisdn.filter(Char::isDigit).padStart(13, '0'))
        .apply { eSimActivationCode = "LPA:1\$smdp.example\$$ordered" }
}

/** Submits an onboarding order, once; null when the order is none of the onboarding's. */
fun MobileOnboardingState.submit(id: String): Reply? = orders[id]?.let { order ->
    if (order.submitted) return Reply(409, """{"error":"OCAPI-ERR-ODSO131 already submitted"}""")
    order.submitted = true
    // a shop's SIM card, named on a start voucher's order, is activated with the order
    if (order.voucher != null) order.activatedSim = order.sim
    Reply(200, order.toJson().toString())
}

fun mobileOnboardingArea(server: StandInServer) {
    val state = server.mobileOnboarding

    server.route("GET", "/omapi/public/product/([^/]+)") { _, match ->
        val plan = state.plans[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown product"}""")
        Reply(200, buildJsonObject {
            put("product", buildJsonObject {
                put("productid", plan.id)
                put("producttype", "MOBILE")
                put("labelkey", plan.name)
                put("priceType", "Recurrent Charge")
                put("characteristics", buildJsonObject {
                    put("salespricevatincl", buildJsonObject {
                        put("value", plan.monthly.toString())
                        put("unit", "EUR")
                    })
                })
                put("localizedcontent", JsonArray(listOf("en", "nl", "fr").map {
                    buildJsonObject {
                        put("locale", it)
                        put("name", plan.name)
                    }
                }))
            })
        }.toString())
    }

    // A customer with the same national number is a hard match; one with the same name and birthday
    // but another number a soft match. A hard match of a customer that may still sign in through the
    // onboarding (a prospect) carries a token.
    server.route("POST", "/ocapi/public/customer/search") { call, _ ->
        val request = json.parseToJsonElement(call.body).jsonObject
        val rrn = request.text("rrn")?.filter(Char::isDigit)
        val hard = state.customers.firstOrNull { rrn != null && it.rrn?.filter(Char::isDigit) == rrn }
        val soft = state.customers.firstOrNull {
            it.firstName.equals(request.text("firstName"), true) && it.lastName.equals(request.text("lastName"), true) &&
                it.birthday == request.text("birthday")
        }
        val found = hard ?: soft ?: return@route Reply(200, buildJsonObject { put("type", "none") }.toString())
        Reply(200, buildJsonObject {
            put("id", found.id)
            put("firstName", found.firstName)
            put("lastName", found.lastName)
            put("type", if (hard != null) "hard" else "soft")
            put("status", found.status)
            if (hard != null && found.status == "Prospect") put("token", issueToken(server, found))
        }.toString())
    }

    server.route("POST", "/ocapi/public/customer") { call, _ ->
        val request = json.parseToJsonElement(call.body).jsonObject
        val contact = request["contactsDetails"]?.jsonObject
        val email = contact?.text("eMail")
        if (email == null || '@' !in email) return@route Reply(400, """{"errors":[{"code":"INVALID_EMAIL"}]}""")
        val customer = MOCustomer(
            id = UUID.randomUUID().toString(),
            rrn = request.text("rrn"),
            firstName = request.text("firstName").orEmpty(),
            lastName = request.text("lastName").orEmpty(),
            birthday = request.text("birthday"),
            email = email,
            status = "Prospect",
            request = request,
        )
        state.customers += customer
        Reply(200, buildJsonObject {
            put("id", customer.id)
            put("customerNumber", customer.id.take(8))
            put("firstName", customer.firstName)
            put("lastName", customer.lastName)
            put("status", customer.status)
            put("token", issueToken(server, customer))
        }.toString())
    }

    // A number to keep: a mobile number (04 and eight digits, or with the country code 32) may come over
    // unless it is already one of the operator's; any other number is refused as no port-in number.
    server.route("GET", "/ocapi/public/v2/portin/([^/]+)/validation") { _, match ->
        val digits = java.net.URLDecoder.decode(match.groupValues[1], "UTF-8").filter(Char::isDigit)
        val national = digits.removePrefix("00").let { if (it.startsWith("32")) "0" + it.drop(2) else it }
        if (!Regex("04\\d{8}").matches(national)) return@route Reply(400, """{"errors":[{"code":"OCAPI-ERR-ODSO132"}]}""")
        Reply(200, buildJsonObject { put("eligible", state.orders.values.none { it.msisdn == national }) }.toString())
    }

    server.route("POST", "/ocapi/public/v2/salesorders") { call, _ ->
        val offer = json.parseToJsonElement(call.body).jsonObject["offers"]?.let { it as? JsonArray }?.firstOrNull()?.jsonObject
        val plan = offer?.text("id")?.let { state.plans[it] }
            ?: return@route Reply(400, """{"errors":[{"code":"PRODUCT_NOT_AVAILABLE"}]}""")
        val order = MOOrder(UUID.randomUUID().toString(), UUID.randomUUID().toString(), plan)
        state.orders[order.id] = order
        Reply(200, order.toJson().toString())
    }

    // The order's number: the one to keep when the item names one, else a new number.
    server.route("PUT", "/ocapi/public/v2/salesorders/([^/]+)") { call, match ->
        val order = state.orders[match.groupValues[1]] ?: return@route Reply(404, """{"errors":[{"code":"NO_ACTIVE_SALES_ORDER"}]}""")
        val item = json.parseToJsonElement(call.body).jsonObject["orderItem"]?.let { it as? JsonArray }?.firstOrNull()?.jsonObject
            ?: return@route Reply(400, """{"errors":[{"code":"MISSING_ORDER_ITEM"}]}""")
        val portInNumber = item["chars"]?.jsonObject?.text("portInNumber")
        // A start voucher pays the order once; a code no shop sold is refused.
        item["chars"]?.jsonObject?.text("voucherCode")?.let { code ->
            val used = state.vouchers[code] ?: return@route Reply(400, """{"errors":[{"code":"OCAPI-ERR-ODSO145"}]}""")
            if (used || !state.vouchers.replace(code, false, true)) return@route Reply(400, """{"errors":[{"code":"OCAPI-ERR-SOVOU01"}]}""")
            order.voucher = code
        }
        item["chars"]?.jsonObject?.text("simCardNumber")?.let { order.sim = it }
        order.portIn = portInNumber != null
        order.eSim = item.text("eSim") == "true"
        order.msisdn = portInNumber ?: "0" + state.nextNumber.getAndIncrement()
        if (order.eSim) order.msisdn?.let { server.newESimProfile(it, "MO-${order.id}") }
        Reply(200, order.toJson().toString())
    }

    // The order's billing address, set on its item.
    server.route("PATCH", "/ocapi/public/v2/salesorders/([^/]+)") { call, match ->
        val order = state.orders[match.groupValues[1]] ?: return@route Reply(404, """{"errors":[{"code":"NO_ACTIVE_SALES_ORDER"}]}""")
        val item = json.parseToJsonElement(call.body).jsonObject["orderItem"]?.let { it as? JsonArray }?.firstOrNull()?.jsonObject
        if (item?.text("id") != order.itemId) return@route Reply(400, """{"errors":[{"code":"MISSING_ORDER_ITEM"}]}""")
        item.text("billingAddressId")?.let { order.billingAddressId = it }
        Reply(200, order.toJson().toString())
    }

    // A SIM card of the operator (its ICCID starts with 893203) is activated on an ordered number; the
    // order number, when given, must be that order's, and beside it the card's last four digits stand for it.
    server.route("POST", "/ocapi/public/api/mobile-service/v2/subscriptions/([^/]+)/simcard/triggeractivation") { call, match ->
        val request = json.parseToJsonElement(call.body).jsonObject
        val order = state.orders.values.firstOrNull { it.msisdn == match.groupValues[1] }
            ?: return@route Reply(422, """{"code":"OCAPI-VAL-666"}""")
        val orderNumber = request.text("orderNumber")
        val iccid = request.text("iccid").orEmpty().let { if (it.length == 4 && orderNumber == order.id) order.sim?.takeIf { sim -> sim.endsWith(it) } ?: it else it }
        if (!iccid.startsWith("893203") || (orderNumber != null && orderNumber != order.id)) {
            return@route Reply(422, """{"code":"OCAPI-VAL-422"}""")
        }
        order.activatedSim = iccid
        Reply(200, "{}")
    }
}

/** The customer becomes a sign-in customer of the kernel's area; the token is a one-time code for it. */
private fun issueToken(server: StandInServer, customer: MOCustomer): String {
    server.customers.getOrPut(customer.id) { Customer(customer.id, customer.firstName, customer.lastName) }
    val code = UUID.randomUUID().toString()
    server.signIn.codes[code] = customer.id + "\n"
    return code
}
