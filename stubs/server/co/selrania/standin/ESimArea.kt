// The eSIM area of the stand-in server: the eSIM SDK's web service, an outside server. Its additional
// device actions (the SDK's action path, inbound or demodev) answer the ICCID of an activation code from
// the profiles kept in the server's state under "esim.profiles" (activation code to ICCID, filled by the
// tests), transfer a line (msisdn) to a new profile (a new ICCID and activation code, kept with the
// others), and cancel the subscription of an ICCID (its profile is dropped). A call without a bearer token
// is refused with 401; an unknown code or ICCID comes back as call result 1 with the service's error.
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

fun eSimArea(server: StandInServer) {
    server.route("POST", "/sdk/(inbound|demodev)/executeDeviceAdditionalActions/v1") { call, _ ->
        if (call.header("Authorization")?.startsWith("Bearer ") != true) {
            return@route Reply(401, """{"message":"no token"}""")
        }
        val body = Json.parseToJsonElement(call.body).jsonObject
        body["msisdn"]?.jsonPrimitive?.contentOrNull?.let { msisdn ->
            val iccid = "8932" + msisdn.filter(Char::isDigit).padStart(15, '0').takeLast(15)
            val code = "LPA:1\$smdp.standin\$" + msisdn.filter(Char::isDigit) + "-" + (server.eSimProfiles.size + 1)
            server.eSimProfiles[code] = iccid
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
