/*
 * A clickable span that, when tapped, hands its card to whatever link listener the holder has at
 * that moment, and drops the underline.
 */
package app.plus.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import sg.lanteto.alias.entity.response.PlusCard

class CardLinkSpan(val holder: PlusCardViewHolder, val card: PlusCard): ClickableSpan() {
    override fun onClick(widget: View) {
        holder.getOnLinkClick()?.invoke(card)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
