/*
 * The home screen keeps three things in step: the local cart table, the cart badge from
 * MainViewModel, and the server's order list. Adding an item goes out to AddItemActivity and comes
 * back through onActivityResult, which inserts or updates the item's cart row. Clearing the cart
 * and a successful order both delete every cart row. Each cart change is followed by
 * refreshCartCount, since the badge does not follow the table by itself. Orders are fetched again
 * on every onResume and after a successful submit. Submits report through the repository's shared
 * resultLiveData.
 */
package com.draderix.ui.home

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import app.data.CategoryListCallback
import app.data.PostMapResponseCallback
import app.menu.MainViewModel
import app.model.ApiResult
import app.order.OrderListType
import app.order.OrderViewModel
import app.order.list.OrderAdapter
import com.draderix.db.MainDataBase
import com.draderix.db.entity.CartModel
import com.draderix.models.CategoryModel
import com.draderix.models.ItemModel
import com.draderix.models.OrderItemModel
import com.draderix.models.OrderModel
import com.draderix.ui.add_item.AddItemActivity
import com.google.gson.Gson
import com.mymenu.R
import customViews.CircularTextView
import dialogs.LoaderDialog
import receivers.AppPrefs
import ui.dialog.ChooseLanguageDialog
import ui.dialog.MenuBottomSheet
import ui.dialog.cart.ClearCartDialog
import ui.dialog.cart.FinishOrderDialog

/**
 * Home: the categories menu, the language, the cart and the user's orders.
 */
class MainActivity : BaseActivity() {
    lateinit var mainViewModel: MainViewModel
    lateinit var orderViewModel: OrderViewModel
    lateinit var loader: LoaderDialog
    val orders = ArrayList<OrderModel>()
    lateinit var orderAdapter: OrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPrefs(this)
        setContentView(R.layout.activity_main)
        // Decrypts the saved theme into AppConfig.backgroundImage. A value stored under another
        // key throws IllegalStateException here.
        init(this)
        setUpToolbar(getString(R.string.app_name), false)
        // ViewModelProvider returns the same MainViewModel across configuration changes, so its
        // constructor's count query runs once per ViewModel, not per onCreate.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        loader = LoaderDialog(this)

        mainViewModel.cartCount.observe(this, Observer<Int> {
            findViewById<CircularTextView>(ViewIds.tv_cart_count).text = it.toString()
        })
        // onOrderSubmitted resets this shared value to null after handling it, so a result is
        // acted on once even when a recreated activity observes again.
        orderViewModel.repository.resultLiveData.observe(this, Observer<ApiResult> { onOrderSubmitted(it) })

        orderAdapter = OrderAdapter(this, orders)
        val ordersView = findViewById<RecyclerView>(ViewIds.rv_home_orders)
        ordersView.layoutManager = LinearLayoutManager(this)
        ordersView.adapter = orderAdapter

