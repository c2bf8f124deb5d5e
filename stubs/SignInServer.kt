// Stands in for the sign-in service (an Auth0 tenant): Universal Login (/authorize and its login
// form), the token endpoint (authorization code with PKCE, refresh token), the passwordless code
// start and the signing keys, over HTTPS on 127.0.0.1 with a certificate made at run time.
// Tokens are RS256 JWTs: the access token carries exp and the user's custom claims.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class SignInServer(private val state: StubState) {
    val certificate: HeldCertificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()

    /** Trust for clients of this server (the app's Auth0 client, the browser). */
    val clientCertificates: HandshakeCertificates =
        HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val random = SecureRandom()

    val domain: String get() = "127.0.0.1:${server.address.port}"
    private val issuer: String get() = "https://$domain/"

    /** Lifetime of the access tokens issued; the next one is issued already expired when [expireNextAccessToken]. */
    var accessTokenSeconds = 3600L
    @Volatile var expireNextAccessToken = false
    /** When set, refresh-token grants are refused (as for a revoked refresh token). */
    @Volatile var refuseRefresh = false

    /** The grant types served by /oauth/token, in order. */
    val grants: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private val revoked = ConcurrentHashMap.newKeySet<String>()
    private val logins = ConcurrentHashMap<String, Map<String, String>>()
    private val codes = ConcurrentHashMap<String, Pair<StubState.User, Map<String, String>>>()
    private val refreshTokens = ConcurrentHashMap<String, StubState.User>()

    fun start() = apply {
        server.httpsConfigurator = HttpsConfigurator(
            HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()
        )
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            try {
                when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
                    "GET /authorize" -> authorize(exchange)
                    "GET /u/login" -> send(exchange, 200, "text/html", LOGIN_FORM)
                    "POST /u/login" -> login(exchange)
                    "POST /oauth/token" -> token(exchange)
                    "POST /passwordless/start" -> passwordless(exchange)
                    "GET /.well-known/jwks.json" -> send(exchange, 200, body = jwks().toString())
                    else -> send(exchange, 404, body = error("not_found", exchange.requestURI.path))
                }
            } catch (e: Exception) {
                send(exchange, 500, body = error("server_error", e.toString()))
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Makes [token] invalid at the membership API (as a session ended elsewhere would). */
    fun revoke(token: String) {
        revoked += token
    }

    /** The user whose valid (well signed, unexpired, unrevoked) access token this is. */
    fun verify(token: String): StubState.User? {
        val parts = token.split('.')
        if (parts.size != 3 || token in revoked) return null
        val verifier = Signature.getInstance("SHA256withRSA").apply {
            initVerify(keys.public)
            update("${parts[0]}.${parts[1]}".toByteArray())
        }
        if (!verifier.verify(B64D.decode(parts[2]))) return null
        val claims = JsonParser.parseString(B64D.decode(parts[1]).decodeToString()).asJsonObject
        if (claims.get("exp").asLong * 1000 <= System.currentTimeMillis()) return null
        return state.user(claims.get("sub").asString)
    }

    private fun authorize(exchange: HttpExchange) {
        val params = ApiServer.parseForm(exchange.requestURI.rawQuery)
        if (params["client_id"] != state.clientId || params["response_type"] != "code" || params["redirect_uri"] == null) {
            return send(exchange, 400, body = error("invalid_request", "unknown client or response type"))
        }
        val txn = UUID.randomUUID().toString()
        logins[txn] = params
        redirect(exchange, "/u/login?txn=$txn")
    }

    private fun login(exchange: HttpExchange) {
        val params = logins[ApiServer.parseForm(exchange.requestURI.rawQuery)["txn"]]
            ?: return send(exchange, 400, "text/html", "Unknown login")
        val form = ApiServer.parseForm(exchange.requestBody.readBytes().decodeToString())
        val user = state.userByEmail(form["username"])
        if (user == null || user.password != form["password"]) return send(exchange, 401, "text/html", "Wrong email or password")
        val code = randomString()
        codes[code] = user to params
        val stateParam = params["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        redirect(exchange, "${params["redirect_uri"]}?code=$code$stateParam")
    }

    private fun token(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val params = if (body.trimStart().startsWith("{")) {
            JsonParser.parseString(body).asJsonObject.entrySet().associate { it.key to it.value.asString }
        } else ApiServer.parseForm(body)
        val grantType = params["grant_type"].orEmpty()
        grants += grantType
        if (params["client_id"] != state.clientId) return send(exchange, 401, body = error("invalid_client", "Unknown client"))
        val tokens = when (grantType) {
            "authorization_code" -> {
                val (user, request) = codes.remove(params["code"])
                    ?: return send(exchange, 403, body = error("invalid_grant", "Invalid authorization code"))
                val challenge = B64.encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(params["code_verifier"].orEmpty().toByteArray())
                )
                // Only the PKCE exchange is served: the SHA-256 of code_verifier must match the
                // stored code_challenge, and code_challenge_method is not read, whereas Auth0 also
                // lets a confidential client exchange a code with its client secret.
                if (challenge != request["code_challenge"] || params["redirect_uri"] != request["redirect_uri"]) {
                    return send(exchange, 403, body = error("invalid_grant", "Failed to verify code verifier"))
                }
                issue(user, request["nonce"]).apply {
                    // Every code exchange gets a refresh token and scope always reads openid
                    // profile email offline_access, unlike Auth0, which issues one only when
                    // offline_access was requested.
                    randomString().let { refreshTokens[it] = user; addProperty("refresh_token", it) }
                }
            }
            "refresh_token" -> {
                val user = refreshTokens[params["refresh_token"]]
                if (user == null || refuseRefresh) return send(exchange, 403, body = error("invalid_grant", "Unknown or invalid refresh token."))
                issue(user, null)
            }
            else -> return send(exchange, 400, body = error("unsupported_grant_type", grantType))
        }
        send(exchange, 200, body = tokens.toString())
    }

    private fun passwordless(exchange: HttpExchange) {
        val params = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        val to = (params.get("email") ?: params.get("phone_number"))?.asString
        if (params.get("client_id")?.asString != state.clientId || to.isNullOrBlank()) {
            return send(exchange, 400, body = error("bad.request", "email or phone_number required"))
        }
        // Unlike Auth0, the code is not sent by email or SMS but kept in state.otps for the
        // destination until used, with no expiry or attempt limit; connection and send are not
        // read.
        state.otps[to] = (random.nextInt(900000) + 100000).toString()
        send(exchange, 200, body = JsonObject().apply { addProperty("_id", randomString()); addProperty(params.get("email")?.let { "email" } ?: "phone_number", to) }.toString())
    }

    private fun issue(user: StubState.User, nonce: String?): JsonObject {
        val now = System.currentTimeMillis() / 1000
        // With expireNextAccessToken set, one token gets zero lifetime, so its exp equals iat and
        // verify refuses it at once.
        val lifetime = if (expireNextAccessToken) 0L.also { expireNextAccessToken = false } else accessTokenSeconds
        val access = JsonObject().apply {
            addProperty("iss", issuer); addProperty("sub", user.id); addProperty("aud", state.clientId)
            addProperty("iat", now); addProperty("exp", now + lifetime)
            user.claims.entrySet().forEach { add(it.key, it.value) }
        }
        val id = JsonObject().apply {
            addProperty("iss", issuer); addProperty("sub", user.id); addProperty("aud", state.clientId)
            addProperty("iat", now); addProperty("exp", now + 36000)
            addProperty("name", user.profile.get("name").asString); addProperty("email", user.email)
            nonce?.let { addProperty("nonce", it) }
        }
        return JsonObject().apply {
            addProperty("access_token", sign(access)); addProperty("id_token", sign(id))
            addProperty("token_type", "Bearer"); addProperty("expires_in", lifetime)
            addProperty("scope", "openid profile email offline_access")
        }
    }

    private fun sign(claims: JsonObject): String {
        val header = """{"alg":"RS256","typ":"JWT","kid":"$KEY_ID"}"""
        val content = B64.encodeToString(header.toByteArray()) + "." + B64.encodeToString(claims.toString().toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update(content.toByteArray()) }.sign()
        return content + "." + B64.encodeToString(signature)
    }

    private fun jwks() = JsonObject().apply {
        val key = keys.public as RSAPublicKey
        add("keys", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("kty", "RSA"); addProperty("use", "sig"); addProperty("alg", "RS256"); addProperty("kid", KEY_ID)
                addProperty("n", B64.encodeToString(key.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()))
                addProperty("e", B64.encodeToString(key.publicExponent.toByteArray()))
            })
        })
    }

    private fun randomString() = B64.encodeToString(ByteArray(24).also(random::nextBytes))

    private fun error(code: String, description: String) =
        JsonObject().apply { addProperty("error", code); addProperty("error_description", description) }.toString()

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.add("Location", location)
        send(exchange, 302, "text/html", "")
    }

    private fun send(exchange: HttpExchange, status: Int, type: String = "application/json", body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        const val KEY_ID = "stub-signing-key"
        val B64: Base64.Encoder = Base64.getUrlEncoder().withoutPadding()
        val B64D: Base64.Decoder = Base64.getUrlDecoder()
        const val LOGIN_FORM = "<form method=\"post\"><input name=\"username\"><input name=\"password\" type=\"password\">" +
            "<button>Log in</button></form>"
    }
}
