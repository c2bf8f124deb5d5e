// Stands in for the membership API's endpoints (survey-E §7) and the tracing intake. Each job adds
// its function to ROUTES.
package stubs

import com.google.gson.JsonParser

val ROUTES: List<(ApiServer) -> Unit> = listOf(
    ::profileRoutes,
    ::tracingRoutes,
    ::profileEditRoutes,
    ::addressRoutes,
    ::settingsRoutes,
    ::cardsRoutes,
    ::otpRoutes,
    ::linkPlusRoutes,
    ::linkRestorationRoutes,
    ::myInfoRoutes,
)

/** GET /sdk/user/profile: the signed-in user's profile. */
fun profileRoutes(api: ApiServer) {
    api.route("GET", "/sdk/user/profile") { it.respond(200, it.user().profile) }
}

/** The tracing service: keeps the span bodies DatadogTracingInterceptor posts. */
fun tracingRoutes(api: ApiServer) {
    api.route("POST", "/tracing/spans") {
        it.state.spans += JsonParser.parseString(it.body).asJsonObject
        it.respond(202)
    }
}
