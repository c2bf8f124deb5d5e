/*
 * Inflates an icon-and-text row and fills it from the myinfo_description and myinfo_icon XML
 * attributes; setDescription replaces the text later.
 */
package sg.lanteto.alias.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ImageItemBinding
import sg.lanteto.alias.R.styleable as Styleable

class MyInfoAttributeItem : LinearLayout {
    private val binding: ImageItemBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ImageItemBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, Styleable.MyInfoAttributeItem).let { ta ->
                TypedValue().run {
                    // description text
                    ta.getValue(Styleable.MyInfoAttributeItem_myinfo_description, this)
                    // A string literal or string resource sets the title; any other type,
                    // including an unset attribute on this fresh TypedValue, leaves it unchanged.
                    when (type) {
                        TypedValue.TYPE_STRING -> binding.titleText.setText(string)
                        TypedValue.TYPE_REFERENCE -> binding.titleText.setText(resourceId)
                    }
                    // icon
                    if (ta.getValue(Styleable.MyInfoAttributeItem_myinfo_icon, this)) {
                        // Runs only when the icon attribute is set, and takes its resource id.
                        binding.iconImage.setImageResource(resourceId)
                    }
                }
                // Returns the TypedArray for reuse, so it must not be read after this.
                ta.recycle()
            }
        }
    }

    fun setDescription(text: CharSequence) {
        binding.titleText.setText(text)
    }
}
