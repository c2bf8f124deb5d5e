// Stands in for the membership API (/sdk/...), the address search service and the tracing intake:
// one HTTP server on 127.0.0.1. Each job adds its handlers with route(...) (see Routes.kt); errors
// answer in the shape the app parses, {"code", "status", "message"}.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class ApiServer(val state: StubState, private val signIn: SignInServer) {
    /** One request: its query, body and the signed-in user, and the answer. */
    class Call(val exchange: HttpExchange, val state: StubState, private val bearerUser: StubState.User?) {
        val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)
        val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }

        fun json(): JsonObject = JsonParser.parseString(body).asJsonObject

        /** The user whose valid access token the request carries; otherwise the answer is 401. */
        fun user(): StubState.User = bearerUser ?: throw HttpError(401, "Unauthorized")

        fun respond(status: Int, body: Any? = null) {
            val bytes = (if (body == null) "" else if (body is JsonElement) body.toString() else GSON.toJson(body)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** Thrown by a handler: answered as an ApiErrorResponse with this message (none when null). */
    class HttpError(val status: Int, override val message: String?) : RuntimeException(message)

    private val routes = mutableMapOf<String, (Call) -> Unit>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Every request as "METHOD path bearer-token-or-none", in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun route(method: String, path: String, handler: (Call) -> Unit) {
        routes["$method $path"] = handler
    }

    fun start() = apply {
        ROUTES.forEach { it(this) }
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { dispatch(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun dispatch(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val path = exchange.requestURI.path
        requests += "${exchange.requestMethod} $path ${token ?: "none"}"
        val call = Call(exchange, state, token?.let { signIn.verify(it) })
        try {
            val handler = routes["${exchange.requestMethod} $path"] ?: throw HttpError(404, "Not found: $path")
            handler(call)
        } catch (e: HttpError) {
            call.respond(e.status, JsonObject().apply {
                addProperty("code", e.status.toString())
                addProperty("status", "error")
                e.message?.let { addProperty("message", it) }
            })
        } catch (e: Exception) {
            call.respond(500, JsonObject().apply { addProperty("message", e.toString()) })
        }
    }

    companion object {
        val GSON = Gson()

        fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=').let(::decode) to it.substringAfter('=').let(::decode) }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }
}
