// Stands in for the user records of the membership and sign-in services: in-memory state, seeded
// from stubs/data/seed.json (users with password, token claims and profile in the API's JSON shape).
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class StubState(seed: JsonObject) {
    class User(val id: String, var password: String, val claims: JsonObject, val profile: JsonObject) {
        val email: String get() = profile.get("email").asString
    }

    val clientId: String = seed.get("clientId").asString
    val users: MutableList<User> = seed.getAsJsonArray("users").mapTo(java.util.concurrent.CopyOnWriteArrayList()) {
        val u = it.asJsonObject
        User(u.get("id").asString, u.get("password").asString, u.getAsJsonObject("claims"), u.getAsJsonObject("profile"))
    }

    /** Each user's social sign-in connections, by user id: provider ("apple", "google-oauth2") to {email, user_id}. */
    val connections: Map<String, JsonObject> = seed.getAsJsonArray("users").associate {
        it.asJsonObject.get("id").asString to (it.asJsonObject.getAsJsonObject("connections") ?: JsonObject())
    }

    /** Each user's MyInfo record (what MyInfo holds for them, in the verify answer's shape), by user id. */
    val myInfo: Map<String, JsonObject> = seed.getAsJsonArray("users").map { it.asJsonObject }.filter { it.has("myinfo") }
        .associate { it.get("id").asString to it.getAsJsonObject("myinfo") }

    /** The one-time codes the sign-in service sent, by email address or phone number ("+65…"). */
    val otps = ConcurrentHashMap<String, String>()

    /** The bodies the tracing intake received. */
    val spans: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    fun user(id: String?): User? = users.firstOrNull { it.id == id }

    fun userByEmail(email: String?): User? = users.firstOrNull { it.email.equals(email, ignoreCase = true) }

    companion object {
        val SEED = File("stubs/data/seed.json")

        fun seeded(file: File = SEED) = StubState(JsonParser.parseString(file.readText()).asJsonObject)
    }
}
