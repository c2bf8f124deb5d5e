/*
 * Reports a canceled result to the caller of MyInfoActivity, then closes the activity.
 */
package sg.lanteto.alias.features.myinfo

import android.app.Activity

internal class MyInfoCancelAction(private val activity: MyInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
