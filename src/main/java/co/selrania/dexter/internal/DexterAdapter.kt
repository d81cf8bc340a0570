/*
 * Renders a mixed list as RecyclerView rows: String items become category headers, any other item
 * is treated as a DexterNode, and an optional footer row follows the last item. getItemViewType
 * picks the row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it and routes clicks to the shared DexterNodeClickListener.
 */
package co.selrania.dexter.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.selrania.dexter.DexterNode
import co.selrania.dexter.R

internal class DexterAdapter(val items: List<Any>, val clickListener: DexterNodeClickListener, var showFooter: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var VIEWTYPE_CATERGORY = 0
        private set
    val VIEWTYPE_NODE = 1
    val VIEWTYPE_FOOTER = 2

    override fun getItemCount(): Int {
        // The footer takes one extra position past the items. For example, 5 items with showFooter
        // true give 6 rows, and the footer sits at index 5.
        return items.size + if (showFooter) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemCount includes the footer, so the footer position also passes this check.
        if (position < itemCount) {
            if (holder is TextViewHolder) {
                // The casts hold because getItemViewType chose the holder from the same item's
                // class.
                holder.bindData(items[position] as String)
            } else if (holder is NodeViewHolder) {
                holder.bindData(items[position] as DexterNode, clickListener)
            } else if (holder is FooterViewHolder) {
                val tv = holder.itemView.findViewById<TextView>(R.id.title)
                if (tv != null) {
                    tv.setOnClickListener { clickListener.onFooterClicked() }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEWTYPE_CATERGORY) {
            val v = inflater.inflate(R.layout.dexter_li_category, parent, false)
            viewHolder = TextViewHolder(v)
        } else if (viewType == VIEWTYPE_FOOTER) {
            val v = inflater.inflate(R.layout.dexter_li_footer, parent, false)
            viewHolder = FooterViewHolder(v)
        } else {
            val v = inflater.inflate(R.layout.dexter_li_node, parent, false)
            viewHolder = NodeViewHolder(v)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Checked first so the footer position never indexes past the end of items. Without a
        // footer, itemCount stops before this position.
        return if (position == items.size) {
            VIEWTYPE_FOOTER
        } else if (items[position] is String) {
            VIEWTYPE_CATERGORY
        } else {
            VIEWTYPE_NODE
        }
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: String) {
            val tv = itemView.findViewById<TextView>(R.id.title)
            tv.text = data
        }
    }

    class NodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(node: DexterNode, clickListener: DexterNodeClickListener) {
            val titleTv = itemView.findViewById<TextView>(R.id.title)
            titleTv.text = node.title
            itemView.setOnClickListener { clickListener.onDexterNodeClicked(node) }

            // subtitle
            val subtitleTv = itemView.findViewById<TextView>(R.id.subtitle)
            // Both branches reset visibility and content because holders are recycled. A row that
            // showed a subtitle or icon must clear it when it is bound to a node without one.
            if (node.hasSubtitle()) {
                subtitleTv.visibility = View.VISIBLE
                subtitleTv.text = node.subtitle
            } else {
                subtitleTv.visibility = View.GONE
                subtitleTv.text = ""
            }

            // icon
            val iconTv = itemView.findViewById<ImageView>(R.id.icon)
            if (node.hasIcon()) {
                iconTv.visibility = View.VISIBLE
                iconTv.setImageResource(node.icon)
            } else {
                iconTv.visibility = View.GONE
                iconTv.setImageBitmap(null)
            }
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
