// The more area of the stand-in server: a customer's contact details (the email address the app shows
// and changes, and the address on file), kept in the server's state under "more.contacts" (and
// "more.contactaddresses") per signed-in customer, and the SIM card of each line (its numbers, PIN
// and PUK, and whether it is blocked), under "more.simcards". An email update without a valid
// address is refused; blocking a card marks it lost, unblocking active.
// Pay by mobile (under "more.paybymobile"): the purchases and subscriptions each line made with
// outside companies, and those companies' support details; cancelling a subscription stops it.
// Voicemail (under "more.voicemail"): each line's messages (their audio, kept until their delete date,
// which saving pushes back 30 days; the ones mailed on, with the address) and its settings, and the
// PIN codes sent. Usage alerts (under "more.usagealerts"): each line's alert settings, made the first
// time they are asked for from the line's plan (two out-of-bundle amounts, the line itself as first
// SMS channel), and kept as they are sent back; channels with a malformed address are refused (a number
// may hold the spaces and separators it is typed with).
// Privacy consent (under "more.privacy"): the privacy profile each customer chose, general until set.
// Barring (under "more.barring"): each line's barring settings, made the first time they are asked
// for (bar all services, the premium numbers in two exclusive settings, pay by mobile), and kept as
// sent back; a setting the fraud manager set can't be changed.
// 5G (under "more.fiveg"): the 5G option each line is offered; a line is enabled once that option is
// on its subscription (an options order of the repositories' area), eligible until then.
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

/** The address of each customer on file (by user name), an address of the register; none until one is set. */
@Suppress("UNCHECKED_CAST")
val StandInServer.contactAddresses: MutableMap<String, RegisteredAddress>
    get() = state.getOrPut("more.contactaddresses") { ConcurrentHashMap<String, RegisteredAddress>() } as MutableMap<String, RegisteredAddress>

/** The SIM card of a line; a line's card is made the first time it is asked for. */
class SimCardState(val msisdn: String, val iccid: String = "894400" + msisdn.filter { it.isDigit() }.padStart(13, '0')) {
    val pin = msisdn.takeLast(4)
    val puk = msisdn.filter { it.isDigit() }.takeLast(8).padStart(8, '1')
    @Volatile var status = "Active"
    /** Set when the line moves to an eSIM (the eSIM area's transfer): the code of the profile to download. */
    @Volatile var eSimActivationCode: String? = null
}

@Suppress("UNCHECKED_CAST")
val StandInServer.simCards: MutableMap<String, SimCardState>
    get() = state.getOrPut("more.simcards") { ConcurrentHashMap<String, SimCardState>() } as MutableMap<String, SimCardState>

/** A subscription a line took with an outside company, paid by mobile. */
class PbmSubscription(
    val companyId: Long, val serviceId: String, val sku: String, val price: String,
    val startDate: String, val endDate: String, @Volatile var status: String = "ACTIVE",
)

/** A purchase a line made with an outside company, paid by mobile. */
class PbmTransaction(val companyId: Long, val service: String, val description: String, val price: String, val purchaseDate: String)

/** What pay by mobile keeps: each line's subscriptions and purchases, and each company's name and email. */
class PayByMobileState {
    val subscriptions = ConcurrentHashMap<String, MutableList<PbmSubscription>>()
    val transactions = ConcurrentHashMap<String, MutableList<PbmTransaction>>()
    val companies = ConcurrentHashMap<Long, Pair<String, String>>()
}

val StandInServer.payByMobile: PayByMobileState
    get() = state.getOrPut("more.paybymobile") { PayByMobileState() } as PayByMobileState

/** A voicemail message left on a line; dates are local date-times ("yyyy-MM-ddTHH:mm:ss"). */
class VoicemailState(val id: String, val sender: String, val sendDate: String, @Volatile var deleteDate: String, val audio: ByteArray) {
    @Volatile var saved = false
}

