// Stands in for the membership API's account settings endpoints (survey-E §7 E7-E9 and the profile
// deletion): the signed-in user's social sign-in connections, disconnecting one, and deleting the
// account, which removes the user (their tokens then answer 401).
package stubs

import com.google.gson.JsonObject

fun settingsRoutes(api: ApiServer) {
    api.route("GET", "/sdk/social-login-connections") { call ->
        val user = call.user()
        val connections = call.state.connections.getValue(user.id)
        // both providers are always present: null when not connected
        val body = synchronized(connections) {
            JsonObject().apply { PROVIDERS.forEach { add(it, connections.get(it)) } }
        }
        call.respond(200, body)
    }
    for (provider in PROVIDERS) {
        api.route("DELETE", "/sdk/social-login-connections/$provider") { call ->
            val connections = call.state.connections.getValue(call.user().id)
            synchronized(connections) {
                connections.remove(provider) ?: throw ApiServer.HttpError(404, "Not connected: $provider")
            }
            call.respond(204)
        }
    }
    api.route("DELETE", "/sdk/user/profile") { call ->
        call.state.users.remove(call.user())
        call.respond(204)
    }
}

private val PROVIDERS = listOf("apple", "google-oauth2")
