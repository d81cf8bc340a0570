// The older data layer's area of the stand-in server: the identity service's
// document checks (ocapi /api/identity-service/onfido/v1). An applicant is made, the user's scanned
// document reaches the service (onfidoScan, as the document-scanning SDK uploads it), a check is
// run on it and its report read, and the applicant is registered as a customer. Everything sits in
// the server's state under "olderLayer.*"; every answer is computed from that state and what was sent.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A document as the scanning SDK reads it: type as the identity service names it. */
class ScannedDocument(
    val type: String,
    val issuingCountry: String,
    val documentNumber: String,
    val personalNumber: String?,
    val gender: String,
    val dateOfBirth: String,
)

class OnfidoApplicant(val id: String, val token: String, val firstName: String, val lastName: String) {
    @Volatile var document: ScannedDocument? = null
    val checks = mutableListOf<String>()
    @Volatile var registration: JsonObject? = null
}

@Suppress("UNCHECKED_CAST")
val StandInServer.onfidoApplicants: ConcurrentHashMap<String, OnfidoApplicant>
    get() = state.getOrPut("olderLayer.onfidoApplicants") { ConcurrentHashMap<String, OnfidoApplicant>() }
        as ConcurrentHashMap<String, OnfidoApplicant>

/** The user scans [document] for the applicant holding [token]. */
fun StandInServer.onfidoScan(token: String, document: ScannedDocument) {
    onfidoApplicants.values.first { it.token == token }.document = document
}

private const val ONFIDO = "/ocapi/public/api/identity-service/onfido/v1"
private val documentTypes = setOf("national_identity_card", "residence_permit", "passport")

fun olderLayerArea(server: StandInServer) {
    val json = Json { ignoreUnknownKeys = true }
    fun error(status: Int, code: String, message: String) =
        Reply(status, buildJsonObject { put("code", code); put("message", message) }.toString())

    server.route("POST", "$ONFIDO/applicants") { call, _ ->
        val body = json.parseToJsonElement(call.body).jsonObject
        val applicant = OnfidoApplicant(
            UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            body["firstName"]!!.jsonPrimitive.content, body["lastName"]!!.jsonPrimitive.content,
        )
        server.onfidoApplicants[applicant.id] = applicant
        Reply(201, buildJsonObject { put("id", applicant.id); put("token", applicant.token) }.toString())
    }

    server.route("POST", "$ONFIDO/applicants/([^/]+)/checks") { call, match ->
        val applicant = server.onfidoApplicants[match.groupValues[1]]
            ?: return@route error(404, "ERR-ODIS404", "no applicant ${match.groupValues[1]}")
        val checkId = "${applicant.id}-check-${applicant.checks.size + 1}"
        applicant.checks += checkId
        Reply(201, buildJsonObject { put("id", checkId) }.toString())
    }

    // The check is complete once a document was scanned; its result tells whether the service can read it.
    server.route("GET", "$ONFIDO/checks") { call, _ ->
        val applicant = server.onfidoApplicants.values.firstOrNull {
            it.token == call.query["token"] || (call.query["token"] == null && it.id == call.query["applicantId"])
        } ?: return@route error(401, "ERR-ODIS401", "JWT token is expired or not valid")
        val checkId = applicant.checks.lastOrNull() ?: return@route error(404, "ERR-ODIS404", "no check")
        val document = applicant.document
        Reply(200, buildJsonObject {
            put("id", checkId)
            put("applicantId", applicant.id)
            put("status", if (document == null) "in_progress" else "complete")
            put("result", when {
                document == null -> "AWAITING"
                document.type in documentTypes -> "CLEAR"
                else -> "REJECTED"
            })
        }.toString())
    }

    server.route("GET", "$ONFIDO/applicants/([^/]+)/checks/([^/]+)/report") { _, match ->
        val applicant = server.onfidoApplicants[match.groupValues[1]]
        if (applicant == null || match.groupValues[2] !in applicant.checks) {
            return@route error(404, "ERR-ODIS404", "no check ${match.groupValues[2]}")
        }
        val document = applicant.document ?: return@route error(409, "ERR-ODIS409", "no document scanned")
        if (document.type !in documentTypes) {
            return@route error(500, "ERR-OCGE500", "document type ${document.type} not supported")
        }
        Reply(200, buildJsonObject {
            put("firstName", applicant.firstName)
            put("lastName", applicant.lastName)
            put("gender", document.gender)
            put("nationality", document.issuingCountry)
            put("dateOfBirth", document.dateOfBirth)
            put("documentNumbers", buildJsonArray {
                add(buildJsonObject { put("type", "document_number"); put("value", document.documentNumber) })
                document.personalNumber?.let { add(buildJsonObject { put("type", "personal_number"); put("value", it) }) }
            })
            put("documentType", document.type)
            put("issuingCountry", document.issuingCountry)
            put("result", "CLEAR")
        }.toString())
    }

    server.route("POST", "$ONFIDO/applicants/([^/]+)/registration") { call, match ->
        val applicant = server.onfidoApplicants[match.groupValues[1]]
            ?: return@route error(404, "ERR-ODIS404", "no applicant ${match.groupValues[1]}")
        val user = json.parseToJsonElement(call.body).jsonObject
        if (user["checkId"]?.jsonPrimitive?.content !in applicant.checks) {
            return@route error(400, "ERR-ODIS400", "unknown check")
        }
        applicant.registration = user
        Reply(201, buildJsonObject {
            put("id", applicant.id)
            put("status", "REGISTERED")
            put("customerNumber", "C" + applicant.id.filter(Char::isDigit).take(8).padEnd(8, '0'))
            put("lastName", user["lastName"]!!.jsonPrimitive.content)
            put("firstName", user["firstName"]!!.jsonPrimitive.content)
            put("token", applicant.token)
        }.toString())
    }
}
