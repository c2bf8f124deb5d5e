// Stands in for the membership API's email and mobile-number changes (survey-E §7 E5, E6, E10):
// whether an address is free among the users, and the changes themselves, which accept only the
// code the sign-in stand-in (SignInServer's passwordless start) sent to that address or number.
package stubs

import com.google.gson.JsonObject
import java.time.LocalDate

fun otpRoutes(api: ApiServer) {
    api.route("GET", "/sdk/pwl/availability/email") {
        it.user()
        val email = it.query["email"] ?: throw ApiServer.HttpError(400, "email is required")
        it.respond(200, JsonObject().apply { addProperty("available", it.state.userByEmail(email) == null) })
    }
    api.route("PUT", "/sdk/user/email") {
        val user = it.user()
        val body = it.json()
        val email = body.get("email")?.asString.orEmpty()
        useCode(it.state, email, body)
        user.profile.addProperty("email", email)
        user.profile.addProperty("email_last_verified", LocalDate.now().toString())
        it.respond(200)
    }
    api.route("PUT", "/sdk/user/phone") {
        val user = it.user()
        val body = it.json()
        val countryCode = body.get("country_code")?.asString
        if (countryCode != "65") throw ApiServer.HttpError(400, "Only Singapore numbers (65) are supported")
        val number = body.get("phone_number")?.asString.orEmpty()
        useCode(it.state, "+$countryCode$number", body)
        user.profile.addProperty("country_code", countryCode)
        user.profile.addProperty("phone_number", number)
        user.profile.addProperty("phone_number_last_verified", LocalDate.now().toString())
        it.respond(200)
    }
}

/**
 * The right code (verification_code) for [to] is used up; a wrong or missing one is answered 400
 * without a message, which the app shows as an invalid code, and the code sent stays valid.
 */
private fun useCode(state: StubState, to: String, body: JsonObject) {
    val code = body.get("verification_code")?.asString
    if (code == null || !state.otps.remove(to, code)) throw ApiServer.HttpError(400, null)
}
