// Stands in for the Link+ service (the points pool, member-since date and transactions of each
// user: /sdk/linkplus/...) and the Link membership restoration service (/sdk/link-restoration/...),
// seeded from stubs/data/linkplus.json. The one-time codes it sends are kept in `codes`, by
// "email:ADDRESS" or "phone:NUMBER"; a restore checks the code and adds the membership's points to
// the user's pool. Dates go out in a format DateDeserializer reads.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class LinkPlusStub(seed: JsonObject) {
    /** Each user's Link+ account, by user id. */
    val accounts: Map<String, JsonObject> = seed.getAsJsonObject("accounts").entrySet().associate { it.key to it.value.asJsonObject }

    /** The Link memberships that can be restored: by card (can), email or phone number. */
    val memberships: List<JsonObject> = seed.getAsJsonArray("memberships").map { it.asJsonObject }

    /** The codes sent, by destination. */
    val codes = ConcurrentHashMap<String, String>()

    private val random = SecureRandom()

    fun account(user: StubState.User): JsonObject =
        accounts[user.id] ?: throw ApiServer.HttpError(404, "No Link+ account for this user.")

    private fun find(key: String, value: String?): JsonObject? =
        memberships.firstOrNull { it.get(key)?.asString == value && it.get("restored")?.asBoolean != true }

    fun byCard(can: String?) = find("can", can) ?: throw ApiServer.HttpError(404, "No Link membership has this card number.")

    fun byEmail(email: String?) = find("email", email) ?: throw ApiServer.HttpError(404, "No Link membership uses this email address.")

    fun byPhone(phone: String?) = find("phone_number", phone) ?: throw ApiServer.HttpError(404, "No Link membership uses this mobile number.")

    /** The card's contact that a code of [type] ("email" or "phone-number") goes to. */
    fun cardContact(card: JsonObject, type: String?): String = when (type) {
        "email" -> card.get("email")?.let { "email:${it.asString}" }
        "phone-number" -> card.get("phone_number")?.let { "phone:${it.asString}" }
        else -> null
    } ?: throw ApiServer.HttpError(400, "This card has no such contact on record.")

    fun send(destination: String) {
        codes[destination] = String.format(Locale.US, "%06d", random.nextInt(1_000_000))
    }

    fun check(destination: String, code: String?) {
        if (code == null || codes[destination] != code) throw ApiServer.HttpError(400, "The OTP is invalid or has expired.")
        codes.remove(destination)
    }

    /** Moves [membership]'s points into [user]'s pool and answers with the figures. */
    fun restore(user: StubState.User, membership: JsonObject): JsonObject {
        val account = account(user)
        val restored = membership.get("points").asInt
        val total = account.get("points").asInt + restored
        account.addProperty("points", total)
        membership.addProperty("restored", true)
        return JsonObject().apply {
            addProperty("restored_link_point", restored)
            addProperty("restored_amount", dollars(restored).toFloat())
            addProperty("total_link_point", total)
            addProperty("total_amount", dollars(total).toFloat())
        }
    }

    fun pool(account: JsonObject) = JsonObject().apply {
        val points = account.get("points").asInt
        addProperty("balance", points.toString())
        addProperty("dollarValue", String.format(Locale.US, "%.2f", dollars(points)))
        addProperty("expiringBalance", account.get("expiring_points").asInt.toString())
        addProperty("expiryDate", account.get("expiry_date").asString)
        addProperty("poolId", account.get("pool_id").asString)
        addProperty("poolName", account.get("pool_name").asString)
    }

    companion object {
        val SEED = File("stubs/data/linkplus.json")

        /** 100 Link points are worth a dollar. */
        fun dollars(points: Int) = points / 100.0

        private val STUBS: MutableMap<StubState, LinkPlusStub> = Collections.synchronizedMap(WeakHashMap())

        fun of(state: StubState): LinkPlusStub =
            STUBS.getOrPut(state) { LinkPlusStub(JsonParser.parseString(SEED.readText()).asJsonObject) }
    }
}

