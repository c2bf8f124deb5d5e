/*
 * Builds one text line per MyInfo attribute and shows them in a modal alert whose only button
 * closes it.
 */
package myinfo

import android.content.Context
import androidx.appcompat.app.AlertDialog
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.MyInfoAttribute
import sg.lanteto.alias.entity.response.MyInfoResponse
import sg.lanteto.alias.entity.response.toFullAddress

/** Shows the details that MyInfo returned; closing them runs the callback (the profile reloads). */
class MyInfoHelper(private val context: Context) {

    fun showMyInfo(response: MyInfoResponse, isMyInfoPlusEnabled: Boolean, callback: () -> Unit) {
        // Rows keep this order in the message, one "representation: value" line each.
        val rows = mutableListOf(
            MyInfoAttribute.NAME to response.name,
            MyInfoAttribute.DOB to response.dob,
            MyInfoAttribute.SEX to response.gender,
            MyInfoAttribute.NATIONALITY to response.nationality,
            MyInfoAttribute.RESIDENTIAL_STATUS to response.residentialStatus,
            MyInfoAttribute.REGISTERED_ADDRESS to response.registeredAddress.toFullAddress(),
        )
        // The discount schemes are MyInfo+ details.
        if (isMyInfoPlusEnabled) {
            // takeIf yields null for a flag that is false, and listOfNotNull drops it.
            val schemes = listOfNotNull(
                context.getString(R.string.myinfo_merdeka_generation).takeIf { response.isMerdekaGen },
                context.getString(R.string.myinfo_pioneer_generation).takeIf { response.isPioneerGen },
            )
            // No scheme shows as "-"; both show as the two labels separated by a comma and a
            // space.
            rows.add(MyInfoAttribute.DISCOUNT_SCHEME_ELIGIBILITY to schemes.ifEmpty { listOf("-") }.joinToString())
        }
        // Not cancelable, so the button is the only way to close the dialog and the callback runs
        // every time it closes.
        AlertDialog.Builder(context)
            .setTitle(R.string.myinfo_details_title)
            .setMessage(rows.joinToString("\n") { (attribute, value) -> "${attribute.representation}: $value" })
            .setCancelable(false)
            .setPositiveButton(R.string.okay_got_it) { _, _ -> callback() }
            .show()
    }
}
