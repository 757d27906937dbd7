/*
 * Shows the server's menu items in a list behind a loading spinner and lets the user open an
 * add-to-cart dialog for any row. onCreate binds the adapter to the shared items list and requests
 * the item list into a LiveData. An observer fills items from the JSON result or shows the error
 * message. Tapping a row goes through showAddItemDialog.
 */
package com.draderix.ui.add_item

import com.google.gson.Gson
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import app.model.ApiResult
import app.data.ResponseLiveDataCallback
import app.common.ui.additem.AddItemViewModel
import app.additem.ItemListToken
import app.additem.ItemSubmitCallback
import app.additem.adapter.ItemAdapter
import com.mymenu.R
import com.draderix.db.entity.CartModel
import com.draderix.models.ItemModel
import com.draderix.models.OrderItemModel
import app.model2.AppConfig
import dialogs.AddToCartDialog
import imaging.ImageLoader

class AddItemActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so the observer changes it in place instead of replacing
     * it.
     */
    val items = ArrayList<ItemModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_item)
        setUpToolbar("", true)

        val viewModel: AddItemViewModel = ViewModelProvider(this).get(AddItemViewModel::class.java)
        val list = intent.getSerializableExtra("orderItemData") as ArrayList<OrderItemModel>

        val adapter = ItemAdapter(this, items) { _, itemModel ->

            showAddItemDialog(this, null, itemModel)

        }
        // The base URL comes from a system property, with a built-in default, and the background
        // image path is appended to it.
        ImageLoader.getInstance().load(System.getProperty("mymenu.base_url", "https://menu-server.example/restaurant_multiple/") + "uploads/background_image/${AppConfig.backgroundImage}").into(findViewById<ImageView>(
            ViewIds.iv_bg),null)
        findViewById<RecyclerView>(ViewIds.rv_add_item).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.rv_add_item).adapter = adapter
        // The list stays hidden and the spinner shows until the first result reaches the observer.
        findViewById<RecyclerView>(ViewIds.rv_add_item).isVisible = false
        findViewById<ProgressBar>(ViewIds.pb_add_item).isVisible = true
        // ResponseLiveDataCallback receives this LiveData, and the observer below reacts to each
        // result posted to it.
        val liveData = MutableLiveData<ApiResult>()
        viewModel.repository.apiService.menuItemList()
            .y(ResponseLiveDataCallback(liveData))
        liveData.observe(this, Observer {
            // Visibility is restored for every result, success or failure, before the result is
            // checked.
            findViewById<RecyclerView>(ViewIds.rv_add_item).isVisible = true
            findViewById<ProgressBar>(ViewIds.pb_add_item).isVisible = false
            it?.let {
                if (it.success!!) {

                    val type = ItemListToken().type
                    // Clearing before addAll replaces the rows, so a repeated emission does not
                    // duplicate them.
                    items.clear()
                    items.addAll(Gson().fromJson(it.data!!, type))

                    adapter.notifyDataSetChanged()

                } else {
                    showMessage(it.message!!)
                }
            }
        })


    }


    companion object {

        fun showAddItemDialog(
            activity: AddItemActivity,
            removeItem: CartModel?,
            itemModel: ItemModel,
        ) {

            // The dialog gets empty strings for both text arguments and an ItemSubmitCallback
            // bound to this activity and item.
            AddToCartDialog(activity, itemModel, "", "", ItemSubmitCallback(activity, itemModel)).show()
        }
    }
}
