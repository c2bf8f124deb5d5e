/*
 * Tests two custom widgets with a themed context and no stub servers. One checks that
 * AliasRadioGroup keeps a single button checked when one button sits inside a nested LinearLayout.
 * The other builds a ProfileItem with only its title attribute.
 */
package sg.lanteto.alias.widgets

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.lanteto.alias.R

@RunWith(RobolectricTestRunner::class)
class AliasWidgetsTest {
    /**
     * Wraps the application in Theme_Alias so the widgets' themed attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Alias)

    @Test
    fun radioGroupKeepsOneCheckedAmongNestedButtons() {
        val group = AliasRadioGroup(context, null)
        // Ids are set by hand because checkedId reports the checked button's id; checkedId 1 shows
        // the group found the button inside the LinearLayout.
        val nested = RadioButton(context).apply { id = 1; isChecked = true }
        group.addView(LinearLayout(context).apply { addView(nested) })
        val other = RadioButton(context).apply { id = 2 }
        group.addView(other)
        assertEquals(1, group.checkedId)
        // Checking the other button must uncheck the nested one.
        other.performClick()
        assertFalse(nested.isChecked)
        assertEquals(2, group.checkedId)
    }

    @Test
    fun profileItemWithOnlyItsTitleLeavesTheSecondLineEmpty() {
        // Only the title attribute is given, so the second line is expected to stay an empty
        // string.
        val item = ProfileItem(context, Robolectric.buildAttributeSet().addAttribute(R.attr.profile_item_title, "Name").build())
        assertEquals("Name", item.findViewById<TextView>(R.id.profile_item_text).text.toString())
        assertEquals("", item.findViewById<TextView>(R.id.profile_item_second_line).text.toString())
    }
}
