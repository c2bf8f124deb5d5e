/*
 * Shows a text row whose title can have one bold substring, with an optional leading icon and an
 * optional info icon, all set from XML attributes when the view is inflated. The init block
 * inflates the layout first, because every later step looks up children through findCachedView. It
 * then reads the attributes and renders the title through setHighlightedText. Last, it routes taps
 * on the info icon to handleIconClick, which forwards them to clickListener.
 */
package sg.dallatix.tangram.component.points

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import sg.dallatix.tangram.component.typography.Typography
import sg.dallatix.tangram.R

class TangramPoints(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Stays a no-op by default, so tapping the info icon does nothing unless this is replaced.
     */
    private var clickListener: (View) -> Unit = {}
    private var extras: Map<String, String> = emptyMap()
    private var title: String = ""
    private var highlightedTitle: String = ""
    private var icon: Drawable? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.tangram_points, this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TangramPoints)
            highlightedTitle = typedArray.getString(R.styleable.TangramPoints_points_bold_part) ?: ""
            setHighlightedText(title, highlightedTitle)
            title = typedArray.getString(R.styleable.TangramPoints_points_text) ?: ""
            setHighlightedText(title, highlightedTitle)
            // Retrieve and assign hasInfoIcon and iconDrawable
            val hasInfoIcon = typedArray.getBoolean(R.styleable.TangramPoints_points_has_info_icon, false)
            // The info icon shows only when the XML asks for it; otherwise GONE also removes it
            // from layout space.
            if (hasInfoIcon) {
               findCachedView<ImageView>(R.id.iconImageView).visibility = View.VISIBLE
            } else {
               findCachedView<ImageView>(R.id.iconImageView).visibility = View.GONE
            }
            icon = typedArray.getDrawable(R.styleable.TangramPoints_points_leading_icon)
            findCachedView<ImageView>(R.id.leadingIcon).setImageDrawable(icon)
            typedArray.recycle()
        }
        findCachedView<ImageView>(R.id.iconImageView).setOnClickListener { handleIconClick(it) }
    }

    fun handleIconClick(view: View) {
            clickListener(view)
    }

    /**
     * Bolds the first occurrence of highlightedTitleText inside title. For example, title "Earn 50
     * points" with "50" gives a span from index 5 to 7. When the part is not found, indexOf
     * returns -1, setSpan throws and the catch shows the title unstyled.
     */
    fun setHighlightedText(title: String, highlightedTitleText: String) {
        try {
            val startIndex = title.indexOf(highlightedTitleText)
            val endIndex = startIndex + highlightedTitleText.length
            val spannableString = SpannableStringBuilder()
            spannableString.append(title)
            // Apply styles
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findCachedView<Typography>(R.id.title).setText(spannableString)
        } catch (e: Exception) {
            findCachedView<Typography>(R.id.title).setText(title)
        }
    }

    /**
     * Memoises findViewById by id so that repeated lookups skip the tree search. Ids that are not
     * found are not stored, so each call searches for them again.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
