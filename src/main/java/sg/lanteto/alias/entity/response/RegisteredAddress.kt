package sg.lanteto.alias.entity.response

/**
 * Holds a registered address as seven plain string fields, from country to building.
 */
data class RegisteredAddress(
    val country: String,
    val unit: String,
    val floor: String,
    val street: String,
    val block: String,
    val postal: String,
    val building: String
)
