@file:JvmName("MyInfoResponseKt")

package sg.lanteto.alias.entity.response

import java.util.Locale

/**
 * A null address gives an empty string, never null.
 */
fun RegisteredAddress?.toFullAddress(): String {
    if (this == null) {
        return ""
    }

    val fullAddress = StringBuilder()

    fullAddress.append("${this.block} ${this.street}")

    // Compile floor and unit
    // Add '#' if either floor or unit exists
    if (this.floor.isNotEmpty() || this.unit.isNotEmpty()) {
        fullAddress.append(" #")

        // Floor
        if (this.floor.isNotEmpty()) {
            fullAddress.append(this.floor)
        } else {
            fullAddress.append("Floor")
        }

        fullAddress.append("-")

        // Unit
        if (this.unit.isNotEmpty()) {
            fullAddress.append(this.unit)
        } else {
            fullAddress.append("Unit")
        }
    }

    if (this.building.isNotEmpty()) {
        fullAddress.append(" $building")
    }

    // Country display name, then the postal code
    fullAddress.append(" ${Locale("", this.country).displayCountry} ${this.postal}")

    return fullAddress.toString()
}
