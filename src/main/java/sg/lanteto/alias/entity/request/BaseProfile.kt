package sg.lanteto.alias.entity.request

import serialization.JsonKeyAnnotation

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
