/*
 * Carries an error body's code, status and message, each possibly null.
 */
package sg.lanteto.alias.entity.response

data class ApiErrorResponse(
    val code: String?,
    val status: String?,
    val message: String?
)
