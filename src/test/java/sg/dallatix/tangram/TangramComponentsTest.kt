/*
 * Exercises the component views in a Robolectric activity: the validated edit text, the points
 * text, OTP entry, the switch and both button kinds. Views are built from attribute sets made by
 * attrs, set as the activity's content, and the main looper is idled so that queued work has run
 * before the assertions. Checks that wait for focus loss are triggered by moving focus to a
 * sibling EditText. The OTP resend countdown runs by advancing the main looper's clock.
 */
package sg.dallatix.tangram

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import digit.OtpListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.dallatix.tangram.component.button.ContainedButton
import sg.dallatix.tangram.component.button.OutlineButton
import sg.dallatix.tangram.component.edittext.TangramFormValidationEditText
import sg.dallatix.tangram.component.otp.TangramOtp
import sg.dallatix.tangram.component.points.TangramPoints
import sg.dallatix.tangram.component.switchview.TangramSwitch
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TangramComponentsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Each test gets a fresh resumed activity, so no content view carries over between tests.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun show(view: View): View {
        // The LinearLayout wrapper gives the view a parent, to which tests can add a sibling that
        // takes focus.
        activity.setContentView(LinearLayout(activity).apply { addView(view) })
        idle()
        return view
    }

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun validatedFieldShowsFormatAndRequiredErrorsAndReportsValidity() {
        val field = TangramFormValidationEditText(activity, attrs(
            R.attr.tfv_required to "true", R.attr.tfv_required_error to "Required",
            R.attr.tfv_format to "email", R.attr.tfv_format_error to "Bad email"))
        show(field)
        // findCachedView returns the inner EditText, which is the view that actually takes focus.
        val input = field.findCachedView(R.id.custom_edit_text) as EditText
        val error = field.findViewById<View>(R.id.text_view_error)

        // abc fails the email format, so the format error shows as soon as the text changes,
        // without waiting for focus to leave.
        field.text = "abc"
        idle()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Bad email", (error as android.widget.TextView).text.toString())
        // first() reads the current value of the validity flow.
        assertFalse(runBlocking { field.validStatus().first() })

        field.text = "a@b.co"
        idle()
        assertEquals(View.GONE, error.visibility)
        assertTrue(runBlocking { field.validStatus().first() })

        // the required error waits for the field to lose focus
        field.clear()
        idle()
        assertEquals(View.GONE, error.visibility)
        // A second focusable view gives focus somewhere to go; focusing input and then other makes
        // the field lose focus.
        val other = EditText(activity).also { (field.parent as LinearLayout).addView(it) }
        input.requestFocus()
        idle()
        other.requestFocus()
        idle()
        assertEquals("Required", error.text.toString())
        assertFalse(runBlocking { field.validStatus().first() })

        // a disabled field shows no error
        field.isEnabled = false
        field.text = "x"
        idle()
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun minLengthAloneTurnsOnTheLengthCheck() {
        // Only the minimum length and its error are given, with no required or format attributes.
        val field = TangramFormValidationEditText(activity, attrs(R.attr.tfv_min_length to "4", R.attr.tfv_min_length_error to "Too short"))
        show(field)
        val other = EditText(activity).also { (field.parent as LinearLayout).addView(it) }
        field.text = "ab"
        (field.findCachedView(R.id.custom_edit_text) as EditText).requestFocus()
        idle()
        other.requestFocus()
        idle()
        // Two characters against a minimum of four show the length error once focus has left the
        // field.
        assertEquals("Too short", field.findViewById<android.widget.TextView>(R.id.text_view_error).text.toString())
        assertFalse(runBlocking { field.validStatus().first() })
    }

    @Test
    fun pointsBoldTheirBoldPartWithinTheFullText() {
        val points = TangramPoints(activity, attrs(R.attr.points_text to "Earn 50 points", R.attr.points_bold_part to "50"))
        val title = points.findViewById<android.widget.TextView>(R.id.title).text as android.text.Spanned
        assertEquals("Earn 50 points", title.toString())
        val bold = title.getSpans(0, title.length, StyleSpan::class.java).single()
        // "Earn " is five characters, so "50" spans from index 5 to index 7, with the end
        // exclusive.
        assertEquals(5 to 7, title.getSpanStart(bold) to title.getSpanEnd(bold))
    }

    /**
     * Records each completed code and counts the taps on resend.
     */
    private class Recorder : OtpListener {
        val codes = mutableListOf<String>()
        var resends = 0
        override fun onComplete(code: String) { codes += code }
        override fun onResend() { resends++ }
    }

    /**
     * Collects the editOtp field from each child of llContainer, one field per digit.
     */
    private fun digits(otp: TangramOtp): List<EditText> {
        val row = otp.findViewById<LinearLayout>(R.id.llContainer)
        return (0 until row.childCount).map { row.getChildAt(it).findViewById(R.id.editOtp) }
    }

    @Test
    fun otpCompletesOnLastDigitAndOnPasteOfWholeCode() {
        val otp = TangramOtp(activity, null)
        val listener = Recorder()
        otp.completionListener = listener
        show(otp)
        val fields = digits(otp)
        assertEquals(6, fields.size)

        "12345".forEachIndexed { i, c -> fields[i].setText(c.toString()) }
        // With five of the six digits filled there is no code yet and no completion.
        assertEquals(null, otp.getOtpCode())
        assertTrue(listener.codes.isEmpty())
        fields[5].setText("6")
        assertEquals(listOf("123456"), listener.codes)

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("otp", "12a4"))
        // Pasting 12a4 is not taken as a code, so the listener still holds just one.
        fields[0].onTextContextMenuItem(android.R.id.paste)
        assertEquals(1, listener.codes.size)
        clipboard.setPrimaryClip(ClipData.newPlainText("otp", "654321"))
        // Pasting a whole six-digit code into the third field fills all six fields and completes
        // once with that code.
        fields[2].onTextContextMenuItem(android.R.id.paste)
        assertEquals("654321", listener.codes.last())
        assertEquals("654321", otp.getOtpCode())
    }

    @Test
    fun otpResendTimerDisablesTheLinkUntilItEnds() {
        val otp = TangramOtp(activity, null)
        val listener = Recorder()
        otp.completionListener = listener
        show(otp)
        val resend = otp.findViewById<android.widget.TextView>(R.id.text_view_resend_otp)
        // Before any timer runs, the link is enabled and a tap reaches onResend.
        resend.performClick()
        assertEquals(1, listener.resends)

        otp.setResendSeconds(3)
        otp.startResendTimer()
        assertFalse(resend.isEnabled)
        // At 1.5 s one whole second of the three has passed, so the label shows 2s remaining.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(activity.getString(R.string.resend_otp) + " in 2s", resend.text.toString())
        // Another 3 s runs past the end of the countdown, so the link is enabled again and its
        // label has no suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(resend.isEnabled)
        assertEquals(activity.getString(R.string.resend_otp), resend.text.toString())
    }

    @Test
    fun switchIgnoresTapsWhileLoadingAndAppliesSizeToInitialState() {
        val switch = TangramSwitch(activity, attrs(R.attr.switch_checked to "true", R.attr.switch_size to "large"))
        show(switch)
        val slider = switch.findViewById<View>(R.id.slider)
        // A checked switch puts the knob at the far end: its translation is the track width minus
        // the knob size, using the large dimensions picked by the size attribute.
        val travel = activity.resources.getDimensionPixelSize(R.dimen.tangram_switch_track_width_large) -
            activity.resources.getDimensionPixelSize(R.dimen.tangram_switch_knob_size_large)
        assertEquals(travel.toFloat(), slider.translationX, 0.5f)

        val changes = mutableListOf<Boolean>()
        val recorder = object : TangramSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(switch: TangramSwitch, isChecked: Boolean) { changes += isChecked }
        }
        switch.setOnCheckedChangeListener(recorder)
        // While the switch is loading, a tap on the slider changes nothing and reaches no
        // listener.
        switch.setLoading(true)
        slider.performClick()
        assertTrue(changes.isEmpty())
        switch.setLoading(false)
        // A tap after loading ends unchecks the switch, which was checked at start.
        slider.performClick()
        assertEquals(listOf(false), changes)

        // declared disabled and loading, then enabled: it takes taps
        val declared = TangramSwitch(activity, attrs(R.attr.switch_enabled to "false", R.attr.switch_loading to "true"))
        // The same recorder is reused, so its next entry comes from this switch, which starts
        // unchecked, so a tap records true.
        declared.setOnCheckedChangeListener(recorder)
        declared.isEnabled = true
        declared.findViewById<View>(R.id.slider).performClick()
        assertEquals(listOf(false, true), changes)
    }

    @Test
    fun containedButtonLoadingShowsLoadingLabelAndBlocksClicks() {
        val button = ContainedButton(activity, attrs(R.attr.button_text to "Save", R.attr.contained_color to "destructive"))
        show(button)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        // setLabel leaves buttonText at Save and does not show the loader.
        button.setLabel("Saving")
        assertEquals("Save", button.buttonText.toString())
        assertEquals(View.GONE, button.leftAnimate.visibility)

        // Loading shows the loader and the secondary text in place of the main typography, and
        // makes performClick return false without calling the listener.
        button.isOnLoading = true
        assertEquals(View.VISIBLE, button.leftAnimate.visibility)
        assertEquals(View.VISIBLE, button.secondaryText.visibility)
        assertEquals(View.GONE, button.typography.visibility)
        assertFalse(button.performClick())
        assertEquals(0, clicks)

        button.isOnLoading = false
        assertEquals(View.VISIBLE, button.typography.visibility)
        assertEquals(View.GONE, button.secondaryText.visibility)
        button.performClick()
        assertEquals(1, clicks)
        // A destructive contained button draws its text in white.
        assertEquals(activity.getColor(R.color.tangram_white), button.typography.currentTextColor)
    }

    @Test
    fun outlineButtonsKeepTheirOwnPressedColours() {
        val brand = OutlineButton(activity, attrs(R.attr.outline_color to "fairprice_brand"))
        // Built only to check that a later button of another colour does not change the pressed
        // drawable of the brand button.
        OutlineButton(activity, attrs(R.attr.outline_color to "grey"))
        val frame = (brand.pressedShape() as LayerDrawable).findDrawableByLayerId(R.id.foreground_frame) as GradientDrawable
        // The pressed shape is a layer list, and its foreground_frame layer carries the colour.
        assertEquals(activity.getColor(R.color.tangram_brand_light), frame.color!!.defaultColor)
        assertNotEquals(activity.getColor(R.color.tangram_grey), frame.color!!.defaultColor)
    }
}
