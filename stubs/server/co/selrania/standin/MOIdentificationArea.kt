// The outside services of the onboarding's identification, in the stand-in server:
// the catalogue's legal forms of a company, the address look-up (the municipalities and streets of
// the address register, and ocapi's contact address search: a house's addresses, one per box), the
// customer check (ocapi's customer/navscore: how well a name, birthday and address, or a company,
// match what the register knows) and itsme (the app's backend starts the itsme sign-in with a
// redirect to itsme's authorization page; there the user confirms who they are, or refuses, and
// itsme sends the browser back to the app with a one-time code; the backend then hands that
// person's data for the code). The register, itsme's users and the codes handed out are kept in the
// server's state under "moIdentification.state".
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** An address of the register: a house, or one box of it. */
class RegisteredAddress(
    val id: String,
    val postalCode: String,
    val municipality: String,
    val street: String,
    val houseNumber: String,
    val boxNumber: String? = null,
)

/** Someone the register knows living at [addressId], born on [birthday] (dd/MM/yyyy). */
class Resident(val firstName: String, val lastName: String, val birthday: String, val addressId: String)

/** A company of the register by its enterprise number (digits only). */
class Company(val enterpriseNumber: String, val name: String, val addressId: String)

/** A user of itsme: what itsme tells about them once they confirm. */
class ItsmeUser(
    val rrn: String,
    val cardIdNumber: String,
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val gender: String,
    val phoneNumber: String,
    val email: String?,
    val address: RegisteredAddress,
)

class MOIdentificationState {
    val addresses = CopyOnWriteArrayList<RegisteredAddress>()
    val residents = CopyOnWriteArrayList<Resident>()
    val companies = CopyOnWriteArrayList<Company>()
    /** The catalogue's legal forms of a company: (id, name). */
    val legalForms = CopyOnWriteArrayList<Pair<String, String>>()
    val itsmeUsers = ConcurrentHashMap<String, ItsmeUser>()
    /** A started itsme sign-in by its state: where itsme sends the browser back. */
    val itsmeSignIns = ConcurrentHashMap<String, String>()
    /** The one-time codes itsme handed out: the sign-in's state and the user. */
    val itsmeCodes = ConcurrentHashMap<String, Pair<String, ItsmeUser>>()
    /** What each customer check that passed confirmed, by the encrypted data it answered. */
    val checked = ConcurrentHashMap<String, JsonObject>()
}

val StandInServer.moIdentification: MOIdentificationState
    get() = state.getOrPut("moIdentification.state") { MOIdentificationState() } as MOIdentificationState

private val json = Json { ignoreUnknownKeys = true }

