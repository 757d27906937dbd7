/*
 * Shows one row_menu row per menu, with the localized name and, when the menu has an image name,
 * that image loaded through ImageLoader. It has no click handling and no state beyond the list it
 * was given.
 */
package app.restaurant.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import com.draderix.models.MenuModel
import com.mymenu.R
import imaging.ImageLoader

class MenuAdapter(val context: Context, val menus: ArrayList<MenuModel>) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    override fun getItemCount(): Int = menus.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_menu, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menu = menus[position]
        holder.nameView.text = BaseActivity.localizedText(context, menu.menu_name, menu.menu_name_ar)
        if (!menu.menu_image.isNullOrEmpty()) {
            ImageLoader.getInstance().load(menu.menu_image).into(holder.imageView, null)
        }
    }

    /**
     * Not an inner class, since this holder sets no click listener and needs nothing from the
     * adapter.
     */
    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(ViewIds.tv_menu_name)
        val imageView = view.findViewById<ImageView>(ViewIds.iv_menu_image)
    }
}
