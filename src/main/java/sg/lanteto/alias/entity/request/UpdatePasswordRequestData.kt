package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Both passwords are required and map to snake_case keys through SerializedName.
 */
data class UpdatePasswordRequestData(
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("new_password")
    val newPassword: String
)
