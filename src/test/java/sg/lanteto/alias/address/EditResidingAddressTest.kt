package sg.lanteto.alias.address

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import app.AliasApplication
import app.address.AddressResultViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.dallatix.tangram.R
import sg.dallatix.tangram.component.edittext.TangramEditText
import sg.lanteto.alias.activities.EditResidingAddressActivity
import org.robolectric.android.controller.ActivityController
import sg.lanteto.alias.entity.response.ResidentialAddress
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import stubs.HostSignIn
import stubs.HostStart
import stubs.Stubs
import java.time.Duration

/** J8: from the start, the Profile tab's address row opens EditResidingAddressActivity (request 1005) with the profile's address. */
@RunWith(RobolectricTestRunner::class)
class EditResidingAddressTest {
    private lateinit var stubs: Stubs
    private lateinit var activity: EditResidingAddressActivity
    private lateinit var tab: ActivityController<ManageProfileActivity>
    private lateinit var intent: Intent
    private val component get() = AliasApplication.app.applicationComponent
    private val binding get() = activity.mBinding
    private val savedAddress get() = stubs.state.user("auth0|1001")!!.profile.getAsJsonObject("residential_address")

    @Before
    fun setUp() {
        stubs = Stubs.start()
        HostStart.signIn(stubs)
        tab = HostStart.open(ManageProfileActivity::class.java)
        tab.get().findViewById<View>(sg.lanteto.alias.R.id.profile_birthday).performClick()
        intent = shadowOf(tab.get()).nextStartedActivityForResult.intent
        assertEquals("079903", intent.getParcelableExtra<ResidentialAddress>("RESIDENTIAL_ADDRESS")!!.postalCode)
        tab.pause()
        activity = Robolectric.buildActivity(EditResidingAddressActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun type(field: TangramEditText, text: String) {
        (field.findCachedView(R.id.custom_edit_text) as EditText).apply { requestFocus(); setText(text) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
    }

    private fun searches() = stubs.api.requests.filter { it.startsWith("GET /commonapi/search") }

    /** Types a postal code and waits for the popup's rows. */
    private fun search(code: String, rows: Int) {
        type(binding.edtPostalCode, code)
        HostSignIn.idleUntil { activity.adapter.itemCount == rows && searches().isNotEmpty() }
    }

    /** Taps the popup's row [position] as the list shows it. */
    private fun tapRow(position: Int) {
        val holder = activity.adapter.createViewHolder(FrameLayout(activity), activity.adapter.getItemViewType(position))
        activity.adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    private fun save() {
        assertTrue(binding.cancelButton.isEnabled)
        binding.cancelButton.performClick()
        HostSignIn.idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun postalCodeSearchPickAndFloorUnitSaveTheAddress() {
        assertEquals("079903", binding.edtPostalCode.getValue())
        type(binding.edtPostalCode, "560")
        assertTrue("fewer than four characters start no search", searches().isEmpty())

        search("9999", rows = 1)
        tapRow(0)
        assertEquals(View.VISIBLE, binding.addressDetailsContainer.visibility)

        search("5604", rows = 3)
        assertTrue("the address search carries no session token", searches().all { it.endsWith(" none") })
        val recycled = activity.adapter.createViewHolder(FrameLayout(activity), 0) as AddressResultViewHolder
        activity.adapter.bindViewHolder(recycled, 2)
        activity.adapter.bindViewHolder(recycled, 0)
        assertEquals("the last row's holder shows its divider on another row", View.VISIBLE, recycled.itemViewBinding.divider.visibility)
        tapRow(1)
        assertEquals("408", binding.nameField.getValue())
        assertEquals("ANG MO KIO AVENUE 10", binding.confirmField.getValue())
        assertEquals("560408", binding.edtPostalCode.getValue())
        assertEquals("", binding.phoneField.getValue())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("floor and unit are missing", binding.cancelButton.isEnabled)

        type(binding.phoneField, "03")
        type(binding.referralField, "117")
        save()
        assertEquals("560408", savedAddress.get("postal_code").asString)
        assertEquals("03", savedAddress.get("floor_number").asString)
        assertEquals("408 ANG MO KIO AVENUE 10 #03-117 Singapore 560408", savedAddress.get("full_address").asString)

        shadowOf(tab.get()).receiveResult(intent, Activity.RESULT_OK, null)
        tab.resume()
        val toast = tab.get().findViewById<View>(sg.lanteto.alias.R.id.toast_one)
        assertEquals(View.VISIBLE, toast.visibility)
        assertTrue(tab.get().getString(sg.lanteto.alias.R.string.toast_address_updated) in HostStart.visibleText(toast))
        HostSignIn.idleUntil { "408 ANG MO KIO AVENUE 10 #03-117 Singapore 560408" in HostStart.visibleText(tab.get().window.decorView) }
    }

    @Test
    fun noFloorOrUnitClearsThemAndSavesWithout() {
        assertEquals("12", binding.phoneField.getValue())
        binding.agreeCheckBox.findCachedView<CheckBox>(R.id.twc_checkbox)!!.performClick()
        assertFalse(binding.phoneField.isEnabled)
        assertEquals("", binding.referralField.getValue())
        save()
        assertEquals("10", savedAddress.get("block_number").asString)
        assertTrue(savedAddress.get("floor_number")?.asString.isNullOrEmpty())
        assertNull(savedAddress.get("unit_number")?.asString?.ifEmpty { null })
    }

    @Test
    fun theActionBarShowsTheTitleAndUpClosesTheScreen() {
        assertEquals(activity.getString(R.string.title_edit_residing_address), activity.supportActionBar!!.title)
        HostStart.tapUp(activity)
        assertTrue(activity.isFinishing)
    }
}
