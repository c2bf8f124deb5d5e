/*
 * Reports success to the caller of ChangePasswordActivity by setting RESULT_OK and then closing
 * that activity.
 */
package sg.lanteto.alias.activities

import android.app.Activity

internal class ChangePasswordDoneAction(private val activity: ChangePasswordActivity) :
    () -> Unit {

    override fun invoke() {
        activity.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
