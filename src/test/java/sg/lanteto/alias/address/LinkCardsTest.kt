package sg.lanteto.alias.address

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import address.form.AliasAddressFormFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.AliasApplication
import app.plus.ui.PlusCardViewHolder
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.ProfileData
import sg.lanteto.alias.features.manageprofile.ManageProfileActivity
import stubs.HostSignIn
import stubs.HostStart
import stubs.Stubs
import stubs.cards
import java.time.Duration

/** J16–J18: from the start (the Link+ tab with PARAM_TO_VIEW_CARD), the cards list, apply for a card and replace one, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LinkCardsTest {
    private lateinit var stubs: Stubs
    private lateinit var host: ManageProfileActivity
    private val navController get() = (host.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
    private val component get() = AliasApplication.app.applicationComponent
    private val user get() = stubs.state.user("auth0|1001")!!

    @Before
    fun setUp() {
        stubs = Stubs.start()
    }

    @After
    fun tearDown() = stubs.stop()

    private fun open(email: String = "meiling.tan@example.com") {
        HostStart.signIn(stubs, email)
        host = HostStart.open(ManageProfileActivity::class.java, mapOf(
            "PARAM_DEFAULT_TAB" to "sg.lanteto.alias.features.manageprofile.DefaultTabNavigation.BELSAREN",
            "PARAM_TO_VIEW_CARD" to "true",
        )).get()
        HostSignIn.idleUntil { stubs.api.requests.any { it.startsWith("GET /sdk/linkplus/cards") } && ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    private val screen: Fragment get() = host.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments.last()

    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        HostSignIn.idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    private fun at(destination: Int) = HostSignIn.idleUntil { navController.currentDestination?.id == destination && screen.view != null }

    private fun rows(): List<PlusCardViewHolder> = view<RecyclerView>(R.id.rv_plus_cards).let { list ->
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as PlusCardViewHolder }
    }

    private fun number(row: PlusCardViewHolder) = row.itemViewBinding.cardNumberLayout.findViewById<TextView>(R.id.tv_card_number).text.toString()

    private fun serverCards() = stubs.state.cards.cards(user).map { it.asJsonObject.get("cardNumber").asString }

    /** On the address form: a postal code search, the second row picked, floor and unit typed, Next. */
    private fun fillAddressAndSubmit() {
        val form = screen as AliasAddressFormFragment
        fun type(id: Int, text: String) = view<View>(id).findViewById<EditText>(sg.dallatix.tangram.R.id.custom_edit_text).apply { requestFocus(); setText(text) }
        type(R.id.addressField, "5604")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        HostSignIn.idleUntil { form.adapter.itemCount == 3 }
        form.adapter.createViewHolder(FrameLayout(host), 0).also { form.adapter.bindViewHolder(it, 1) }.itemView.performClick()
        type(R.id.phoneField, "03")
        type(R.id.postalField, "117")
        HostSignIn.idleUntil { view<View>(R.id.cancelButton).isEnabled }
        view<View>(R.id.cancelButton).performClick()
    }

    private fun alert() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun listShowsMaskedNumbersThatTheToggleReveals_orTheEmptyState() {
        open()
        assertEquals("the title shows once", listOf("Link cards"), HostStart.visibleText(host.findViewById(R.id.toolbar)))
        val link = rows()[0]
        assertEquals("8100 **** **** 5678", number(link))
        link.itemViewBinding.cardNumberLayout.findViewById<CheckBox>(R.id.cb_mask).performClick()
        assertEquals("8100 5678 1234 5678", number(link))
        assertEquals(View.VISIBLE, rows()[1].itemViewBinding.ocbcCardWarningContainer.visibility)
        assertEquals(View.GONE, rows()[1].itemViewBinding.btnReplaceCard.visibility)
        assertEquals(View.GONE, view<View>(R.id.no_cards_container).visibility)

        // the toolbar's Up goes back to the Link+ tab
        val toolbar = host.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        at(R.id.belsaRenFragment)
        assertFalse(host.isFinishing)

        host.finish()
        stubs.state.cards.cards(user).apply { while (size() > 0) remove(0) }
        open()
        assertEquals(View.VISIBLE, view<View>(R.id.no_cards_container).visibility)
        assertEquals(View.GONE, view<View>(R.id.rv_plus_cards).visibility)
    }

    @Test
    fun applyGoesThroughTheAddressFormToTheConfirmation() {
        open()
        click(R.id.btn_apply_link_card)
        at(R.id.applyCardFragment)
        click(R.id.submitButton)
        at(R.id.applyCardAddressFragment)
        assertEquals("079903", view<View>(R.id.addressField).findViewById<EditText>(sg.dallatix.tangram.R.id.custom_edit_text).text.toString())
        assertEquals("Tan Mei Ling", view<TextView>(R.id.footnote).text.toString())
        fillAddressAndSubmit()
        at(R.id.addressConfirmationFragment)
        assertEquals(3, serverCards().size)
        assertTrue(stubs.api.requests.any { it.startsWith("POST /sdk/linkplus/cards/apply") })
        click(R.id.action_button)
        at(R.id.bindAnotherCardFragment)
        HostSignIn.idleUntil { rows().size == 3 }
    }

    @Test
    fun applyWithoutAnEmailShowsTheError() {
        open()
        val profile = Gson().toJsonTree(component.sessionStorage.getCachedProfile()).asJsonObject.apply { remove("email") }
        component.sessionStorage.saveProfile(Gson().fromJson(profile, ProfileData::class.java))
        click(R.id.btn_apply_link_card)
        at(R.id.applyCardFragment)
        click(R.id.submitButton)
        at(R.id.applyCardAddressFragment)
        fillAddressAndSubmit()
        HostSignIn.idleUntil { alert() == "Missing parameters" }
        assertEquals(R.id.applyCardAddressFragment, navController.currentDestination?.id)
        assertEquals(2, serverCards().size)
    }

    @Test
    fun replaceGoesFromACardThroughItsAddressToSuccessAndBackToTheList() {
        open()
        val old = serverCards()[0]
        rows()[0].itemViewBinding.btnReplaceCard.performClick()
        at(R.id.replaceCardInfoFragment)
        assertEquals("TAN MEI LING", view<TextView>(R.id.card_title_text).text.toString())
        assertEquals("8100 5678 1234 5678", view<TextView>(R.id.tv_card_number).text.toString())
        click(R.id.primary_button)
        at(R.id.replaceCardAddressFragment)
        fillAddressAndSubmit()
        at(R.id.replaceCardConfirmationFragment)
        val new = serverCards().last()
        assertFalse(old in serverCards())
        click(R.id.action_button)
        at(R.id.bindAnotherCardFragment)
        HostSignIn.idleUntil { rows().size == 2 && rows().any { number(it).endsWith(new.takeLast(4)) } }
    }
}
