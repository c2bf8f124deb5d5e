/*
 * Shows a TooltipLayout, inflated from a layout resource, in a PopupWindow next to an anchor view.
 * show first opens the popup as a drop-down so the layout gets measured and laid out. Then, on the
 * first global layout, it reopens the popup at a position computed from the anchor's screen
 * coordinates and the layout's real size.
 */
package app.featureflags

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import sg.dallatix.tangram.utils.tooltip.TooltipLayout

internal class Tooltip(val context: Context, val layoutRes: Int, private val arrowDirection: Int) {
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(context).apply {
            contentView = layout
            isOutsideTouchable = true
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height =ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = android.R.style.Animation_Dialog
            setBackgroundDrawable(null)
            this.isOutsideTouchable = true
        }
    }

    val layout: TooltipLayout by lazy {
        // The resource's root must be a TooltipLayout, or the cast throws; the arrow placement is
        // set once, at inflation.
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        (view as TooltipLayout).also {
            it.setPlacement(arrowDirection)
        }
    }

    fun show(view: View,
             location: (parentX: Int, parentY: Int) -> IntArray = { parentX, parentY ->

                 intArrayOf(parentX - layout.width /2 + view.width/2, parentY-layout.height)
             }
    ) {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Runs once and then removes itself.
        layout.viewTreeObserver.addOnGlobalLayoutListener(object:  ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                popupWindow.dismiss()
                location.invoke(loc[0], loc[1]).let {
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, it[0], it[1])
                }
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        popupWindow.showAsDropDown(view)
    }
}
