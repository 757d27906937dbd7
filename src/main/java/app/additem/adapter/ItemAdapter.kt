/*
 * Shows one row_item row per item, with the name in the chosen language and the price text as
 * given. It reports a tapped row's position and item to the onItemClick function. The adapter
 * reads the very list it was given, so a caller's changes to that list show after a notify call.
 */
package app.additem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import com.draderix.models.ItemModel
import com.mymenu.R

class ItemAdapter(
    val context: Context,
    val items: ArrayList<ItemModel>,
    val onItemClick: (Int, ItemModel) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // localizedText returns item_name_ar when the default preferences' "languages" value is
        // "ar" (also the value when unset) and the Arabic name is non-empty; otherwise it returns
        // item_name.
        holder.nameView.text = BaseActivity.localizedText(context, item.item_name, item.item_name_ar)
        holder.priceView.text = item.item_price
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(ViewIds.tv_item_name)
        val priceView = view.findViewById<TextView>(ViewIds.tv_item_price)

        init {
            itemView.setOnClickListener { onItemClick(adapterPosition, items[adapterPosition]) }
        }
    }
}
