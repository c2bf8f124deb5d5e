package sg.lanteto.alias.entity.request

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Each constant's lowercase value lives in its annotation; keep the two aligned when adding or
 * renaming constants.
 */
enum class BaseProfile {
    @JsonKeyAnnotation("linkpass")
    LINKPASS,
    @JsonKeyAnnotation("restoring")
    RESTORING
}
