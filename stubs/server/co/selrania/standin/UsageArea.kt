// The usage area of the stand-in server (and the legacy mobile API's feel-good messages): a line's usage (what its plan includes and how much of it is
// used, what carried over, both in all, its credit, what went out of bundle), its usage history, its usage limits (out of bundle and
// premium services) and the product configuration of the usage plans these answers name. Everything
// sits in the server's state under "usage.*"; every answer is computed from that state and from what
// was sent, and an update of a limit changes what later answers say.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * What a plan includes of one kind ("data", "voice", "text" or "monetary"), in [unitType] ("GB",
 * "MB", "Minutes", "SMS", "EUR").
 */
class UsageBundle(val kind: String, val name: String, val unitType: String, val startUnits: Double) {
    @Volatile var usedUnits = 0.0
    val remainingUnits: Double get() = (startUnits - usedUnits).coerceAtLeast(0.0)
}

/** One use of the line: [type] is DATA, VOICE, TEXT or PAY_BY_MOBILE. */
class UsageEvent(
    val millis: Long,
    val type: String,
    val usedUnits: Double?,
    val unitType: String?,
    val price: Double,
    val destination: String? = null,
)

/** A usage plan of the catalogue; [voiceRateCost] "0" makes its calls unlimited. */
class UsagePlan(val id: String, val name: String, val voiceRateCost: String = "0.25") {
    /** The out-of-bundle limits (in euro) a customer of the plan may choose from. */
    val outOfBundleLimits = CopyOnWriteArrayList<Int>()
    /** The plan's category in the catalogue ("PrePaid Mobile" or "Post-Paid Mobile"), if it names one. */
    @Volatile var category: String? = null
    val specUrl: String get() = "https://api.prd.telecom.example/omapi/public/usageplans/$id"
}

class UsageLine(val msisdn: String, val plan: UsagePlan, @Volatile var nextBillingMillis: Long) {
    val bundles = CopyOnWriteArrayList<UsageBundle>()
    /** What was left of last period's bundles and carries over into this one. */
    val carryOver = CopyOnWriteArrayList<UsageBundle>()
    val history = CopyOnWriteArrayList<UsageEvent>()
    /** Prepaid credit left, null for a postpaid line. */
    @Volatile var credit: Double? = null
    /** Euros spent beyond the bundles in this billing period. */
    @Volatile var outOfBundleSpent = 0.0
    /** Whether the out-of-bundle limit is on; null when the line can't have one. */
    @Volatile var outOfBundleLimitEnabled: Boolean? = false
    @Volatile var outOfBundleLimit: Int? = null
    /** Whether the premium-service limit is on; null when the line can't have one. */
    @Volatile var premiumServiceLimitEnabled: Boolean? = null
    @Volatile var premiumServiceLimit: Int? = null
}

/**
 * A feel-good message of the legacy mobile API, for customers of [contractType] ("prepay" or
 * "postpay") in [targetGroup] ("cpr-b2c" or "cpr-b2b"), shown from [startMillis] to [endMillis].
 */
class FeelGoodEntry(
    val id: String,
    val title: String,
    val body: String,
    val contractType: String,
    val targetGroup: String,
    val startMillis: Long,
    val endMillis: Long,
)

class UsageState {
    val plans = ConcurrentHashMap<String, UsagePlan>()
    val lines = ConcurrentHashMap<String, UsageLine>()
    val feelGood = CopyOnWriteArrayList<FeelGoodEntry>()
}

val StandInServer.usage: UsageState
    get() = state.getOrPut("usage.state") { UsageState() } as UsageState

private val usageJson = Json { ignoreUnknownKeys = true }

