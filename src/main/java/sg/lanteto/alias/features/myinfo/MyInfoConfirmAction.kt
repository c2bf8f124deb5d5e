/*
 * Reports an OK result to the caller of MyInfoActivity, then closes the activity.
 */
package sg.lanteto.alias.features.myinfo

import android.app.Activity.RESULT_OK

internal class MyInfoConfirmAction(private val activity: MyInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(RESULT_OK)
        activity.finish()
    }
}