/** What voicemail keeps per line: the messages, the settings (as sent), the messages mailed and the PINs sent. */
class VoicemailBox {
    val messages = java.util.concurrent.CopyOnWriteArrayList<VoicemailState>()
    @Volatile var settings = """{"language":"DUTCH","notificationMode":"SMS","emailNotification":false,"missedCallNotification":false}"""
    val mailed = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()
    @Volatile var pinsSent = 0
}

val StandInServer.voicemail: MutableMap<String, VoicemailBox>
    get() = state.getOrPut("more.voicemail") { ConcurrentHashMap<String, VoicemailBox>() } as MutableMap<String, VoicemailBox>

/** Each line's usage alert settings (the notification settings as last stored). */
val StandInServer.usageAlerts: MutableMap<String, kotlinx.serialization.json.JsonObject>
    get() = state.getOrPut("more.usagealerts") { ConcurrentHashMap<String, kotlinx.serialization.json.JsonObject>() }
        as MutableMap<String, kotlinx.serialization.json.JsonObject>

/** The privacy profiles offered (id to name), and the one each customer (by user name) chose. */
val PRIVACY_PROFILES = mapOf("1" to "General profile", "2" to "Oriented profile")

val StandInServer.privacyChoices: MutableMap<String, String>
    get() = state.getOrPut("more.privacy") { ConcurrentHashMap<String, String>() } as MutableMap<String, String>

/** A barring setting of a line: its name is the service's own text, which the app reads. */
class BarringState(val id: String, val group: String, val name: String, val order: Long, val exclusive: List<String> = emptyList()) {
    @Volatile var barred = false
    @Volatile var byFraudManager = false
}

val StandInServer.barring: MutableMap<String, List<BarringState>>
    get() = state.getOrPut("more.barring") { ConcurrentHashMap<String, List<BarringState>>() } as MutableMap<String, List<BarringState>>

/** The 5G option (its catalogue id, e.g. VASP0001) each line (national form) is offered. */
@Suppress("UNCHECKED_CAST")
val StandInServer.fiveGOffers: MutableMap<String, String>
    get() = state.getOrPut("more.fiveg") { ConcurrentHashMap<String, String>() } as MutableMap<String, String>

