/*
 * Wraps a single flag saying whether an email is available.
 */
package sg.lanteto.alias.entity.response

data class EmailAvailabilityResponse(val available: Boolean)
