/*
 * Holds one address record parsed by Gson, mapping upper-case JSON keys such as BLK_NO and POSTAL
 * onto readable Kotlin property names.
 */
package sg.lanteto.alias.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Coordinates stay Strings and need parsing before numeric use; Gson can leave an absent key null
 * despite the non-null types.
 */
data class Address(
    @field:SerializedName("SEARCHVAL")
    var searchVal             : String,
    @field:SerializedName("BLK_NO")
    var blockNumber             : String,// House/Block number
    @field:SerializedName("ROAD_NAME")
    var roadName                : String,
    @field:SerializedName("BUILDING")
    var buildingName            : String,
    @field:SerializedName("ADDRESS")
    var fullAddress             : String,// Full Address.
    @field:SerializedName("POSTAL")
    var postalCode              : String,
    @field:SerializedName("LATITUDE")
    var latitude                : String,
    @field:SerializedName("LONGITUDE")
    var longitude               : String,
)
