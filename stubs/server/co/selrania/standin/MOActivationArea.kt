// The onboarding's SIM activation checks in the stand-in server: ocapi's validation
// of a SIM card for an ordered number (the number must be of an order, the order number that order's,
// the card one of the operator's, or the order's card by its last four digits beside the order number, not yet active), a
// sales order's validation of a SIM card number or of a number to keep, and whether a number may be
// ported in (not when it is already the operator's). It works on the orders of the onboarding's area
// (server.mobileOnboarding); start vouchers are in its state too (server.mobileOnboarding.vouchers).
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

private val json = Json { ignoreUnknownKeys = true }

private fun JsonObject.text(name: String) = (this[name] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

/** A SIM card of the operator that no order has activated yet. */
internal fun MobileOnboardingState.isFreeSim(iccid: String?) =
    iccid != null && iccid.startsWith("893203") && orders.values.none { it.activatedSim == iccid }

/** A number is already the operator's when an order has it as a new number. */
internal fun MobileOnboardingState.isOperatorsNumber(msisdn: String) =
    orders.values.any { !it.portIn && it.msisdn == msisdn }

private fun failure(status: Int, code: String) = Reply(status, buildJsonObject { put("code", code) }.toString())

fun moActivationArea(server: StandInServer) {
    val state = server.mobileOnboarding

    server.route("POST", "/ocapi/public/api/mobile-service/v2/subscriptions/([^/]+)/simcard/validation") { call, match ->
        val request = json.parseToJsonElement(call.body).jsonObject
        val order = state.orders.values.firstOrNull { it.msisdn == match.groupValues[1] }
            ?: return@route failure(422, "OCAPI-VAL-666")
        val orderNumber = request.text("orderNumber")
        val iccid = request.text("iccid").orEmpty()
        when {
            orderNumber != null && orderNumber != order.id -> failure(422, "OCAPI-VAL-667")
            order.activatedSim != null -> failure(422, "OCAPI-VAL-426")
            // the last four digits of the card stand for it only beside the order number
            if (iccid.length == 4) orderNumber == null || order.sim?.endsWith(iccid) != true else !iccid.startsWith("893203") -> failure(422, "OCAPI-VAL-422")
            else -> Reply(200, buildJsonObject {
                put("orderType", if (order.portIn) "Port-In" else "Another")
                put("lineType", order.plan.category)
            }.toString())
        }
    }

    server.route("POST", "/ocapi/public/v2/salesorders/([^/]+)/validate") { call, match ->
        if (!state.orders.containsKey(match.groupValues[1])) return@route failure(404, "OCAPI-ERR-ODSO131")
        val chars = json.parseToJsonElement(call.body).jsonObject["chars"]?.jsonObject ?: JsonObject(emptyMap())
        val sim = chars.text("simCardNumber")
        val number = chars.text("portInNumber")
        when {
            sim != null && !state.isFreeSim(sim) -> failure(400, "OCAPI-ERR-ODSO109")
            number != null && state.isOperatorsNumber(number) -> failure(400, "OCAPI-ERR-ODSO132")
            else -> Reply(200, "{}")
        }
    }

    server.route("GET", "/ocapi/public/v2/portin/([^/]+)/validation") { _, match ->
        Reply(200, buildJsonObject { put("eligible", !state.isOperatorsNumber(match.groupValues[1])) }.toString())
    }
}
