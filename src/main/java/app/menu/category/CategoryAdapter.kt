/*
 * Shows one row_category row per category, with its title in the chosen language. A tapped row's
 * position and category go to the OnCategoryClickListener. The listener is set once per holder in
 * init and reads adapterPosition at tap time, so a recycled row reports the category it currently
 * shows.
 */
package app.menu.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.ViewIds
import com.draderix.models.CategoryModel
import com.mymenu.R

class CategoryAdapter(
    val context: Context,
    val categories: ArrayList<CategoryModel>,
    val listener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    interface OnCategoryClickListener {
        fun onItemClick(pos: Int, item: CategoryModel)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // The Arabic title is used only when the language preference is "ar" or unset and
        // category_title_ar is non-empty; otherwise category_title is used.
        holder.nameView.text =
            BaseActivity.localizedText(context, category.category_title, category.category_title_ar)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(ViewIds.tv_category_name)

        init {
            itemView.setOnClickListener {
                listener.onItemClick(adapterPosition, categories[adapterPosition])
            }
        }
    }
}
