/*
 * Bundles a pool, cards, a user profile and a connection status as one profile response.
 */
package sg.lanteto.alias.entity.response

data class LinkPlusProfileResponse(
    val pool: Pool,
    val cards: List<LinkPlusCard>,
    val userProfile: LinkPlusUserProfile,
    val connectionStatus: String
)