        findViewById<Button>(ViewIds.btn_home_menu).setOnClickListener { showCategories() }
        findViewById<Button>(ViewIds.btn_home_language).setOnClickListener { ChooseLanguageDialog(this).show() }
        findViewById<Button>(ViewIds.btn_home_add_item).setOnClickListener {
            val intent = Intent(this, AddItemActivity::class.java)
            intent.putExtra("orderItemData", ArrayList<OrderItemModel>())
            startActivityForResult(intent, REQUEST_ADD_ITEM)
        }
        findViewById<Button>(ViewIds.btn_home_clear_cart).setOnClickListener {
            ClearCartDialog(this, object : ClearCartDialog.ClearCartListener {
                override fun onClear() {
                    // The delete and the count query both run on the main thread inside the dialog
                    // callback, so the badge reads 0 right after.
                    MainDataBase.getInstance(this@MainActivity).cartDao().deleteAll()
                    mainViewModel.refreshCartCount()
                }

                override fun onCancel() {
                }
            }).show()
        }
        findViewById<Button>(ViewIds.btn_home_finish_order).setOnClickListener {
            FinishOrderDialog(this, object : FinishOrderDialog.FinishOrderListener {
                override fun onFinishOrder(name: String, phone: String, tableNo: String, note: String) {
                    val map = HashMap<String, String>()
                    map["customer_name"] = name
                    map["customer_mobile"] = phone
                    map["table_no"] = tableNo
                    map["note"] = note
                    // Sent as "" when nobody is logged in, since decrypt returns empty input
                    // unchanged.
                    map["user_id"] = userId(this@MainActivity)
                    // The cart goes as one JSON array string under "items", with Gson serializing
                    // each CartModel's fields. cartDao().all is getAll, read on the main thread.
                    map["items"] = Gson().toJson(MainDataBase.getInstance(this@MainActivity).cartDao().all)
                    // The loader stays up until onOrderSubmitted dismisses it.
                    loader.show()
                    orderViewModel.submitOrder(map)
                }
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.refreshCartCount()
        loadOrders()
    }

    /**
     * Both list requests send only the user id.
     */
    private fun userMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["user_id"] = userId(this)
        return map
    }

    private fun showCategories() {
        val map = userMap()
        val categories = MutableLiveData<Any>()
        orderViewModel.repository.apiService.categoryList(map)
            .y(CategoryListCallback(orderViewModel.repository, map, categories))
        // A new LiveData per tap. The sheet opens only for a non-null value, which must be an
        // ArrayList of CategoryModel or the cast throws ClassCastException.
        categories.observe(this, Observer<Any> {
            if (it != null) {
                val sheet = MenuBottomSheet()
                val args = Bundle()
                args.putSerializable("categoryData", it as ArrayList<CategoryModel>)
                sheet.arguments = args
                sheet.show(supportFragmentManager, "menu")
            }
        })
    }

    fun loadOrders() {
        val map = userMap()
        val result = MutableLiveData<ApiResult>()
        orderViewModel.repository.apiService.orderList(map).y(PostMapResponseCallback(map, result))
        result.observe(this, Observer<ApiResult> {
            // A failed reply leaves the orders already shown as they were.
            if (it != null && it.success!!) {
                orders.clear()
                // data is JSON text parsed with OrderListType's type. Clearing first means the
                // list is replaced rather than appended to, and the adapter is then told the whole
                // set changed.
                orders.addAll(Gson().fromJson<ArrayList<OrderModel>>(it.data!!, OrderListType().type))
                orderAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun onOrderSubmitted(result: ApiResult?) {
        loader.dismiss()
        if (result == null) return
        // Set to null so the same result is not handled again. That null also reaches this method
        // and stops at the null check, after dismissing the loader again.
        orderViewModel.repository.resultLiveData.value = null
        if (result.success!!) {
            // Only a successful order empties the cart; a failure keeps the rows and shows the
            // message.
            MainDataBase.getInstance(this).cartDao().deleteAll()
            mainViewModel.refreshCartCount()
            loadOrders()
        } else {
            showError(this, result.message!!)
        }
    }

    /** The item that AddItemActivity returns becomes a cart row, or updates the item's row. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores anything that is not a RESULT_OK reply with data to this request, including a
        // cancelled AddItemActivity.
        if (requestCode != REQUEST_ADD_ITEM || resultCode != RESULT_OK || data == null) return
        val item = data.getSerializableExtra("itemData") as ItemModel
        // Qty and note are the strings ItemSubmitCallback put in the Intent; every other column is
        // copied from the item.
        val cart = CartModel(item.item_id, item.menu_id, item.item_name, item.item_name_ar, item.item_price,
            item.item_calories, item.item_desc, item.item_desc_ar, item.item_image,
            data.getStringExtra("qty"), data.getStringExtra("note"))
        val dao = MainDataBase.getInstance(this).cartDao()
        // getCartItem answers through LiveData, so the choice between insert and update waits for
        // its first value.
        val row = dao.getCartItem(item.item_id)
        // observeForever suits this one-off check, which need not follow the lifecycle. Removing
        // the observer on the first value stops later writes to the row from running it again. For
        // example, with no row yet the first value is null and a row is inserted; if the observer
        // stayed, that insert's new row would arrive and trigger an update.
        row.observeForever(object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                row.removeObserver(this)
                if (value == null) {
                    dao.insert(cart)
                } else {
                    // Taking the existing cart_id makes update overwrite that row, so its qty and
                    // note are replaced, not added to.
                    cart.setCart_id((value as CartModel).cart_id)
                    dao.update(cart)
                }
                // An insert raises the count by one; an update rewrites an existing row and leaves
                // the count unchanged.
                mainViewModel.refreshCartCount()
            }
        })
    }

    companion object {
        /**
         * The request code onActivityResult checks to pick out the add-item reply.
         */
        const val REQUEST_ADD_ITEM = 1
    }
}
