/*
 * Shows one category's menu items in a grid, taking the category from the serialized
 * "categoryData" extra. The title uses the Arabic name when the saved language is "ar" and that
 * name is non-empty; otherwise it uses the default title. The background image URL is the base URL
 * system property plus a fixed path and the configured image name. A cart-count badge follows the
 * view model's LiveData, and onResume asks the model to refresh that count.
 */
package com.draderix.ui.menu

import app.BaseActivity
import app.ViewIds
import imaging.ImageLoader
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.MainViewModel
import app.model2.AppConfig
import app.restaurant.adapters.MenuAdapter
import com.mymenu.R
import com.draderix.models.CategoryModel
import customViews.CircularTextView
import receivers.AppPrefs

class MenuActivity : BaseActivity() {
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        mainViewModel.cartCount.observe(this, object: Observer<Int>{
            override fun onChanged(it: Int?) {
                // The value is force-unwrapped, so a null count would throw.
                findViewById<CircularTextView>(ViewIds.tv_cart_count).text = it!!.toString()
            }
        })

        val receivedBundle: CategoryModel =
            intent.getSerializableExtra("categoryData") as CategoryModel
        var titleToDisplay = receivedBundle.category_title
        val titleAr = receivedBundle.category_title_ar
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        AppPrefs.sharedPreferences = prefs
        // For example, a saved "ar" with an empty category_title_ar keeps category_title.
        if (prefs.getString("languages", "ar")
                .equals("ar") && titleAr.isNullOrEmpty().not()
        ) {
            titleToDisplay = titleAr
        }
        // The title is force-unwrapped, so a null title with no Arabic fallback throws.
        setActivityTitle(titleToDisplay!!, false)
        ImageLoader.getInstance()
            .load(System.getProperty("mymenu.base_url", "https://menu.example/restaurant_multiple/") + "uploads/background_image/"+ AppConfig.backgroundImage)
            .into(findViewById<ImageView>(ViewIds.iv_bg), null)

        val isTablet = resources.getBoolean(R.bool.isTablet)

        // If the list is null, the RecyclerView gets no layout manager and no adapter.
        receivedBundle.menuModelList?.let {
            val menuRV = findViewById<RecyclerView>(ViewIds.rv_menu)
            menuRV.layoutManager = GridLayoutManager(
                this, if (isTablet) 4 else 2
            )
            val menuAdapter = MenuAdapter(this, receivedBundle.menuModelList)
            menuRV.adapter = menuAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The guard protects the refresh in case onResume runs before onCreate has assigned the
        // model.
        if (::mainViewModel.isInitialized) {
            mainViewModel.refreshCartCount()
        }
    }

}
