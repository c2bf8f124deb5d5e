/*
 * Up fallback that finishes the activity and returns false, reporting up as not handled.
 */
package sg.lanteto.alias.features.manageprofile

/**
 * Finish activity action.
 */
internal class FinishActivityAction(
    private val activity: ManageProfileActivity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        activity.finish()
        return false
    }
}
