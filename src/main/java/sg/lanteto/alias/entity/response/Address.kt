package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName as JsonKeyAnnotation

/**
 * Maps the uppercase keys of the address search response. Every field, coordinates included, is a
 * non-null String, so callers must parse latitude and longitude themselves.
 */
data class Address(
    @field:JsonKeyAnnotation("SEARCHVAL")
    var searchVal             : String,
    @field:JsonKeyAnnotation("BLK_NO")
    var blockNumber             : String,// House/Block number
    @field:JsonKeyAnnotation("ROAD_NAME")
    var roadName                : String,
    @field:JsonKeyAnnotation("BUILDING")
    var buildingName            : String,
    @field:JsonKeyAnnotation("ADDRESS")
    var fullAddress             : String,// Full Address.
    @field:JsonKeyAnnotation("POSTAL")
    var postalCode              : String,
    @field:JsonKeyAnnotation("LATITUDE")
    var latitude                : String,
    @field:JsonKeyAnnotation("LONGITUDE")
    var longitude               : String,
)