/** The Link+ data and membership restoration of [ApiServer.state]. */
val StubState.linkPlus: LinkPlusStub get() = LinkPlusStub.of(this)

fun linkPlusRoutes(api: ApiServer) {
    api.route("GET", "/sdk/linkplus/profile") {
        val link = it.state.linkPlus
        val account = link.account(it.user())
        it.respond(200, JsonObject().apply {
            add("pool", link.pool(account))
            add("cards", JsonArray())
            add("userProfile", JsonObject().apply { addProperty("createdAt", account.get("member_since").asString) })
            addProperty("connectionStatus", "CONNECTED")
        })
    }
    api.route("GET", "/sdk/linkplus/transactions") {
        val link = it.state.linkPlus
        val account = link.account(it.user())
        it.respond(200, JsonObject().apply {
            add("balance", JsonObject().apply { add("pool", link.pool(account)) })
            add("transactions", account.getAsJsonArray("transactions"))
        })
    }
}

fun linkRestorationRoutes(api: ApiServer) {
    api.route("GET", "/sdk/link-restoration/card-eligibility") {
        it.user()
        val card = it.state.linkPlus.byCard(it.query["can"])
        if (card.get("eligible")?.asBoolean != true) throw ApiServer.HttpError(422, card.get("message")?.asString)
        it.respond(200, JsonObject().apply {
            addProperty("eligible", true)
            addProperty("preissued", card.get("preissued")?.asBoolean == true)
            card.get("email")?.let { email -> add("email", email) }
            card.get("phone_number")?.let { phone -> add("phone_number", phone) }
        })
    }
    api.route("POST", "/sdk/link-restoration/otp/card") {
        it.user()
        val link = it.state.linkPlus
        val body = it.json()
        link.send(link.cardContact(link.byCard(body.get("can")?.asString), body.get("type")?.asString))
        it.respond(204)
    }
    api.route("POST", "/sdk/link-restoration/otp/email") {
        it.user()
        val link = it.state.linkPlus
        link.send("email:" + link.byEmail(it.json().get("email")?.asString).get("email").asString)
        it.respond(204)
    }
    api.route("POST", "/sdk/link-restoration/otp/phone") {
        it.user()
        val link = it.state.linkPlus
        link.send("phone:" + link.byPhone(it.json().get("phone_number")?.asString).get("phone_number").asString)
        it.respond(204)
    }
    api.route("POST", "/sdk/link-restoration/restore/card") {
        val user = it.user()
        val link = it.state.linkPlus
        val body = it.json()
        val card = link.byCard(body.get("can")?.asString)
        link.check(link.cardContact(card, body.get("type")?.asString), body.get("verification_code")?.asString)
        it.respond(200, link.restore(user, card))
    }
    api.route("POST", "/sdk/link-restoration/restore/preissued-card") {
        val user = it.user()
        val link = it.state.linkPlus
        val card = link.byCard(it.json().get("can")?.asString)
        if (card.get("preissued")?.asBoolean != true) throw ApiServer.HttpError(422, "This card needs an OTP to be restored.")
        it.respond(200, link.restore(user, card))
    }
    api.route("POST", "/sdk/link-restoration/restore/email") {
        val user = it.user()
        val link = it.state.linkPlus
        val body = it.json()
        val membership = link.byEmail(body.get("email")?.asString)
        link.check("email:" + membership.get("email").asString, body.get("verification_code")?.asString)
        it.respond(200, link.restore(user, membership))
    }
    api.route("POST", "/sdk/link-restoration/restore/phone") {
        val user = it.user()
        val link = it.state.linkPlus
        val body = it.json()
        val membership = link.byPhone(body.get("phone_number")?.asString)
        link.check("phone:" + membership.get("phone_number").asString, body.get("verification_code")?.asString)
        it.respond(200, link.restore(user, membership))
    }
}
