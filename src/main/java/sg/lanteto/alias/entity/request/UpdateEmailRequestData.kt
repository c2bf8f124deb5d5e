package sg.lanteto.alias.entity.request

/**
 * The single email field is required and, unlike its siblings, has no SerializedName.
 */
data class UpdateEmailRequestData(
    val email:String
)
