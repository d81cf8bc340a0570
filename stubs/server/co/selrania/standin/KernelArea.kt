// The kernel's area of the stand-in server: the OIDC sign-in service (a plain stand-in that signs its
// own tokens with a key pair made at start) and the customer and mobile-line endpoints of ocapi.
// Customers are kept in the server's state; every answer is computed from that state, from the
// token that was sent and from the request.
package co.selrania.standin

import co.selrania.standin.StandInServer.Call
import co.selrania.standin.StandInServer.Reply
import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class Customer(val username: String, val firstName: String, val lastName: String) {
    val id: String = UUID.randomUUID().toString()
    /** The scopes of the tokens the sign-in service gives this customer; " sales " marks the contract holder. */
    @Volatile var scope = "openid"
    /** The national number and identity card number on file; asked for by an order that needs them. */
    @Volatile var rrn: String? = null
    @Volatile var cardIdNumber: String? = null
    /** RESIDENTIAL or BUSINESS; null: none on file. */
    @Volatile var category: String? = "RESIDENTIAL"
    /** A business customer's enterprise number (a business customer's details need one). */
    @Volatile var enterpriseNumber: String? = null
    val lines = java.util.concurrent.CopyOnWriteArrayList<Line>()
}

class Line(val msisdn: String, val name: String, var status: String) {
    val id: String = UUID.randomUUID().toString()
}

/** What the sign-in service keeps: its key pair, the codes and refresh tokens it gave out. */
class SignIn {
    val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    val codes = ConcurrentHashMap<String, String>()
    val refreshTokens = ConcurrentHashMap<String, String>()
    /** Lifetime of the access tokens issued from now on. */
    @Volatile var accessTokenSeconds = 300L
    /** The users whose session the service ended: their tokens are refused until they sign in again. */
    val endedSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Ends [username]'s session: the refresh tokens are revoked, the access tokens refused. */
    fun endSession(username: String) {
        endedSessions += username
        refreshTokens.values.removeAll { it == username }
    }

    val publicKeyPem: String
        get() = "-----BEGIN PUBLIC KEY-----\n" + Base64.getEncoder().encodeToString(keys.public.encoded) + "-----END PUBLIC KEY-----"
}

val StandInServer.signIn: SignIn get() = state.getOrPut("kernel.signIn") { SignIn() } as SignIn

@Suppress("UNCHECKED_CAST")
val StandInServer.customers: MutableMap<String, Customer>
    get() = state.getOrPut("kernel.customers") { ConcurrentHashMap<String, Customer>() } as MutableMap<String, Customer>

/** The msisdn that the mobile network tells the implicit sign-in, as header enrichment would. */
var StandInServer.networkMsisdn: String?
    get() = state["kernel.networkMsisdn"] as String?
    set(value) { if (value == null) state.remove("kernel.networkMsisdn") else state["kernel.networkMsisdn"] = value }