private fun utc(pattern: String, millis: Long): String =
    SimpleDateFormat(pattern, Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

private fun units(value: Double) = String.format(Locale.ROOT, "%.2f", value)

fun usageArea(server: StandInServer) {
    val state = server.usage

    fun lineOf(msisdn: String): UsageLine? = state.lines[msisdn]

    fun notFound(msisdn: String) = Reply(404, """{"error":"unknown mobile line $msisdn"}""")

    // The line's usage: each bundle with what is used and what remains, what carried over from the
    // last period, the credit of a prepaid line and what went out of bundle.
    server.route("GET", "/ocapi/public/v1/mobile/([^/]+)/usage") { call, match ->
        if (call.header("Authorization") == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val line = lineOf(match.groupValues[1]) ?: return@route notFound(match.groupValues[1])
        val body = buildJsonObject {
            fun bundles(key: String, of: List<UsageBundle>) = putJsonObject(key) {
                of.groupBy { it.kind }.forEach { (kind, bundles) ->
                    putJsonArray(kind) {
                        bundles.forEach { bundle ->
                            add(buildJsonObject {
                                put("name", bundle.name)
                                put("unitType", bundle.unitType)
                                put("startUnits", units(bundle.startUnits))
                                put("usedUnits", units(bundle.usedUnits))
                                put("remainingUnits", units(bundle.remainingUnits))
                                put("usedPercentage", if (bundle.startUnits > 0) bundle.usedUnits / bundle.startUnits * 100 else 0.0)
                            })
                        }
                    }
                }
            }
            bundles("included", line.bundles)
            if (line.carryOver.isNotEmpty()) bundles("carryOver", line.carryOver)
            // What the line has in all, kind by kind: its bundles and what carried over together, and the
            // share of each in it.
            putJsonObject("total") {
                (line.bundles + line.carryOver).groupBy { it.kind }.forEach { (kind, of) ->
                    val start = of.sumOf { it.startUnits }
                    val used = of.sumOf { it.usedUnits }
                    fun share(part: List<UsageBundle>) = if (start > 0) part.filter { it.kind == kind }.sumOf { it.startUnits } / start * 100 else 0.0
                    putJsonObject(kind) {
                        put("unitType", of.first().unitType)
                        put("startUnits", units(start))
                        put("usedUnits", units(used))
                        put("remainingUnits", units((start - used).coerceAtLeast(0.0)))
                        put("usedPercentage", if (start > 0) used / start * 100 else 0.0)
                        put("initialIncludedPercentage", share(line.bundles))
                        put("initialCarryOverPercentage", share(line.carryOver))
                    }
                }
            }
            line.credit?.let { putJsonObject("credit") { put("remainingUnits", units(it)); put("unitType", "EUR") } }
            if (line.outOfBundleSpent > 0) putJsonObject("outOfBundle") { put("usedUnits", units(line.outOfBundleSpent)); put("unitType", "EUR") }
            put("lastUpdated", utc("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", System.currentTimeMillis()))
            put("nextBillingDate", utc("yyyy-MM-dd'T'HH:mm:ssXXX", line.nextBillingMillis))
            put("productCode", line.plan.id)
            put("specurl", line.plan.specUrl)
        }
        Reply(200, body.toString())
    }

    // The line's usage history, newest first.
    server.route("GET", "/ocapi/public/api/mobile-service/v2/mobilesubscriptions/([^/]+)/mobileusagehistories") { call, match ->
        if (call.header("Authorization") == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val line = lineOf(match.groupValues[1]) ?: return@route notFound(match.groupValues[1])
        val body = buildJsonObject {
            putJsonArray("mobileusagehistories") {
                add(buildJsonObject {
                    put("mobile", line.msisdn)
                    putJsonArray("histories") {
                        line.history.sortedByDescending { it.millis }.forEach { event ->
                            add(buildJsonObject {
                                put("datetime", utc("yyyy-MM-dd'T'HH:mm:ssXXX", event.millis))
                                put("type", event.type)
                                event.usedUnits?.let { put("usedunits", it) }
                                event.unitType?.let { put("unittype", it) }
                                put("price", event.price)
                                put("priceunit", "EUR")
                                event.destination?.let { put("destination", it) }
                            })
                        }
                    }
                })
            }
        }
        Reply(200, body.toString())
    }

    fun limitsOf(line: UsageLine) = buildJsonObject {
        putJsonObject("mobile") {
            line.outOfBundleLimitEnabled?.let { enabled ->
                putJsonObject("outOfBundle") {
                    put("id", "oob-${line.msisdn}")
                    put("policyName", "OutOfBundle")
                    put("preferenceGroup", "OUT_OF_BUNDLE")
                    put("currentUsage", units(line.outOfBundleSpent))
                    putJsonObject("limit") {
                        put("enabled", enabled)
                        line.outOfBundleLimit?.let { put("value", "$it.0"); put("expenditureLimit", "$it.0") }
                        put("unitType", "Euro")
                        put("originalUnitType", "Euro")
                    }
                }
            }
            line.premiumServiceLimitEnabled?.let { enabled ->
                putJsonObject("premiumService") {
                    put("id", "prem-${line.msisdn}")
                    put("preferenceGroup", "PREMIUM_SERVICE")
                    putJsonObject("limit") {
                        put("enabled", enabled)
                        line.premiumServiceLimit?.let { put("value", "$it.0"); put("expenditureLimit", "$it.0") }
                        put("unitType", "Euro")
                        put("originalUnitType", "Euro")
                    }
                }
            }
        }
    }

    // The line's usage limits as they stand.
    server.route("GET", "/ocapi/public/products/mobile/([^/]+)/usageLimit") { call, match ->
        if (call.header("Authorization") == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val line = lineOf(match.groupValues[1]) ?: return@route notFound(match.groupValues[1])
        Reply(200, limitsOf(line).toString())
    }

    // An update of the limits: the out-of-bundle limit is switched and set as sent; a value outside
    // the plan's choices is refused. With type premiumService, the premium-service limit is (0 to 300 euro).
    server.route("POST", "/ocapi/public/api/product-service/v1/products/mobile/([^/]+)/usagelimits") { call, match ->
        if (call.header("Authorization") == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val line = lineOf(match.groupValues[1]) ?: return@route notFound(match.groupValues[1])
        if (call.query["type"] == "premiumService") {
            if (line.premiumServiceLimitEnabled == null) return@route Reply(403, """{"error":"no premium-service limit on this line"}""")
            val premium = usageJson.parseToJsonElement(call.body).jsonObject["mobile"]?.jsonObject
                ?.get("premiumService")?.jsonObject?.get("limit")?.jsonObject
                ?: return@route Reply(400, """{"error":"no premium-service limit sent"}""")
            val on = premium["enabled"]?.jsonPrimitive?.booleanOrNull ?: return@route Reply(400, """{"error":"enabled missing"}""")
            val amount = premium["value"]?.jsonPrimitive?.content?.toDoubleOrNull()?.toInt()
            if (on && (amount == null || amount !in 0..300)) return@route Reply(400, """{"error":"limit $amount is out of range"}""")
            line.premiumServiceLimitEnabled = on
            if (amount != null) line.premiumServiceLimit = amount
            return@route Reply(200, limitsOf(line).toString())
        }
        if (line.outOfBundleLimitEnabled == null) return@route Reply(403, """{"error":"no out-of-bundle limit on this line"}""")
        val limit = usageJson.parseToJsonElement(call.body).jsonObject["mobile"]?.jsonObject
            ?.get("outOfBundle")?.jsonObject?.get("limit")?.jsonObject
            ?: return@route Reply(400, """{"error":"no out-of-bundle limit sent"}""")
        val enabled = limit["enabled"]?.jsonPrimitive?.booleanOrNull ?: return@route Reply(400, """{"error":"enabled missing"}""")
        val value = limit["value"]?.jsonPrimitive?.content?.toDoubleOrNull()?.toInt()
        if (enabled && (value == null || value !in line.plan.outOfBundleLimits)) {
            return@route Reply(400, """{"error":"limit $value is not offered"}""")
        }
        line.outOfBundleLimitEnabled = enabled
        if (value != null) line.outOfBundleLimit = value
        Reply(200, limitsOf(line).toString())
    }

    // The legacy mobile API's feel-good messages for the contract type and target group asked for.
    server.route("GET", "/rest/mobile/v2/appMessage") { call, _ ->
        val now = System.currentTimeMillis()
        val body = buildJsonObject {
            putJsonArray("messages") {
                state.feelGood.filter {
                    it.contractType == call.query["contractType"] && it.targetGroup == call.query["targetGroup"] && now < it.endMillis
                }.forEach { entry ->
                    add(buildJsonObject {
                        put("id", entry.id)
                        put("start", utc("dd/MM/yyyy HH:mm:ss", entry.startMillis))
                        put("end", utc("dd/MM/yyyy HH:mm:ss", entry.endMillis))
                        put("type", "FEELGOOD")
                        put("lastUpdated", utc("dd/MM/yyyy HH:mm:ss", entry.startMillis))
                        putJsonObject("data") { put("title", entry.title); put("body", entry.body) }
                    })
                }
            }
        }
        Reply(200, body.toString())
    }

    // The product configuration of a usage plan: its name, its rates (the data rate from the catalogue) and the limits it offers.
    server.route("GET", "/omapi/public/usageplans/([^/]+)") { _, match ->
        val plan = state.plans[match.groupValues[1]] ?: return@route Reply(404, """{"error":"unknown plan"}""")
        val body = buildJsonObject {
            put("productid", plan.id)
            put("labelkey", plan.name)
            plan.category?.let { putJsonArray("category") { add(JsonPrimitive(it)) } }
            putJsonArray("localizedcontent") {
                add(buildJsonObject { put("locale", "en"); put("name", plan.name) })
            }
            putJsonArray("rates") {
                add(buildJsonObject { put("type", "voice"); put("cost", plan.voiceRateCost); put("currency", "EUR"); put("unit", "min") })
                // The data rate as the catalogue holds it: on the plan of the subscription of a line on this usage plan.
                val catalogue = state.lines.values.firstOrNull { it.plan.id == plan.id }?.let { server.repositories.subscriptions[it.msisdn]?.plan }
                catalogue?.dataRateCost?.let { cost ->
                    add(buildJsonObject { put("type", "data"); put("cost", cost); put("currency", "EUR"); put("unit", "MB") })
                }
            }
            putJsonObject("usageLimits") {
                putJsonObject("outOfBundle") {
                    put("preferenceGroup", "OUT_OF_BUNDLE")
                    putJsonArray("limits") {
                        add(buildJsonObject {
                            put("communicationPreferenceType", "LIMIT")
                            put("communicationPreferenceTypeValue", "Euro")
                            put("isEditable", true)
                            put("values", buildJsonArray { plan.outOfBundleLimits.sorted().forEach { add(JsonPrimitive("$it Euro")) } })
                        })
                    }
                }
                putJsonObject("premiumService") {
                    put("preferenceGroup", "PREMIUM_SERVICE")
                    put("limits", buildJsonArray { })
                }
            }
        }
        // omapi answers with the product under "product".
        Reply(200, buildJsonObject { put("product", body) }.toString())
    }
}
