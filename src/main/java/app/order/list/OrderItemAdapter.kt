/*
 * Binds each order item to a row_order_item row with the localized name, and shows the quantity,
 * price and note strings unchanged. Taps on a row's edit and remove views are reported by position
 * through onEdit and onRemove. items is a plain field to Java callers, so a caller that changes it
 * must notify the adapter before the next bind.
 */
package app.order.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import com.draderix.models.OrderItemModel
import com.mymenu.R

/**
 * The items of an order, each with edit and remove.
 */
class OrderItemAdapter(
    val context: Context,
    @JvmField val items: ArrayList<OrderItemModel>,
    val onEdit: (Int) -> Unit,
    val onRemove: (Int) -> Unit
) : RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_order_item, parent, false)
        return OrderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = BaseActivity.localizedText(context, item.item_name, item.item_name_ar)
        holder.qtyView.text = item.item_qty
        holder.priceView.text = item.item_price
        holder.noteView.text = item.note
    }

    inner class OrderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The four text views are found once, when the holder is made, and reused on every bind.
         */
        val nameView = view.findViewById<TextView>(ViewIds.tv_order_item_name)
        val qtyView = view.findViewById<TextView>(ViewIds.tv_order_item_qty)
        val priceView = view.findViewById<TextView>(ViewIds.tv_order_item_price)
        val noteView = view.findViewById<TextView>(ViewIds.tv_order_item_note)

        init {
            // A row being rebound has no position yet.
            view.findViewById<View>(ViewIds.tv_order_item_edit).setOnClickListener {
                // The callbacks get only the position. A caller indexes its own list with it, so
                // that list must be the same one as items for the entries to match.
                if (adapterPosition != RecyclerView.NO_POSITION) onEdit(adapterPosition)
            }
            view.findViewById<View>(ViewIds.tv_order_item_remove).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onRemove(adapterPosition)
            }
        }
    }
}
