/*
 * Carries the cardholder's name and residential address for a replacement-card application.
 */
package sg.lanteto.alias.entity.replacecard

import sg.lanteto.alias.entity.response.ResidentialAddress

data class ApplyReplaceLinkCardRequest(
    val name: String,
    val address: ResidentialAddress
)
