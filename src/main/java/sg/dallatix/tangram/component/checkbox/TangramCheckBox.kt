package sg.dallatix.tangram.component.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import gravity.GravityUtils
import gravity.CheckBoxGravity
import sg.dallatix.tangram.R
import tint.TintResources

class TangramCheckBox : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflate first so that findCachedView below can find twc_checkbox among the children.
        LayoutInflater.from(context).inflate(R.layout.widget_checkbox, this)

        // Extract custom attributes
        if (attrs != null) {
            // Each attribute is read by its own R.styleable.TangramCheckBox_* constant.
            val a = context.obtainStyledAttributes(attrs, R.styleable.TangramCheckBox)
            text = a.getString(R.styleable.TangramCheckBox_checkbox_text) ?: ""
            isChecked = a.getBoolean(R.styleable.TangramCheckBox_checkbox_checked, false)
            enabled = a.getBoolean(R.styleable.TangramCheckBox_checkbox_enabled, true)
            tintIndex = a.getInt(R.styleable.TangramCheckBox_checkbox_tint, 0)
            // Default 1 picks the second entry of CheckBoxGravity.gravities(), the same as the
            // gravityIndex field default.
            gravityIndex = a.getInt(R.styleable.TangramCheckBox_checkbox_gravity, 1)
            internalPadding = a.getDimensionPixelSize(R.styleable.TangramCheckBox_checkbox_padding_top, 0)
            a.recycle()
        }

        // Set properties
        findCachedView<CheckBox>(R.id.twc_checkbox)!!.text = text
        setChecked(isChecked)
        // An out-of-range tint index is ignored and the CheckBox keeps its default button tint.
        if (tintIndex < TintResources.appearances().size) {
            tint = TintResources.appearances()[tintIndex]
            findCachedView<CheckBox>(R.id.twc_checkbox)!!
                .buttonTintList = resources.getColorStateList(TintResources.colorStateListRes(tint))
        }
        // Goes through the overridden setEnabled, so the inner CheckBox gets the same state.
        isEnabled = enabled

        // Vertical gravity of the check box
        val checkBoxGravity = CheckBoxGravity.gravities()[gravityIndex]
        gravityIndex = GravityUtils.ordinal(checkBoxGravity)
        // Ordinals 0, 1 and 2 map to top, centre and bottom; any other ordinal leaves the gravity
        // unchanged.
        when (GravityUtils.ordinal(checkBoxGravity)) {
            0 -> findCachedView<CheckBox>(R.id.twc_checkbox)!!.gravity =
                Gravity.TOP
            1 -> findCachedView<CheckBox>(R.id.twc_checkbox)!!.gravity =
                Gravity.CENTER_VERTICAL
            2 -> findCachedView<CheckBox>(R.id.twc_checkbox)!!.gravity =
                Gravity.BOTTOM
        }
        // Only the top padding is set, shifting the box down by internalPadding pixels.
        findCachedView<CheckBox>(R.id.twc_checkbox)!!.setPadding(0, internalPadding, 0, 0)
        findCachedView<CheckBox>(R.id.twc_checkbox)!!.setOnClickListener { onCheckBoxClick(it) }
    }

    private var text: String? = null

    /**
     * Checked state of the component.
     */
    private var isChecked: Boolean = false

    private var enabled = true

    /**
     * Check if component is enabled
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Set component to enabled or disabled
     */
    override fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled

        findCachedView<CheckBox>(R.id.twc_checkbox)!!.isEnabled = this.enabled
    }

    private var tintIndex = 0

    private var gravityIndex = 1

    private var tint = TintResources.BRAND

    private var internalPadding = 0

    /*Listener notified when a click changes the checked state.*/
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Toggles the checked state on click and notifies the listener.
     */
    private fun onCheckBoxClick(view: View) {
        // Clicks while disabled change neither the stored state nor the inner CheckBox.
        if (!isEnabled) return
        // The stored flag decides the new state and is written back over whatever the inner
        // CheckBox toggled to.
        setChecked(!isChecked)
        if (checkedChangeListener != null) {
            // The listener gets the new state, and only for clicks; setChecked on its own never
            // notifies.
            checkedChangeListener!!(isChecked)
        }
    }

    /**
     * Set the checkbox check state.
     */
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        findCachedView<CheckBox>(R.id.twc_checkbox)!!.isChecked = isChecked
    }

    /**
     * Set the callback for the component to listen check box check state change.
     */
    fun setCheckedChangeListener(checkedChangeListener: ((isChecked: Boolean) -> Unit)?) {
        this.checkedChangeListener = checkedChangeListener
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * The first non-null lookup per id is cached; a missing view is not cached and is looked up
     * again next time.
     */
    fun <T : View> findCachedView(@IdRes resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            view?.also {
                viewCache[resId] = it
            }
        }
        return view as? T
    }
}
