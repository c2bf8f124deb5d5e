// Stands in for the membership API's MyInfo verification (survey-E §7 E12): GET /sdk/myinfo/verify
// takes what the MyInfo login handed the app (code, state, redirect URI, platform), answers the
// signed-in user's MyInfo record, and stores in the user's profile which attributes MyInfo
// verified and when, so the next profile load shows them.
package stubs

import com.google.gson.JsonObject
import java.time.LocalDate

fun myInfoRoutes(api: ApiServer) {
    api.route("GET", "/sdk/myinfo/verify") { call ->
        val user = call.user()
        for (name in listOf("code", "state", "redirect_uri", "platform")) {
            if (call.query[name].isNullOrEmpty()) throw ApiServer.HttpError(400, "Missing $name")
        }
        val record = call.state.myInfo[user.id] ?: throw ApiServer.HttpError(404, "No MyInfo record")
        synchronized(user) {
            user.profile.add("myinfo_verified_attributes", JsonObject().apply {
                MYINFO_ATTRIBUTES.forEach { (key, attribute) -> addProperty(attribute, record.get(key)?.isJsonNull == false) }
            })
            user.profile.addProperty("myinfo_last_verified", LocalDate.now().toString())
        }
        call.respond(200, record)
    }
}

/** The MyInfo record's keys, and the profile's attribute keys for them (MyInfoAttribute.attributeKey). */
private val MYINFO_ATTRIBUTES = mapOf(
    "name" to "name", "date_of_birth" to "dob", "gender" to "sex", "nationality" to "nationality",
    "merdekagen" to "merdekagen", "pioneergen" to "pioneergen", "residentialstatus" to "residentialstatus", "regadd" to "regadd",
)