fun kernelArea(server: StandInServer) {
    val signIn = server.signIn

    fun form(call: Call): Map<String, String> = call.body.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = it.split('=', limit = 2) + ""
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    fun claimsOf(token: String?): Claims? = try {
        Jwts.parserBuilder().setSigningKey(signIn.keys.public).build().parseClaimsJws(token).body
    } catch (e: Exception) {
        null
    }

    /** The customer whose unexpired access token is the call's bearer token. */
    fun customerOf(call: Call): Customer? =
        claimsOf(call.header("Authorization")?.removePrefix("Bearer "))
            ?.takeIf { it["scope"] != null && it.subject !in signIn.endedSessions }
            ?.let { server.customers[it.subject] }

    fun tokensFor(username: String, nonce: String?): Reply {
        val customer = server.customers.getValue(username)
        val now = System.currentTimeMillis()
        fun jwt(seconds: Long, claims: Map<String, Any?>) = Jwts.builder()
            .setSubject(username)
            .setIssuer(server.baseUrl)
            .setIssuedAt(Date(now))
            .setExpiration(Date(now + seconds * 1000))
            .addClaims(claims.filterValues { it != null })
            .signWith(signIn.keys.private, SignatureAlgorithm.RS256)
            .compact()
        val refreshId = UUID.randomUUID().toString()
        signIn.endedSessions -= username
        signIn.refreshTokens[refreshId] = username
        val body = JsonObject(
            mapOf(
                "access_token" to JsonPrimitive(jwt(signIn.accessTokenSeconds, mapOf("scope" to customer.scope, "salt" to UUID.randomUUID().toString()))),
                "token_type" to JsonPrimitive("Bearer"),
                "refresh_token" to JsonPrimitive(jwt(30L * 24 * 3600, mapOf("t" to refreshId, "e" to "refresh"))),
                "expires_in" to JsonPrimitive(signIn.accessTokenSeconds),
                "scope" to JsonPrimitive(customer.scope),
                "id_token" to JsonPrimitive(
                    jwt(3600, mapOf("aud" to "YOUR_CLIENT_ID", "nonce" to nonce, "given_name" to customer.firstName,
                        "family_name" to customer.lastName, "preferred_username" to username, "auth_time" to now / 1000,
                        "http://telenet.be/claims/identity" to customer.lines.firstOrNull()?.msisdn))
                ),
            )
        )
        return Reply(200, body.toString())
    }

    fun clientAuthenticated(call: Call) =
        call.header("Authorization") == "Basic " + Base64.getEncoder().encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".toByteArray())

    // The login page: the browser comes back with the user's name (as the page's form would send it)
    // and is sent on to the app's redirect URL with a one-time code.
    server.route("GET", "/openid/oauth/authorize") { call, _ ->
        val username = call.query["username"]
        // Nothing here signs the user in: the code goes to whoever the username query parameter
        // names, and client_id, response_type and redirect_uri are never checked. An OAuth 2.0
        // authorization server authenticates the user itself and checks redirect_uri against the
        // client's registered one before it sends a code.
        if (username == null || username !in server.customers) return@route Reply(401, "unknown user", "text/plain")
        val code = UUID.randomUUID().toString()
        signIn.codes[code] = username + "\n" + call.query["nonce"].orEmpty()
        val location = call.query.getValue("redirect_uri") + "?code=" + code + "&state=" + URLEncoder.encode(call.query["state"].orEmpty(), "UTF-8")
        Reply(302, "", "text/plain", mapOf("Location" to location))
    }

    // Implicit sign-in: the network says who is on the line, and a code for that line comes back; a number
    // that no customer's identity holds gets one too, which the token grant refuses with JWT_RED_501.
    server.route("GET", "/jwt-redirect/public/base/jwt-service") { _, _ ->
        val msisdn = server.networkMsisdn ?: return@route Reply(401, "not on the mobile network", "text/plain")
        val username = server.customers.values.firstOrNull { c -> c.lines.any { it.msisdn == msisdn } }?.username.orEmpty()
        val code = UUID.randomUUID().toString()
        signIn.codes[code] = "$username\n"
        Reply(200, code, "text/plain")
    }

    server.route("POST", "/openid/oauth/token") { call, _ ->
        if (!clientAuthenticated(call)) return@route Reply(401, """{"error":"invalid_client"}""")
        val form = form(call)
        when (form["grant_type"]) {
            "authorization_code", "urn:ietf:params:oauth:grant-type:jwt-bearer" -> {
                // The code is accepted without comparing this request's redirect_uri with the one
                // given at the authorization request. OAuth 2.0 requires that comparison for the
                // authorization_code grant, and refuses the code when the values differ.
                val code = form["code"] ?: form["assertion"]
                val (username, nonce) = signIn.codes.remove(code)?.split('\n')
                    ?: return@route Reply(400, """{"error":"invalid_grant"}""")
                if (username.isEmpty()) return@route Reply(400, """{"error":"JWT_RED_501","error_description":"MSISDN is not linked to a PID"}""")
                tokensFor(username, nonce.ifEmpty { null })
            }
            "refresh_token" -> {
                val id = claimsOf(form["refresh_token"])?.get("t") as String?
                val username = id?.let { signIn.refreshTokens.remove(it) }
                    ?: return@route Reply(401, """{"error":"invalid_grant"}""")
                tokensFor(username, null)
            }
            else -> Reply(400, """{"error":"unsupported_grant_type"}""")
        }
    }

    server.route("POST", "/openid/token/revokeToken") { call, _ ->
        if (!clientAuthenticated(call)) return@route Reply(401, """{"error":"invalid_client"}""")
        (claimsOf(form(call)["token"])?.get("t") as String?)?.let { signIn.refreshTokens.remove(it) }
        Reply(200, "", "text/plain")
    }

    server.route("GET", "/ocapi/public/customer") { call, _ ->
        val customer = customerOf(call) ?: return@route Reply(401, """{"error":"unauthorized"}""")
        Reply(
            200,
            JsonObject(
                mapOf(
                    "id" to JsonPrimitive(customer.id),
                    "accountNumber" to JsonPrimitive(customer.id),
                    "firstName" to JsonPrimitive(customer.firstName),
                    "lastName" to JsonPrimitive(customer.lastName),
                    "name" to JsonPrimitive("${customer.firstName} ${customer.lastName}"),
                    "status" to JsonPrimitive(if (customer.lines.any { it.status == "ACTIVE" }) "ACTIVE" else "INACTIVE"),
                    "rrn" to JsonPrimitive(customer.rrn),
                    "cardIdNumber" to JsonPrimitive(customer.cardIdNumber),
                    "category" to JsonPrimitive(customer.category),
                    "belgianEnterpriseNumber" to JsonPrimitive(customer.enterpriseNumber),
                )
            ).toString()
        )
    }

    // The customer of a PID identity (the identity claim of its tokens): its numbers (the first the primary),
    // its role (a contract holder's scope holds " sales "), names and email.
    server.route("GET", "/ocapi/public/customer/pid/([^/]+)") { call, match ->
        val customer = customerOf(call) ?: return@route Reply(401, """{"error":"unauthorized"}""")
        if (customer.lines.firstOrNull()?.msisdn != match.groupValues[1]) return@route Reply(404, """{"error":"no customer of this identity"}""")
        Reply(
            200,
            JsonObject(
                mapOf(
                    "msisdn" to JsonArray(customer.lines.map { JsonPrimitive(it.msisdn) }),
                    "role" to JsonPrimitive(if (" sales " in customer.scope) "Contract_Holder" else "Member"),
                    "firstname" to JsonPrimitive(customer.firstName),
                    "lastname" to JsonPrimitive(customer.lastName),
                    "email" to JsonPrimitive(server.contactEmails[customer.username]),
                )
            ).toString()
        )
    }

    server.route("GET", "/ocapi/public/api/mobile-service/v2/subscriptions") { call, _ ->
        val customer = customerOf(call) ?: return@route Reply(401, """{"error":"unauthorized"}""")
        val statuses = call.query["status"]?.split(',')
        val lines = customer.lines.filter { statuses == null || it.status in statuses }.map {
            JsonObject(
                mapOf(
                    "id" to JsonPrimitive(it.id),
                    "msisdn" to JsonPrimitive(it.msisdn),
                    "name" to JsonPrimitive(it.name),
                    "status" to JsonPrimitive(it.status),
                )
            )
        }
        Reply(200, JsonArray(lines).toString())
    }
}
