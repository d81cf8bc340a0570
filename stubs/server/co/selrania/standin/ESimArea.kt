// The eSIM area of the stand-in server: the eSIM SDK's web service, an outside server. Its additional
// device actions (the SDK's action path, inbound or demodev) answer the ICCID of an activation code from
// the profiles kept in the server's state under "esim.profiles" (activation code to ICCID, filled by the
// tests), transfer a line (msisdn) to a new profile (a new ICCID and activation code, kept with the
// others; the line's SIM card, of the more area, is then that eSIM, its activation in progress), and
// cancel the subscription of an ICCID (its profile is dropped). A call without a bearer token is refused
// with 401; an unknown code or ICCID comes back as call result 1 with the service's error.
// Also ocapi's SMS access codes of the eSIM swap: a code generated for a number is kept (the SMS the
// customer reads, "esim.smscodes"; a sixth code for the number is refused, OCAPI-ERR-ODCS120), and its
// validation answers 200 for that code, OCAPI-ERR-ODCS159 for another, OCAPI-ERR-ODCS151 once three
// wrong codes were sent.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Suppress("UNCHECKED_CAST")
val StandInServer.eSimProfiles: MutableMap<String, String>
    get() = state.getOrPut("esim.profiles") { ConcurrentHashMap<String, String>() } as MutableMap<String, String>

/** An SMS access code sent to a number: the code, how many were generated, the wrong codes tried. */
class SmsAccessCode(@Volatile var code: String, @Volatile var generated: Int = 1, @Volatile var wrongTries: Int = 0)

@Suppress("UNCHECKED_CAST")
val StandInServer.smsAccessCodes: MutableMap<String, SmsAccessCode>
    get() = state.getOrPut("esim.smscodes") { ConcurrentHashMap<String, SmsAccessCode>() } as MutableMap<String, SmsAccessCode>

fun eSimArea(server: StandInServer) {
    server.route("POST", "/ocapi/public/api/customer-service/v1/generateSMSAccessCode") { call, _ ->
        if (call.header("Authorization") == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val msisdn = Json.parseToJsonElement(call.body).jsonObject["productIdentifier"]?.jsonPrimitive?.contentOrNull
            ?: return@route Reply(400, """{"error":"productIdentifier missing"}""")
        val code = (100000..999999).random().toString()
        val sent = server.smsAccessCodes[msisdn]
        when {
            sent == null -> server.smsAccessCodes[msisdn] = SmsAccessCode(code)
            sent.generated >= 5 -> return@route Reply(400, """{"code":"OCAPI-ERR-ODCS120","message":"maximum number of codes generated"}""")
            else -> { sent.code = code; sent.generated++; sent.wrongTries = 0 }
        }
        Reply(200, "{}")
    }
    server.route("GET", "/ocapi/public/api/customer-service/v1/sms/validate") { call, _ ->
        if (call.header("Authorization") == null) return@route Reply(401, """{"error":"unauthorized"}""")
        val sent = server.smsAccessCodes[call.query["mobile_number"]]
            ?: return@route Reply(400, """{"code":"OCAPI-ERR-ODCS159","message":"no code sent to this number"}""")
        when {
            sent.wrongTries >= 3 -> Reply(400, """{"code":"OCAPI-ERR-ODCS151","message":"maximum validation attempts exceeded"}""")
            sent.code == call.query["access_code"] -> Reply(200, "{}")
            else -> { sent.wrongTries++; Reply(400, """{"code":"OCAPI-ERR-ODCS159","message":"invalid SMS code"}""") }
        }
    }
    server.route("POST", "/sdk/(inbound|demodev)/executeDeviceAdditionalActions/v1") { call, _ ->
        if (call.header("Authorization")?.startsWith("Bearer ") != true) {
            return@route Reply(401, """{"message":"no token"}""")
        }
        val body = Json.parseToJsonElement(call.body).jsonObject
        body["msisdn"]?.jsonPrimitive?.contentOrNull?.let { msisdn ->
            val iccid = "8932" + msisdn.filter(Char::isDigit).padStart(15, '0').takeLast(15)
            val code = "LPA:1\$smdp.standin\$" + msisdn.filter(Char::isDigit) + "-" + (server.eSimProfiles.size + 1)
            server.eSimProfiles[code] = iccid
            server.simCards.getOrPut(msisdn) { SimCardState(msisdn) }.eSimActivationCode = code
            return@route Reply(200, """{"callResult":"0","iccid":"$iccid","activationCode":"$code"}""")
        }
        body["iccid"]?.jsonPrimitive?.contentOrNull?.let { iccid ->
            val cancelled = server.eSimProfiles.entries.removeIf { it.value == iccid }
            return@route if (cancelled) Reply(200, """{"callResult":"0","activationStatus":"CANCELLED"}""")
            else Reply(200, """{"callResult":"1","errorCode":"ERR-404","errorMessage":"unknown ICCID"}""")
        }
        val code = body["activationCode"]?.jsonPrimitive?.contentOrNull
        val iccid = code?.let { server.eSimProfiles[it] }
            ?: return@route Reply(200, """{"callResult":"1","errorCode":"ERR-404","errorMessage":"unknown activation code"}""")
        Reply(200, """{"callResult":"0","iccid":"$iccid"}""")
    }
}
