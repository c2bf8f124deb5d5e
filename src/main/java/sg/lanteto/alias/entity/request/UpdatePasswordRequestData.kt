package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Both passwords are required and map to snake_case keys through JsonKeyAnnotation.
 */
data class UpdatePasswordRequestData(
    @JsonKeyAnnotation("current_password")
    val currentPassword: String,
    @JsonKeyAnnotation("new_password")
    val newPassword: String
)
