/*
 * Lists two profiles, which Gson writes as lowercase strings through SerializedName.
 */
package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName

enum class BaseProfile {
    @SerializedName("linkpass")
    LINKPASS,
    @SerializedName("restoring")
    RESTORING
}
