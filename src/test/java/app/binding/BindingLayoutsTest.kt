/*
 * Inflates view bindings under Robolectric and checks that each binding field holds the view its
 * caller looks up, by comparing resource ids and view classes. Most tests inflate with one
 * inflater themed through a ContextThemeWrapper. The included toolbar test uses a real activity
 * whose theme is set before inflating. The last test runs data binding with a formatter and a
 * response, and reads the texts the layout computes from them.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.edittext.TangramEditText
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.RestoreMembershipResponse
import java.text.DecimalFormat

/** Bindings whose fields, ids or factories were mended: each holds the view its caller reads. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Everything inflated through this inflater uses Theme_Alias on the application context, with
     * no activity involved.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Alias))

    @Test
    fun fieldsHoldTheViewsTheirCallersUse() {
        // AccountDeletionFragment deletes with the submit button, which the binding used to drop.
        assertEquals(R.id.submitButton, TermsBinding.inflate(inflater, null, false).submitButton.id)
        // LinkMembershipSelectionFragment compares the group's checked id with radio_one..three.
        val form = RadioFormBinding.inflate(inflater, null, false)
        // The field names differ from the ids; what matters is that each field holds the radio
        // button whose id the caller compares against.
        assertEquals(listOf(R.id.radio_one, R.id.radio_two, R.id.radio_three), listOf(form.casual.id, form.formal.id, form.sportsWear.id))
        // OtpSelectionFragment compares with R.id.firstRadio / secondRadio; the binding finds 0x7f0a0248 / 49.
        val choice = RadioChoiceBinding.inflate(inflater, null, false)
        assertEquals(listOf(R.id.firstRadio, R.id.secondRadio), listOf(choice.firstRadio.id, choice.secondRadio.id))

        val phone = ConstraintBinding.inflate(inflater)
        assertEquals(R.id.button_cancel, (phone.containerView as ContainedButton).id)
        assertEquals(R.id.button_submit, (phone.subtitleText as ContainedButton).id)
        assertTrue(phone.footerView is TangramEditText)
        // The same binding class also binds the transaction row layout, and there containerView is
        // the divider.
        val row = ConstraintBinding.bind(inflater.inflate(R.layout.item_transaction, null))
        assertEquals(R.id.divider, (row.containerView as View).id)

        val dob = ToolbarBinding.inflate(inflater)
        assertEquals(R.id.button_submit, (dob.toolbar as View).id)
        assertTrue(dob.titleText is TangramEditText)

        // ApplyCardFragment: the primary button proceeds (submitButton), the secondary goes back.
        val apply = ImageActionBinding.inflate(inflater, null, false)
        assertEquals(listOf(R.id.cancelButton, R.id.submitButton), listOf(apply.cancel.id, apply.done.id))
        // With attachToParent true the root is added to parent, so the root's parent must be that
        // FrameLayout.
        val parent = android.widget.FrameLayout(RuntimeEnvironment.getApplication())
        assertEquals(parent, RecyclerLayoutBinding.inflate(inflater, parent, true).root.parent)

        // ProfileItem fills both texts of its row from attributes 0 and 1.
        val item = ContainedButtonBinding.bind(inflater.inflate(R.layout.item_profile, null))
        assertEquals(R.id.profile_item_text, (item.inputField as View).id)
        assertEquals(R.id.profile_item_second_line, item.secondLineText.id)
        // The Profile tab: its rows are ProfileItems, each built on that binding.
        assertEquals(R.id.profile_address, ProfileScreenBinding.inflate(inflater, null, false).profileAddress.id)
    }

    @Test
    fun restorationHostBindsItsIncludedToolbar() {
        // setTheme comes before inflate, so the included toolbar is inflated under Theme_Alias.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Alias)
        val binding = IncludedContentBinding.inflate(LayoutInflater.from(activity))
        assertEquals(R.id.toolbar, (binding.toolbarLayout.toolbar as Toolbar).id)
    }

    @Test
    fun membershipConnectedComputesItsPointsTexts() {
        val binding = RestoreMembershipBinding.inflate(inflater, null, false)
        // The formatter and the data are both set before executePendingBindings, which evaluates
        // the layout's expressions right away.
        binding.setFormatter(DecimalFormat("#,###"))
        binding.setRestoreMembershipData(RestoreMembershipResponse(1200f, 12f, 12345f, 123.45f))
        binding.executePendingBindings()
        val texts = ((binding.root as ViewGroup).getChildAt(0) as ViewGroup)
        // From RestoreMembershipResponse(1200, 12, 12345, 123.45), the second text is 12345 minus
        // 1200, which is 11145, grouped by #,### as 11,145. The third text is the first value with
        // a plus sign, +1,200.
        assertEquals("11,145", (texts.getChildAt(1) as TextView).text.toString())
        assertEquals("+1,200", (texts.getChildAt(2) as TextView).text.toString())
        assertEquals(R.id.btn_restore, binding.restoreButton.id)
    }
}