private fun JsonObject.text(name: String) = (this[name] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

private fun strings(values: List<String>) = JsonArray(values.map(::JsonPrimitive)).toString()

private const val ITSME_AUTHORIZE = "/itsme-idp/authorize"

fun moIdentificationArea(server: StandInServer) {
    val state = server.moIdentification

    server.route("GET", "/carrier/data/municipalities.html") { _, _ ->
        Reply(200, JsonArray(state.addresses.map { it.postalCode to it.municipality }.distinct().map { (code, name) ->
            buildJsonObject { put("postalCode", code); put("location", name) }
        }).toString())
    }

    server.route("GET", "/carrier/data/streets.html") { call, _ ->
        Reply(200, strings(state.addresses.filter { it.postalCode == call.query["postalCode"] }.map { it.street }.distinct().sorted()))
    }

    // A street of a municipality, with the addresses of the house asked for (every box of it).
    server.route("GET", "/ocapi/public/api/contact-service/v1/contact/addresses") { call, _ ->
        val inMunicipality = state.addresses.filter {
            it.postalCode == call.query["postalCode"] &&
                call.query["municipality"].let { name -> name.isNullOrBlank() || it.municipality.equals(name, true) }
        }
        if (inMunicipality.isEmpty()) return@route Reply(404, """{"code":"OCAPI-ERR-ODCT100","message":"no municipality found"}""")
        val onStreet = inMunicipality.filter { it.street.equals(call.query["street"], true) }
        if (onStreet.isEmpty()) return@route Reply(404, """{"code":"OCAPI-ERR-ODCT101","message":"no street found"}""")
        val house = onStreet.filter { it.houseNumber.equals(call.query["houseNumber"], true) }
        val street = onStreet.first()
        Reply(200, buildJsonObject {
            put("type", "Geographical Address")
            put("country", "Belgium")
            put("countryCode", "BE")
            put("municipality", street.municipality)
            put("postalCode", street.postalCode)
            put("street", street.street)
            put("streetId", "${street.postalCode}-${street.street}")
            house.firstOrNull()?.let { put("houseNumber", it.houseNumber) }
            put("address", JsonArray(house.map {
                buildJsonObject {
                    put("id", it.id)
                    it.boxNumber?.let { box -> put("boxNumber", box) }
                }
            }))
        }.toString())
    }

    // The catalogue's common data: the legal forms a business customer's company may have.
    server.route("GET", "/ocapi/public/api/catalog-service/v1/common/data") { call, _ ->
        if (call.query["property"] != "legalForm") return@route Reply(404, """{"code":"OCAPI-ERR-404","message":"unknown property"}""")
        Reply(200, JsonArray(listOf(buildJsonObject {
            put("values", JsonArray(state.legalForms.map { (id, name) -> buildJsonObject { put("id", id); put("name", name) } }))
        })).toString())
    }

    // The score of a person: 92 when the register knows that name at that address with that birthday,
    // 45 when the birthday differs (maybe the same person), 5 otherwise; of a company: 92 for its
    // enterprise number and name, 45 for the number under another name, 5 for an unknown number.
    server.route("POST", "/ocapi/public/customer/navscore") { call, _ ->
        val request = json.parseToJsonElement(call.body).jsonObject
        val enterprise = request.text("belgianEnterpriseNumber")?.filter(Char::isDigit)
        val score = if (enterprise != null) {
            val company = state.companies.firstOrNull { it.enterpriseNumber == enterprise }
            when {
                company == null -> 5
                company.name.equals(request.text("companyName"), true) -> 92
                else -> 45
            }
        } else {
            val addressId = request["customerAddress"]?.jsonObject?.text("id")
            val named = state.residents.filter {
                it.addressId == addressId && it.firstName.equals(request.text("firstName"), true) &&
                    it.lastName.equals(request.text("lastName"), true)
            }
            when {
                named.any { it.birthday == request.text("birthday") } -> 92
                named.isNotEmpty() -> 45
                else -> 5
            }
        }
        val encrypted = UUID.randomUUID().toString()
        if (score >= 78) state.checked[encrypted] = request
        Reply(200, buildJsonObject {
            put("id", UUID.randomUUID().toString())
            put("parentId", UUID.randomUUID().toString())
            put("navsScore", score.toString())
            put("encryptedData", encrypted)
        }.toString())
    }

    // The app's backend starts an itsme sign-in: it sends the browser on to itsme's page.
    server.route("GET", "/ocapi/itsme/register") { call, _ ->
        val redirect = call.query["redirect_uri"]
        if (call.query["brand"] == null || redirect == null) return@route Reply(400, """{"code":"ITSME-400","message":"brand and redirect_uri are needed"}""")
        val signIn = UUID.randomUUID().toString()
        state.itsmeSignIns[signIn] = redirect
        Reply(302, headers = mapOf("Location" to "https://idp.itsme.example$ITSME_AUTHORIZE?state=$signIn&client_id=MYBASE"))
    }

    // itsme's page: the user with the national number [rrn] confirms (or refuses, with refuse=true);
    // the browser goes back to the app with a code, or with the error.
    server.route("GET", ITSME_AUTHORIZE) { call, _ ->
        val signIn = call.query["state"].orEmpty()
        val redirect = state.itsmeSignIns.remove(signIn) ?: return@route Reply(400, "unknown sign-in", "text/plain")
        val user = state.itsmeUsers[call.query["rrn"]]
        val back = if (user == null || call.query["refuse"] == "true") {
            "$redirect?error=access_denied&state=$signIn"
        } else {
            val code = UUID.randomUUID().toString()
            state.itsmeCodes[code] = signIn to user
            "$redirect?code=$code&state=$signIn"
        }
        Reply(302, headers = mapOf("Location" to back))
    }

    // The person of a code, once: the code must be of that sign-in.
    server.route("GET", "/ocapi/itsme/userinfo") { call, _ ->
        val (signIn, user) = state.itsmeCodes.remove(call.query["code"].orEmpty())
            ?: return@route Reply(400, """{"code":"ITSME-INVALID-CODE","message":"unknown or used code"}""")
        if (signIn != call.query["state"]) return@route Reply(400, """{"code":"ITSME-INVALID-STATE","message":"state does not match"}""")
        Reply(200, buildJsonObject {
            put("firstName", user.firstName)
            put("lastName", user.lastName)
            put("nationality", "BE")
            put("phoneNumberVerified", true)
            put("rrn", user.rrn)
            put("birthday", user.birthday)
            put("cardIDNumber", user.cardIdNumber)
            put("gender", user.gender)
            put("phoneNumber", user.phoneNumber)
            user.email?.let { put("email", it); put("emailVerified", true) }
            put("customerAddress", buildJsonObject {
                put("postalCode", user.address.postalCode)
                put("municipality", user.address.municipality)
                put("street", user.address.street)
                put("houseNumber", user.address.houseNumber)
                user.address.boxNumber?.let { put("boxNumber", it) }
                put("country", "BE")
            })
        }.toString())
    }
}
