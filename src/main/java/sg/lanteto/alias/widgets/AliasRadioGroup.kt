package sg.lanteto.alias.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A LinearLayout that keeps at most one RadioButton checked among its descendants, including
 * buttons nested in child layouts, and tracks the selection by view id.
 */
class AliasRadioGroup : LinearLayout {

    // holds the checked id; the selection is empty by default
    var checkedId = View.NO_ID
        private set

    // set while the group changes a button's checked state itself, so the resulting callback is ignored
    private var suppressCallbacks = false

    // notified whenever the checked id changes
    private var checkListener: CheckListener? = null

    // listener to register to every radio button child
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener = CheckedChangeHandler()
    private var hierarchyDelegate: HierarchyChangeDelegate? = HierarchyChangeDelegate()

    /**
     * The base setter is called directly because the override below only stores an outside
     * listener inside the delegate.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // set an additional hierarchy change listener via ViewGroup's super to maintain internal functionality
        super.setOnHierarchyChangeListener(hierarchyDelegate)
    }

    /**
     * A missing layout_width or layout_height in XML falls back to WRAP_CONTENT through
     * AliasLayoutParams.
     */
    public override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return AliasLayoutParams(getContext(), attrs)
    }

    protected override fun generateDefaultLayoutParams(): LayoutParams {
        return AliasLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    protected override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is AliasLayoutParams
    }



    /**
     * Runs before super.addView, so an added checked button, or one nested in the added child,
     * becomes checkedId and is reported before it joins the hierarchy.
     */
    public override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val checkedButton = checkedButtonIn(child)
        if (checkedButton != null) {
            // uncheck the previously checked button without reacting to it,
            // then track the newly added checked button
            suppressCallbacks = true
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false)
            }
            suppressCallbacks = false
            updateCheckedId(checkedButton.getId())
        }
        super.addView(child, index, params)
    }

    /** The first checked RadioButton in [view]'s hierarchy. */
    private fun checkedButtonIn(view: View): RadioButton? = when (view) {
        is RadioButton -> view.takeIf { it.isChecked() }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { checkedButtonIn(view.getChildAt(it)) }
        else -> null
    }

    public override fun getAccessibilityClassName(): CharSequence {
        // report this group to accessibility services as a RadioGroup
        return RadioGroup::class.java.name
    }

    fun setOnCheckedChangeCallback(callback: (AliasRadioGroup, Int) -> Unit) {
        checkListener = object : CheckListener {
            override fun onCheckChanged(group: AliasRadioGroup, checkedId: Int) {
                callback(group, checkedId)
            }
        }
    }

    /**
     * Re-checks the button recorded during inflation with callbacks suppressed, then notifies
     * again with the same id.
     */
    protected override fun onFinishInflate() {
        super.onFinishInflate()
        // re-apply the initially checked button
        if (checkedId != View.NO_ID) {
            suppressCallbacks = true
            setButtonChecked(checkedId, true)
            suppressCallbacks = false
            updateCheckedId(checkedId) // also notify listeners
        }
    }

    /**
     * Keeps the internal delegate installed; the outside listener runs after the group's own
     * handling.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // the external listener is called through the internal delegate
        hierarchyDelegate?.setDelegate(listener)
    }

    /**
     * The only writer of checkedId; the listener is called even when the id is unchanged.
     */
    private fun updateCheckedId(id: Int) {
        checkedId = id
        checkListener?.onCheckChanged(this, id)
    }

    /**
     * Ids not found in the subtree, or belonging to other view types, are ignored.
     */
    private fun setButtonChecked(buttonId: Int, checked: Boolean) {
        val view = findViewById<View>(buttonId)
        if (view is RadioButton) {
            view.setChecked(checked)
        }
    }

    public class AliasLayoutParams : LinearLayout.LayoutParams {

        public constructor(context: Context?, attributeSet: AttributeSet?) : super(context,
            attributeSet) {

        }

        public constructor(width: Int, height: Int) : super(width, height) {

        }

        /**
         * Avoids the exception the two-argument getLayoutDimension raises when an attribute is
         * absent.
         */
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            // reverting to the layout defaults in the absence of attributes
            // The undefined values in XML are detected by the TypedArray.hasValue() method.
            width = if (a.hasValue(widthAttr)) a.getLayoutDimension(widthAttr,
                "layout_width") else LayoutParams.WRAP_CONTENT
            height = if (a.hasValue(heightAttr)) a.getLayoutDimension(heightAttr,
                "layout_height") else LayoutParams.WRAP_CONTENT
        }
    }

    // when the checked state of the children changes
    private inner class CheckedChangeHandler : CompoundButton.OnCheckedChangeListener {

        /**
         * Checking B while A is checked unchecks A and sets checkedId to B's id. Unchecking the
         * checked button from code empties the selection; unchecking another one changes nothing.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (suppressCallbacks) {
                return
            }
            if (!isChecked) {
                if (buttonView.getId() == checkedId) updateCheckedId(View.NO_ID)
                return
            }

            // Unchecking the old button re-enters this handler; the flag makes that nested call
            // return early.
            suppressCallbacks = true
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false)
            }
            suppressCallbacks = false

            val id = buttonView.getId()
            updateCheckedId(id)
        }
    }

    private inner class HierarchyChangeDelegate : ViewGroup.OnHierarchyChangeListener {
        private var externalListener: ViewGroup.OnHierarchyChangeListener? = null

        fun setDelegate(listener: ViewGroup.OnHierarchyChangeListener?) {
            externalListener = listener
        }

        // registers the check listener (or null, to release them) on all radio buttons of the given hierarchy
        fun applyCheckedListeners(view: View, listener: CompoundButton.OnCheckedChangeListener? = checkedChangeListener) {
            if (view is RadioButton) {
                val button = view
                // Selection is stored and looked up by id, so every button needs one.
                if (button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId())
                }
                // apply listener and track with selection
                button.setOnCheckedChangeListener(listener)
            }
            if (view !is ViewGroup || view.childCount == 0) {
                return
            }

            val group = view
            val count = group.childCount
            for (i in 0 until count) {
                applyCheckedListeners(group.getChildAt(i), listener)
            }
        }

        override fun onChildViewAdded(parent: View, child: View) {
            applyCheckedListeners(child)
            if (parent == this@AliasRadioGroup && child is RadioButton) {
                var id = child.getId()
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                    child.setId(id)
                }
                // apply listener and track with selection
                child.setOnCheckedChangeListener(checkedChangeListener)
            }
            externalListener?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@AliasRadioGroup) {
                // leave with clean slate: nested buttons drop the listener too, and a removed checked button the selection
                applyCheckedListeners(child, null)
                if (checkedId != View.NO_ID && child.findViewById<View>(checkedId) != null) updateCheckedId(View.NO_ID)
            }
            externalListener?.onChildViewRemoved(parent, child)
        }
    }

    // callback for changes of the checked id
    interface CheckListener {
        fun onCheckChanged(group: AliasRadioGroup, checkedId: Int)
    }
}
