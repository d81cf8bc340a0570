// Stand-in for the app's backend servers (ocapi, ocapi-action, omapi, the legacy mobile API, the OIDC
// sign-in service and the other outside servers), which can't be had here. It listens on a free local
// port; each area registers its routes (see Areas.kt) and computes every answer from its own in-memory
// state and from what was sent.
package co.selrania.standin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer : AutoCloseable {

    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    ) {
        fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
    }

    class Reply(
        val status: Int,
        val body: String = "",
        val contentType: String = "application/json",
        val headers: Map<String, String> = emptyMap(),
    )

    private class Route(val method: String, val pattern: Regex, val handler: (Call, MatchResult) -> Reply)

    private val routes = CopyOnWriteArrayList<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    /** Every call received, oldest first. */
    val received = CopyOnWriteArrayList<Call>()

    /** Each area keeps its state here under keys of its own. */
    val state = java.util.concurrent.ConcurrentHashMap<String, Any>()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://localhost:$port"

    /** [pattern] is matched against the whole path; its groups reach the handler. */
    fun route(method: String, pattern: String, handler: (Call, MatchResult) -> Reply) {
        routes += Route(method, Regex(pattern), handler)
    }

    fun start(): StandInServer {
        Areas.all.forEach { it(this) }
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "")
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val call = Call(
                exchange.requestMethod,
                uri.path,
                query,
                exchange.requestHeaders.mapValues { it.value.joinToString(",") },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            received += call
            val reply = try {
                routes.firstNotNullOfOrNull { r ->
                    if (r.method != call.method) null else r.pattern.matchEntire(call.path)?.let { r.handler(call, it) }
                } ?: Reply(404, """{"error":"no route for ${call.method} ${call.path}"}""")
            } catch (e: Exception) {
                Reply(500, """{"error":"${e.toString().replace("\"", "'")}"}""")
            }
            val bytes = reply.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)
}
