/*
 * Holds the creation date taken from a profile response.
 */
package sg.lanteto.alias.entity.response

import java.util.Date

data class LinkPlusUserProfile(
    val createdAt: Date
)
