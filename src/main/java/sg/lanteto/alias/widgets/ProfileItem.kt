/*
 * Inflates item_profile into a row with a main text line, a second line, a verified mark and an
 * optional trailing chevron. The title and subtitle XML attributes fill the two lines once at
 * construction. After that, the setters change only the main line and pick its colour by whether
 * it shows a prompt or a value. Views are reached through ProfileItemViews, which gives the
 * binding's fields their concrete types.
 */
package sg.lanteto.alias.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ContainedButtonBinding
import sg.lanteto.alias.R
import sg.lanteto.alias.R.styleable as Styleable
import sg.dallatix.tangram.component.typography.Typography

class ProfileItem : RelativeLayout {
    private val binding: ProfileItemViews

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this view as parent lets the root's XML layout params apply, and addView
        // then attaches it.
        val root =
            LayoutInflater.from(context).inflate(R.layout.item_profile, this, false)
                .also(::addView)
        binding = ProfileItemViews(ContainedButtonBinding.bind(root))

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, Styleable.ProfileItem).let { ta ->
                TypedValue().run {
                    // An unset title leaves the fresh TypedValue's type unmatched, so the main
                    // line keeps its layout text.
                    ta.getValue(Styleable.ProfileItem_profile_item_title, this)
                    applyTypedValue(binding.inputField, this)
                    // An unset attribute leaves this TypedValue as the first one filled it.
                    if (ta.getValue(Styleable.ProfileItem_profile_item_subtitle, this)) applyTypedValue(binding.secondLineText, this)
                }
                ta.recycle()
            }
        }
    }

    private fun applyTypedValue(typography: Typography, typedValue: TypedValue) {
        when (typedValue.type) {
            TypedValue.TYPE_STRING -> typography.setText(typedValue.string)
            TypedValue.TYPE_REFERENCE -> typography.setText(typedValue.resourceId)
        }
    }

    fun setPrimaryText(textRes: Int) {
        binding.inputField.setText(textRes)
        binding.inputField.setTextColor(ResourcesCompat.getColor(resources, R.color.profile_item_prompt_text, null))
    }

    /**
     * Writes the same line as setPrimaryText and differs only in using the value colour.
     */
    fun setSecondaryText(textRes: Int) {
        binding.inputField.setText(textRes)
        binding.inputField.setTextColor(ResourcesCompat.getColor(resources, R.color.profile_item_value_text, null))
    }

    /**
     * A null value clears the text, still in the value colour.
     */
    fun setValueText(value: String?) {
        binding.inputField.setText(value)
        binding.inputField.setTextColor(ResourcesCompat.getColor(resources, R.color.profile_item_value_text, null))
    }

    fun setIconVisible(visible: Boolean) {
        binding.verifiedIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTrailingIconVisible(visible: Boolean) {
        val chevron = if (visible) ContextCompat.getDrawable(context, R.drawable.ic_chevron_right) else null
        // Passing null for the other three slots also clears any start, top or bottom drawable on
        // the line.
        binding.inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, chevron, null)
    }
}

/** The views of ProfileItem's layout, typed: its binding keeps them as Objects. */
private class ProfileItemViews(binding: ContainedButtonBinding) {
    /** The verified mark. */
    val verifiedIcon = binding.firstButton as View
    /**
     * The cast throws a ClassCastException at construction if the bound view is not a Typography.
     */
    val inputField = binding.inputField as Typography
    val secondLineText: Typography = binding.secondLineText
}