/** The line a path names in its international form (324...), as the app's national 04... */
private fun nationalOf(msisdn: String) = if (msisdn.startsWith("324")) "0" + msisdn.drop(2) else msisdn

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
                putJsonArray("addresses") {
                    server.contactAddresses[customer.username]?.let { address ->
                        add(buildJsonObject {
                            put("addressid", address.id); put("postalcode", address.postalCode); put("municipality", address.municipality)
                            put("street", address.street); put("housenr", address.houseNumber); address.boxNumber?.let { put("boxnr", it) }
                        })
                    }
                }
                putJsonObject("contactinfo") {
                    putJsonArray("emails") { email?.let { add(buildJsonObject { put("value", it) }) } }
                }
                val chosen = server.privacyChoices[customer.username] ?: "1"
                putJsonArray("privacyProfile") {
                    PRIVACY_PROFILES.forEach { (id, name) ->
                        add(buildJsonObject { put("privacySettingId", id); put("name", name); put("isEnabled", id == chosen) })
                    }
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

    // The SIM card of the line asked for, or without one the cards of all the customer's lines.
    server.route("GET", "/ocapi/public/api/mobile-service/v2/simdetails") { call, _ ->
        val customer = subjectOf(call)?.let { server.customers[it] } ?: return@route Reply(401, """{"error":"unauthorized"}""")
        val msisdns = call.query["msisdn"]?.let { listOf(it) } ?: customer.lines.map { nationalOf(it.msisdn) }
        Reply(200, buildJsonArray {
            msisdns.map { msisdn -> server.simCards.getOrPut(msisdn) { SimCardState(msisdn) } }.forEach { card ->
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
            }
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

    val pbm = "/ocapi/public/api/mobile-service/v1/mobilesubscriptions/([^/]+)/paybymobile"
    server.route("GET", "$pbm/subscriptions") { call, match ->
        if (subjectOf(call) == null) return@route Reply(401, """{"error":"unauthorized"}""")
        Reply(200, buildJsonArray {
            server.payByMobile.subscriptions[nationalOf(match.groupValues[1])].orEmpty().forEach {
                add(buildJsonObject {
                    put("companyId", it.companyId); put("serviceId", it.serviceId); put("sku", it.sku)
                    put("price", it.price); put("unit", "EUR"); put("recurring", true)
                    put("startDate", it.startDate); put("endDate", it.endDate); put("status", it.status)
                })
            }
        }.toString())
    }

    server.route("GET", "$pbm/transactions") { call, match ->
        if (subjectOf(call) == null) return@route Reply(401, """{"error":"unauthorized"}""")
        Reply(200, buildJsonArray {
            server.payByMobile.transactions[nationalOf(match.groupValues[1])].orEmpty().forEach {
                add(buildJsonObject {
                    put("companyId", it.companyId); put("service", it.service); put("description", it.description)
                    put("price", it.price); put("unit", "EUR"); put("purchaseDate", it.purchaseDate)
                })
            }
        }.toString())
    }

    server.route("GET", "/ocapi/public/api/mobile-service/v1/paybymobile/companies/([^/]+)") { call, match ->
        if (subjectOf(call) == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val (name, email) = match.groupValues[1].toLongOrNull()?.let { server.payByMobile.companies[it] }
            ?: return@route Reply(404, """{"error":"no such company"}""")
        Reply(200, buildJsonObject { put("companyName", name); put("email", email) }.toString())
    }

    server.route("DELETE", "$pbm/subscriptions/([^/]+)") { call, match ->
        if (subjectOf(call) == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val subscription = server.payByMobile.subscriptions[nationalOf(match.groupValues[1])].orEmpty().firstOrNull {
            it.serviceId == match.groupValues[2] && it.companyId.toString() == call.query["companyId"] && it.sku == call.query["sku"]
        } ?: return@route Reply(404, """{"error":"no such subscription"}""")
        if (subscription.status != "ACTIVE") return@route Reply(409, """{"error":"the subscription is not active"}""")
        subscription.status = "CANCELLED"
        Reply(204)
    }

    val vm = "/ocapi/public/api/mobile-service/v2/mobilesubscriptions/([^/]+)/voicemail"
    fun box(call: StandInServer.Call, match: MatchResult) =
        if (subjectOf(call) == null) null else server.voicemail.getOrPut(match.groupValues[1]) { VoicemailBox() }
    val unauthorized = Reply(401, """{"error":"unauthorized"}""")
    val noMessage = Reply(404, """{"error":"no such message"}""")

    server.route("GET", "$vm/messages") { call, match ->
        val box = box(call, match) ?: return@route unauthorized
        Reply(200, buildJsonArray {
            box.messages.forEach {
                add(buildJsonObject {
                    put("id", it.id); put("senderPhoneNumber", it.sender); put("type", "VOICE")
                    put("sendDate", it.sendDate); put("deleteDate", it.deleteDate); put("saved", it.saved)
                    put("duration", it.audio.size / 2000L)
                })
            }
        }.toString())
    }

    server.route("GET", "$vm/messages/([^/]+)") { call, match ->
        val box = box(call, match) ?: return@route unauthorized
        val message = box.messages.firstOrNull { it.id == match.groupValues[2] } ?: return@route noMessage
        Reply(200, String(message.audio, Charsets.ISO_8859_1), "audio/mpeg")
    }

    server.route("PUT", "$vm/messages/([^/]+)") { call, match ->
        val box = box(call, match) ?: return@route unauthorized
        val message = box.messages.firstOrNull { it.id == match.groupValues[2] } ?: return@route noMessage
        message.deleteDate = java.time.LocalDateTime.parse(message.deleteDate).plusDays(30)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        message.saved = true
        Reply(200, "{}")
    }

    server.route("POST", "$vm/messages/([^/]+)") { call, match ->
        val box = box(call, match) ?: return@route unauthorized
        val message = box.messages.firstOrNull { it.id == match.groupValues[2] } ?: return@route noMessage
        val email = Json.parseToJsonElement(call.body).jsonObject["email"]?.jsonPrimitive?.contentOrNull
        if (email == null || !EMAIL.matches(email)) return@route Reply(400, """{"error":"a valid email address is required"}""")
        box.mailed += message.id to email
        Reply(200, "{}")
    }

    server.route("DELETE", "$vm/messages/([^/]+)") { call, match ->
        val box = box(call, match) ?: return@route unauthorized
        if (!box.messages.removeIf { it.id == match.groupValues[2] }) return@route noMessage
        Reply(200, "{}")
    }

    server.route("GET", "$vm/settings") { call, match ->
        Reply(200, (box(call, match) ?: return@route unauthorized).settings)
    }

    server.route("POST", "$vm/settings") { call, match ->
        val box = box(call, match) ?: return@route unauthorized
        val sent = Json.parseToJsonElement(call.body).jsonObject
        val email = sent["email"]?.jsonPrimitive?.contentOrNull
        if (sent["emailNotification"]?.jsonPrimitive?.booleanOrNull == true && (email == null || !EMAIL.matches(email))) {
            return@route Reply(400, """{"error":"email notification needs a valid email address"}""")
        }
        box.settings = sent.toString()
        Reply(200, box.settings)
    }

    server.route("POST", "$vm/sendpin") { call, match ->
        (box(call, match) ?: return@route unauthorized).pinsSent++
        Reply(200, "{}")
    }

    val alerts = "/ocapi/public/api/product-service/v3/products/([^/]+)/notification-settings"
    server.route("GET", alerts) { call, match ->
        if (subjectOf(call) == null) return@route unauthorized
        val msisdn = match.groupValues[1]
        val plan = server.repositories.subscriptions[msisdn]?.plan ?: return@route Reply(404, """{"error":"no such line"}""")
        Reply(200, server.usageAlerts.getOrPut(msisdn) {
            buildJsonObject {
                put("identifier", msisdn)
                put("specurl", plan.specUrl)
                putJsonObject("outOfBundle") {
                    putJsonArray("settings") {
                        listOf(5 to true, 20 to false).forEach { (amount, on) ->
                            add(buildJsonObject { put("settingid", "OOB$amount"); put("value", "$amount"); put("unit", "EUR"); put("enabled", on) })
                        }
                    }
                }
                putJsonObject("recipient") { putJsonObject("primarymobile") { put("value", msisdn) } }
            }
        }.toString())
    }

    server.route("PUT", alerts) { call, match ->
        if (subjectOf(call) == null) return@route unauthorized
        val sent = Json.parseToJsonElement(call.body).jsonObject
        val recipient = sent["recipient"] as? kotlinx.serialization.json.JsonObject ?: kotlinx.serialization.json.JsonObject(emptyMap())
        fun value(key: String) = (recipient[key] as? kotlinx.serialization.json.JsonObject)?.get("value")?.jsonPrimitive?.contentOrNull
        if (value("primarymobile") == null) return@route Reply(400, """{"error":"the first SMS channel is required"}""")
        if (listOf("primaryemail", "secondaryemail").mapNotNull { value(it) }.any { !EMAIL.matches(it) } ||
            listOf("primarymobile", "secondarymobile").mapNotNull { value(it) }.any { !Regex("\\+?[0-9]{9,12}").matches(it.filterNot { c -> c in " -./()" }) }
        ) return@route Reply(400, """{"error":"malformed channel"}""")
        server.usageAlerts[match.groupValues[1]] = sent
        Reply(200, sent.toString())
    }

    server.route("POST", "/ocapi/public/api/customer-service/v1/privacysetting") { call, _ ->
        val customer = subjectOf(call)?.let { server.customers[it] } ?: return@route unauthorized
        val sent = Json.parseToJsonElement(call.body).jsonObject
        val id = sent["privacySettingId"]?.jsonPrimitive?.contentOrNull
        if (id == null || PRIVACY_PROFILES[id] != sent["name"]?.jsonPrimitive?.contentOrNull) {
            return@route Reply(400, """{"error":"no such privacy profile"}""")
        }
        server.privacyChoices[customer.username] = id
        Reply(200, "{}")
    }

    val barringPath = "/ocapi/public/api/product-service/v1/products/([^/]+)/barring-settings"
    fun barringOf(msisdn: String) = server.barring.getOrPut(msisdn) {
        listOf(
            BarringState("ALL", "General", "Bar all incoming and outgoing calls, texting and mobile data", 1),
            BarringState("PREM_ALL", "Premium Voice", "Bar all premium rate numbers (0900, 0901,0902, 0903, 0904, 0905, 0906, 0907, 0909)", 1, listOf("PREM_GAMES")),
            BarringState("PREM_GAMES", "Premium Voice", "Bar premium rate services for games, competitions, logos, ringtones, etc. (0905)", 2, listOf("PREM_ALL")),
            BarringState("PBM", "PayByMobile", "Bar PayByMobile", 1),
        )
    }
    fun barringJson(settings: List<BarringState>) = buildJsonObject {
        putJsonArray("barringSettings") {
            settings.forEach {
                add(buildJsonObject {
                    put("id", it.id); put("barringGroup", it.group); put("name", it.name); put("barringOrder", it.order)
                    put("isbarred", it.barred); put("fraudManagerSet", it.byFraudManager)
                    putJsonArray("mutualExclusionBarringIdSet") { it.exclusive.forEach { id -> add(kotlinx.serialization.json.JsonPrimitive(id)) } }
                })
            }
        }
    }.toString()

    server.route("GET", barringPath) { call, match ->
        if (subjectOf(call) == null) return@route unauthorized
        Reply(200, barringJson(barringOf(match.groupValues[1])))
    }

    server.route("PUT", barringPath) { call, match ->
        if (subjectOf(call) == null) return@route unauthorized
        val settings = barringOf(match.groupValues[1])
        val sent = (Json.parseToJsonElement(call.body).jsonObject["barringSettings"] as? JsonArray).orEmpty().map { it.jsonObject }
        val changes = sent.map { vo ->
            val setting = settings.firstOrNull { it.id == vo["id"]?.jsonPrimitive?.contentOrNull }
                ?: return@route Reply(400, """{"error":"no such barring setting"}""")
            setting to (vo["isbarred"]?.jsonPrimitive?.booleanOrNull ?: setting.barred)
        }
        if (changes.any { (setting, barred) -> setting.byFraudManager && barred != setting.barred }) {
            return@route Reply(409, """{"error":"set by the fraud manager"}""")
        }
        changes.forEach { (setting, barred) -> setting.barred = barred }
        Reply(200, barringJson(settings))
    }

    server.route("GET", "/ocapi/public/api/product-service/v1/products/([^/]+)/5G-eligibility") { call, match ->
        if (subjectOf(call) == null) return@route unauthorized
        val msisdn = nationalOf(match.groupValues[1])
        val offer = server.fiveGOffers[msisdn]
        val enabled = offer != null && server.repositories.subscriptions[msisdn]?.options.orEmpty()
            .any { it.spec.id == offer && it.status == "ACTIVE" }
        Reply(200, buildJsonObject {
            put("status", if (offer == null) "NOT_ELIGIBLE" else if (enabled) "ENABLED" else "ELIGIBLE")
            offer?.let { put("option", it) }
        }.toString())
    }
}
