// The more area of the stand-in server: a customer's contact details (the email address the app shows
// and changes), kept in the server's state under "more.contacts" per signed-in customer, and the SIM
// card of each line (its numbers, PIN and PUK, and whether it is blocked), under "more.simcards". An
// email update without a valid address is refused; blocking a card marks it lost, unblocking active.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The email address of each customer (by user name); none until one is set. */
@Suppress("UNCHECKED_CAST")
val StandInServer.contactEmails: MutableMap<String, String>
    get() = state.getOrPut("more.contacts") { ConcurrentHashMap<String, String>() } as MutableMap<String, String>

/** The SIM card of a line; a line's card is made the first time it is asked for. */
class SimCardState(val msisdn: String) {
    val iccid = "894400" + msisdn.filter { it.isDigit() }.padStart(13, '0')
    val pin = msisdn.takeLast(4)
    val puk = msisdn.filter { it.isDigit() }.takeLast(8).padStart(8, '1')
    @Volatile var status = "Active"
    /** Set when the line moves to an eSIM (the eSIM area's transfer): the code of the profile to download. */
    @Volatile var eSimActivationCode: String? = null
}

@Suppress("UNCHECKED_CAST")
val StandInServer.simCards: MutableMap<String, SimCardState>
    get() = state.getOrPut("more.simcards") { ConcurrentHashMap<String, SimCardState>() } as MutableMap<String, SimCardState>

/** The user name the call's bearer token names (the sign-in area checks the token itself). */
private fun subjectOf(call: StandInServer.Call): String? = try {
    call.header("Authorization")?.removePrefix("Bearer ")?.split('.')?.getOrNull(1)
        ?.let { String(Base64.getUrlDecoder().decode(it)) }
        ?.let { Json.parseToJsonElement(it).jsonObject["sub"]?.jsonPrimitive?.contentOrNull }
} catch (e: IllegalArgumentException) {
    null
}

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

fun moreArea(server: StandInServer) {
    server.route("GET", "/ocapi/public/customer/contact") { call, _ ->
        val customer = subjectOf(call)?.let { server.customers[it] } ?: return@route Reply(401, """{"error":"unauthorized"}""")
        val email = server.contactEmails[customer.username]
        Reply(200, buildJsonObject {
            putJsonObject("contactdetails") {
                putJsonObject("individual") { put("firstname", customer.firstName); put("lastname", customer.lastName) }
                putJsonObject("contactinfo") {
                    putJsonArray("emails") { email?.let { add(buildJsonObject { put("value", it) }) } }
                }
            }
        }.toString())
    }

    server.route("PUT", "/ocapi/public/customer/contact") { call, _ ->
        val customer = subjectOf(call)?.let { server.customers[it] } ?: return@route Reply(401, """{"error":"unauthorized"}""")
        val email = (Json.parseToJsonElement(call.body).jsonObject["emails"] as? JsonArray)
            ?.firstOrNull()?.jsonObject?.get("value")?.jsonPrimitive?.contentOrNull
        if (email == null || !EMAIL.matches(email)) return@route Reply(400, """{"error":"a valid email address is required"}""")
        server.contactEmails[customer.username] = email
        Reply(200, "{}")
    }

    server.route("GET", "/ocapi/public/api/mobile-service/v2/simdetails") { call, _ ->
        if (subjectOf(call) == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val msisdn = call.query["msisdn"] ?: return@route Reply(400, """{"error":"msisdn missing"}""")
        val card = server.simCards.getOrPut(msisdn) { SimCardState(msisdn) }
        Reply(200, buildJsonArray {
            add(buildJsonObject {
                put("mobile", card.msisdn)
                put("iccid", card.iccid)
                put("sim", card.iccid)
                put("simType", if (card.eSimActivationCode == null) "PHYSICAL_SIM" else "E_SIM")
                put("status", if (card.eSimActivationCode == null) card.status else "Activation in progress")
                card.eSimActivationCode?.let { put("qrCodeValue", it) }
                put("pin", card.pin)
                put("puk", card.puk)
            })
        }.toString())
    }

    server.route("POST", "/ocapi/public/api/mobile-service/v1/subscriptions/([^/]+)/simcard") { call, match ->
        if (subjectOf(call) == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val card = server.simCards.getOrPut(match.groupValues[1]) { SimCardState(match.groupValues[1]) }
        val suspended = Json.parseToJsonElement(call.body).jsonObject["suspended"]?.jsonPrimitive?.booleanOrNull
            ?: return@route Reply(400, """{"error":"suspended missing"}""")
        card.status = if (suspended) "SIM Card Lost" else "Active"
        Reply(200, "{}")
    }
}
