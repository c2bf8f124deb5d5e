// Stands in for the membership API's profile edits (survey-E §7 E3 and the password endpoint):
// PATCH /sdk/user/profile merges the body into the signed-in user's stored profile (a JSON merge
// patch) and answers the profile; PATCH /sdk/user/password checks the current password first.
package stubs

import com.google.gson.JsonObject

fun profileEditRoutes(api: ApiServer) {
    api.route("PATCH", "/sdk/user/profile", ::patchProfile)
    api.route("PATCH", "/sdk/user/password") {
        val user = it.user()
        val body = it.json()
        synchronized(user) {
            if (body.get("current_password")?.asString != user.password) {
                throw ApiServer.HttpError(400, "The current password is incorrect.")
            }
            user.password = body.get("new_password").asString
        }
        it.respond(200, user.profile)
    }
}

/** PATCH /sdk/user/profile: the body merged into the stored profile, which is the answer. */
fun patchProfile(call: ApiServer.Call) {
    val user = call.user()
    synchronized(user) { merge(user.profile, call.json()) }
    call.respond(200, user.profile)
}

/** Sets each member of [patch] in [target], merging objects member by member; a null removes it. */
private fun merge(target: JsonObject, patch: JsonObject) {
    for ((key, value) in patch.entrySet()) {
        val old = target.get(key)
        when {
            value.isJsonNull -> target.remove(key)
            value.isJsonObject && old != null && old.isJsonObject -> merge(old.asJsonObject, value.asJsonObject)
            else -> target.add(key, value)
        }
    }
}
