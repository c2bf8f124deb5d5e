// Stands in for the Link+ service's cards calls (/sdk/linkplus/cards...): each user's cards, seeded
// from stubs/data/cards.json; an application adds a new Link card, a replacement swaps the user's
// replaceable Link card for a new one. Dates go out in a format DateDeserializer reads.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

class CardsStub(seed: JsonObject) {
    /** Each user's cards response (exchangeId, phoneNumber, cards), by user id. */
    private val accounts: MutableMap<String, JsonObject> = seed.entrySet().associateTo(mutableMapOf()) { it.key to it.value.asJsonObject }

    private val random = SecureRandom()

    fun account(user: StubState.User): JsonObject = synchronized(accounts) {
        accounts.getOrPut(user.id) {
            JsonObject().apply {
                addProperty("exchangeId", "EX-" + user.id.substringAfter('|'))
                addProperty("phoneNumber", user.profile.get("phone_number")?.asString ?: "")
                add("cards", JsonArray())
            }
        }
    }

    fun cards(user: StubState.User): JsonArray = account(user).getAsJsonArray("cards")

    /** A new Link card (type 810500) for [name], issued now. */
    fun newCard(name: String): JsonObject = JsonObject().apply {
        val now = DATE_TIME.format(Date())
        addProperty("cardNumber", "8100" + (1..12).joinToString("") { random.nextInt(10).toString() })
        addProperty("nameOnCard", name)
        addProperty("cardStatus", "ACTIVE")
        addProperty("cardExpiryDate", "20301231")
        addProperty("cardBlockCode", "")
        addProperty("cardType", "810500")
        addProperty("cardReasonCode", "")
        addProperty("cardIssueDate", now)
        addProperty("terminationDate", "20301231")
        addProperty("lastUpdateDate", now)
        addProperty("lastUpdateBy", "APP")
    }

    companion object {
        val SEED = File("stubs/data/cards.json")

        /** The Link card types a member can replace in the app (PLUS, PLUS_PERSO, NTUC_PLUS, UA_PLUS). */
        val REPLACEABLE = setOf("810500", "810501", "810800", "810503")

        val DATE_TIME = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        private val STUBS: MutableMap<StubState, CardsStub> = Collections.synchronizedMap(WeakHashMap())

        fun of(state: StubState): CardsStub = STUBS.getOrPut(state) { CardsStub(JsonParser.parseString(SEED.readText()).asJsonObject) }
    }
}

/** The Link+ cards of [ApiServer.state]'s users. */
val StubState.cards: CardsStub get() = CardsStub.of(this)

private fun requireAddress(address: JsonObject?): JsonObject {
    for (key in listOf("block_number", "road_name", "postal_code")) {
        if (address?.get(key)?.asString.isNullOrBlank()) throw ApiServer.HttpError(400, "The mailing address needs a $key.")
    }
    return address!!
}

fun cardsRoutes(api: ApiServer) {
    api.route("GET", "/sdk/linkplus/cards") { it.respond(200, it.state.cards.account(it.user())) }
    api.route("POST", "/sdk/linkplus/cards/apply") {
        val user = it.user()
        if (it.query["link_tracking_id"].isNullOrBlank()) throw ApiServer.HttpError(400, "link_tracking_id is required")
        requireAddress(it.json())
        val card = it.state.cards.newCard(user.profile.get("name").asString.uppercase(Locale.US))
        synchronized(user) { it.state.cards.cards(user).add(card) }
        it.respond(200, JsonObject().apply {
            add("nameOnCard", card.get("nameOnCard"))
            add("cardNumber", card.get("cardNumber"))
        })
    }
    api.route("POST", "/sdk/linkplus/cards/replace") {
        val user = it.user()
        val body = it.json()
        val name = body.get("name")?.asString?.takeIf { name -> name.isNotBlank() } ?: throw ApiServer.HttpError(400, "name is required")
        requireAddress(body.getAsJsonObject("address"))
        val cards = it.state.cards.cards(user)
        synchronized(user) {
            val old = cards.map { card -> card.asJsonObject }.firstOrNull { card -> card.get("cardType").asString in CardsStub.REPLACEABLE }
                ?: throw ApiServer.HttpError(422, "You have no Link card to replace.")
            val card = it.state.cards.newCard(name)
            cards.remove(old)
            cards.add(card)
            it.respond(200, JsonObject().apply {
                addProperty("reasonCode", "REPLACEMENT")
                addProperty("nameOnCard", name)
                addProperty("cardPrintType", "PERSONALISED")
                add("oldCardNumber", old.get("cardNumber"))
                add("newCardNumber", card.get("cardNumber"))
            })
        }
    }
}
