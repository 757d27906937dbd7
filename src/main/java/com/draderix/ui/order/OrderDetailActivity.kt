/*
 * Shows one order taken from the "orderData" extra, lists its items in a RecyclerView and keeps a
 * running total under it. Items are added by opening AddItemActivity for a result, edited through
 * an AddToCartDialog, and removed straight from the list. Each of the three actions builds a
 * string map and shows the loader. It then sends the map through orderViewModel's apiService and
 * watches a new MutableLiveData with an observer that is given this activity plus the affected
 * item or position. The adapter is given orderItems itself, and updateTotalAmount recomputes from
 * that same list.
 */
package com.draderix.ui.order

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import app.data.PostMapDataCallback
import app.data.PostMapResultCallback
import app.data.PostMapStatusCallback
import app.model.ApiResult
import app.order.AddOrderItemObserver
import app.order.OrderViewModel
import app.order.RemoveOrderItemObserver
import app.order.UpdateOrderItemObserver
import app.order.list.OrderItemAdapter
import com.draderix.models.ItemModel
import com.draderix.models.OrderItemModel
import com.draderix.models.OrderModel
import com.draderix.ui.add_item.AddItemActivity
import com.mymenu.R
import dialogs.AddToCartDialog
import dialogs.LoaderDialog

/**
 * The items and total of the order in "orderData"; items can be added, edited and removed.
 */
class OrderDetailActivity : BaseActivity() {
    @JvmField
    val orderItems = ArrayList<OrderItemModel>()
    /**
     * The lateinit properties are set in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: OrderModel
    lateinit var orderViewModel: OrderViewModel
    lateinit var loaderDialog: LoaderDialog
    lateinit var orderItemAdapter: OrderItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // The cast throws if the extra is missing or of another type, so the screen cannot open
        // without a serialized OrderModel.
        order = intent.getSerializableExtra("orderData") as OrderModel
        setUpToolbar("#" + order.order_id, true)
        orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        loaderDialog = LoaderDialog(this)
        // A null item list on the order leaves orderItems empty instead of failing.
        order.orderItemModelList?.let { orderItems.addAll(it) }
        // Both lambdas receive the adapter position of the tapped row, which editItem and
        // removeItem use to index orderItems.
        orderItemAdapter = OrderItemAdapter(this, orderItems, { editItem(it) }, { removeItem(it) })
        val itemsView = findViewById<RecyclerView>(ViewIds.rv_order_items)
        itemsView.layoutManager = LinearLayoutManager(this)
        itemsView.adapter = orderItemAdapter
        updateTotalAmount()
        findViewById<Button>(ViewIds.btn_order_add_item).setOnClickListener {
            val intent = Intent(this, AddItemActivity::class.java)
            // The current items travel to AddItemActivity as the "orderItemData" extra; ArrayList
            // is Serializable, so the list can go whole.
            intent.putExtra("orderItemData", orderItems)
            startActivityForResult(intent, REQUEST_ADD_ITEM)
        }
    }

    /**
     * Sums price times quantity, and a null or unparsable field counts as 0. For example, items
     * ("2.50", "3") and ("abc", "2") give 7.5 + 0, shown as "7.50".
     */
    fun updateTotalAmount() {
        val total = orderItems.sumOf {
            (it.item_price?.toDoubleOrNull() ?: 0.0) * (it.item_qty?.toDoubleOrNull() ?: 0.0)
        }
        findViewById<TextView>(ViewIds.tv_order_total).text =
            getString(R.string.total) + ": " + String.format("%.2f", total)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled add and a missing result intent all return without
        // sending anything.
        if (requestCode != REQUEST_ADD_ITEM || resultCode != RESULT_OK || data == null) return
        val item = data.getSerializableExtra("itemData") as ItemModel
        // The new OrderItemModel is filled from the chosen item and the returned qty and note. It
        // is not put into orderItems here but passed to AddOrderItemObserver.
        val orderItem = OrderItemModel()
        orderItem.setOrder_id(order.order_id)
        orderItem.setItem_id(item.item_id)
        orderItem.setItem_name(item.item_name)
        orderItem.setItem_name_ar(item.item_name_ar)
        orderItem.setItem_price(item.item_price)
        orderItem.setItem_calories(item.item_calories)
        orderItem.setItem_qty(data.getStringExtra("qty"))
        orderItem.setNote(data.getStringExtra("note"))
        orderItem.setUser_id(userId(this))
        // Only ids, quantity, note and user go to the server; name, price and calories stay on the
        // local orderItem.
        val map = HashMap<String, String>()
        map["order_id"] = order.order_id
        map["item_id"] = item.item_id
        map["item_qty"] = orderItem.item_qty
        map["note"] = orderItem.note
        map["user_id"] = orderItem.user_id
        loaderDialog.show()
        // Each request gets its own LiveData, so an observer from an earlier request never sees
        // this result.
        val result = MutableLiveData<ApiResult>()
        orderViewModel.repository.apiService.addOrderItem(map).y(PostMapDataCallback(map, result))
        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        result.observe(this, AddOrderItemObserver<ApiResult>(this, orderItem))
    }

    private fun editItem(position: Int) {
        val orderItem = orderItems[position]
        // The ItemModel carries only the two names for the dialog to show; a null qty or note
        // starts the dialog with an empty string.
        val itemModel = ItemModel()
        itemModel.setItem_name(orderItem.item_name)
        itemModel.setItem_name_ar(orderItem.item_name_ar)
        AddToCartDialog(this, itemModel, orderItem.item_qty ?: "", orderItem.note ?: "",
            object : AddToCartDialog.AddToCartListener {
                override fun onConfirm(qty: String, note: String) {
                    val map = HashMap<String, String>()
                    // Edits address the row by order_item_id, not item_id, so two rows for the
                    // same item stay distinct.
                    map["order_item_id"] = orderItem.order_item_id
                    map["item_qty"] = qty
                    map["note"] = note
                    map["user_id"] = userId(this@OrderDetailActivity)
                    loaderDialog.show()
                    val result = MutableLiveData<ApiResult>()
                    orderViewModel.repository.apiService.editOrderItem(map).y(PostMapStatusCallback(map, result))
                    result.observe(this@OrderDetailActivity,
                        UpdateOrderItemObserver<ApiResult>(this@OrderDetailActivity, orderItem, qty, note, position))
                }

                // Cancelling sends no request and leaves the row unchanged.
                override fun onCancel() {
                }
            }).show()
    }

    private fun removeItem(position: Int) {
        val map = HashMap<String, String>()
        // The id is read at tap time; the position given to RemoveOrderItemObserver is the same
        // index.
        map["order_item_id"] = orderItems[position].order_item_id
        map["user_id"] = userId(this)
        loaderDialog.show()
        val result = MutableLiveData<ApiResult>()
        orderViewModel.repository.apiService.deleteOrderItem(map).y(PostMapResultCallback(map, result))
        result.observe(this, RemoveOrderItemObserver<ApiResult>(this, position))
    }

    companion object {
        /**
         * Matched in onActivityResult so only results of the add-item screen are handled.
         */
        const val REQUEST_ADD_ITEM = 2
    }
}
