// Stands in for the public address search service (GET /commonapi/search, answered from the small
// address table stubs/data/addresses.json) and for the membership API's residential address
// (PUT /sdk/user/residential-address, stored in the signed-in user's profile).
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

object AddressTable {
    val FILE = File("stubs/data/addresses.json")

    val rows: List<JsonObject> by lazy { JsonParser.parseString(FILE.readText()).asJsonArray.map { it.asJsonObject } }

    private fun JsonObject.text(key: String) = get(key).asString

    /** The full address as the service spells it: "10 ANSON ROAD INTERNATIONAL PLAZA SINGAPORE 079903". */
    fun fullAddress(row: JsonObject) = listOf(row.text("BLK_NO"), row.text("ROAD_NAME"), row.text("BUILDING").takeIf { it != "NIL" }, "SINGAPORE", row.text("POSTAL"))
        .filterNotNull().joinToString(" ")

    /** Rows whose postal code starts with [query], or whose address contains it (case ignored). */
    fun search(query: String): List<JsonObject> = rows.filter {
        query.isNotBlank() && (it.text("POSTAL").startsWith(query) || fullAddress(it).contains(query.trim(), ignoreCase = true))
    }

    /** One result: the search value, with the address details and the coordinates when asked for. */
    fun result(row: JsonObject, details: Boolean, geometry: Boolean) = JsonObject().apply {
        addProperty("SEARCHVAL", row.text("BUILDING").takeIf { it != "NIL" } ?: "${row.text("BLK_NO")} ${row.text("ROAD_NAME")}")
        if (details) {
            for (key in listOf("BLK_NO", "ROAD_NAME", "BUILDING", "POSTAL")) addProperty(key, row.text(key))
            addProperty("ADDRESS", fullAddress(row))
        }
        if (geometry) for (key in listOf("LATITUDE", "LONGITUDE")) addProperty(key, row.text(key))
    }
}

fun addressRoutes(api: ApiServer) {
    api.route("GET", "/commonapi/search") {
        val query = it.query["searchVal"] ?: throw ApiServer.HttpError(400, "searchVal is required")
        val found = AddressTable.search(query)
        it.respond(200, JsonObject().apply {
            addProperty("found", found.size)
            addProperty("totalNumPages", 1)
            addProperty("pageNum", 1)
            add("results", JsonArray().apply {
                found.forEach { row -> add(AddressTable.result(row, it.query["getAddrDetails"] == "Y", it.query["returnGeom"] == "Y")) }
            })
        })
    }
    api.route("PUT", "/sdk/user/residential-address") {
        val profile = it.user().profile
        val address = it.json()
        for (key in listOf("block_number", "road_name", "postal_code")) {
            if (address.get(key)?.asString.isNullOrBlank()) throw ApiServer.HttpError(400, "$key is required")
        }
        if (address.get("full_address")?.asString.isNullOrBlank()) address.addProperty("full_address", fullAddress(address))
        synchronized(profile) { profile.add("residential_address", address) }
        it.respond(204)
    }
}

/** As the profile shows it: "10 Anson Road #12-05 International Plaza Singapore 079903". */
private fun fullAddress(address: JsonObject): String {
    fun field(key: String) = address.get(key)?.asString?.takeIf { it.isNotBlank() }
    val unit = if (field("floor_number") != null && field("unit_number") != null) "#${field("floor_number")}-${field("unit_number")}" else null
    return listOfNotNull(field("block_number"), field("road_name"), unit, field("building_name")?.takeIf { it != "NIL" }, "Singapore", field("postal_code")).joinToString(" ")
}
