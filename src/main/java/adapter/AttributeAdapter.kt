package adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sg.lanteto.alias.R
import sg.lanteto.alias.entity.response.MyInfoAttribute
import sg.lanteto.alias.widgets.MyInfoAttributeItem

/**
 * The MyInfo attributes, each marked verified or not by the profile's map (a key joined with '&'
 * is verified when any of its keys is), then a "View more" row that carries [viewMoreSpan].
 */
class AttributeAdapter : RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder>() {

    private var rows: List<Pair<MyInfoAttribute, Boolean>> = emptyList()

    /** Opens the attribute details; the row shows only when it is set. */
    var viewMoreSpan: ClickableSpan? = null

    fun submitAttributes(attributes: List<MyInfoAttribute>, verified: Map<String, Boolean>?) {
        rows = attributes.map { attribute ->
            attribute to attribute.attributeKey.split("&").any { verified?.get(it) == true }
        } + listOfNotNull((MyInfoAttribute.VIEW_MORE to false).takeIf { viewMoreSpan != null })
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttributeViewHolder(MyInfoAttributeItem(parent.context, null))

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        val (attribute, isVerified) = rows[position]
        val item = holder.item
        val icon = item.findViewById<android.widget.ImageView>(R.id.iv_attribute_icon)
        if (attribute == MyInfoAttribute.VIEW_MORE) {
            item.setDescription(SpannableString(attribute.representation).apply {
                setSpan(viewMoreSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            item.findViewById<TextView>(R.id.tv_attribute_title).movementMethod = LinkMovementMethod.getInstance()
            icon.setImageDrawable(null)
        } else {
            item.setDescription(attribute.representation)
            icon.setImageResource(if (isVerified) R.drawable.myinfo_attribute_verified else R.drawable.myinfo_attribute_unverified)
        }
    }

    class AttributeViewHolder(val item: MyInfoAttributeItem) : RecyclerView.ViewHolder(item)
}
