/*
 * Shows orders as RecyclerView rows and opens a detail screen for a tapped row. onCreateViewHolder
 * inflates each row and wraps it in an OrderViewHolder, which finds its text views once;
 * onBindViewHolder fills them from the order at that position. The holder's click listener reads
 * the same orders list by adapterPosition and passes that order on through the constructor's
 * context.
 */
package app.order.list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mymenu.R
import com.draderix.models.OrderModel
import com.draderix.ui.order.OrderDetailActivity
import java.io.Serializable
import app.BaseActivity
import app.ViewIds

class OrderAdapter(val context: Context, val orders: ArrayList<OrderModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter reads orders directly, so changes to that list show only after a notify call.
     */
    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder builds only OrderViewHolder rows.
        with((holder as OrderViewHolder)) {

            val order = orders[position]
            holder.orderIdView.text = order.order_id
            holder.customerNameView.text = order.customer_name
            // Binding requires date_time to be set on each shown order.
            holder.orderDateView.text = BaseActivity.formatDateTime(order.date_time!!,3)
            holder.customerPhoneView.text = order.customer_mobile
            holder.orderNumberView.text = order.table_no
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_order, parent, false
        )

        return OrderViewHolder(view);
    }


    /**
     * Inner, so the click listener can reach the adapter's context and orders.
     */
    inner class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val orderIdView = view.findViewById<TextView>(ViewIds.tv_order_id)
        val customerNameView = view.findViewById<TextView>(ViewIds.tv_order_name)
        val orderDateView = view.findViewById<TextView>(ViewIds.tv_order_date)
        val customerPhoneView = view.findViewById<TextView>(ViewIds.tv_order_phone)
        val orderNumberView = view.findViewById<TextView>(ViewIds.tv_order_number)


        init {

            // Opens the detail screen for the tapped order
            itemView.setOnClickListener(View.OnClickListener { v: View? ->
                val position = adapterPosition
                // A row being rebound has no position yet.
                if (position == RecyclerView.NO_POSITION) return@OnClickListener
                val intent = Intent(context, OrderDetailActivity::class.java)
                // The order is cast to Serializable and stored under the key "orderData".
                intent.putExtra("orderData",orders[position] as Serializable)
                context.startActivity(intent)
            })
        }


    }


}
