/*
 * Shows a bottom sheet listing the categories passed in the "categoryData" argument, and opens
 * MenuActivity for the tapped one. onAttach stores the context that onCreateView later uses for
 * the list and the launch intent, relying on the fragment lifecycle to call onAttach first. After
 * each layout pass the sheet is forced expanded, with its peek height set to the menu container's
 * measured height. onActivityCreated adds the slide animation and a transparent status bar once
 * the dialog window exists.
 */
package ui.dialog

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.category.CategoryAdapter
import app.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mymenu.R
import com.draderix.models.CategoryModel
import com.draderix.ui.menu.MenuActivity

class MenuBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; because it is lateinit, reading it before then throws.
     */
    lateinit var contexts: Context
    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.dialog_bottom_sheet_menu, container, false)
        // The container's height is only known after layout. The listener stays registered, so the
        // state and peek height are re-applied on every later layout pass too.
        rootView.findViewById<LinearLayout>(ViewIds.ll_home_menu).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val dialog = dialog as BottomSheetDialog
                    // design_bottom_sheet is the Material library's container view for the sheet
                    // content.
                    val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    val behavior = BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = rootView.findViewById<LinearLayout>(ViewIds.ll_home_menu).height
                }
            })
        // Missing arguments or a missing key give null, which the cast to a non-null list rejects
        // with an exception, so callers must supply the list.
        val data = arguments?.getSerializable("categoryData") as ArrayList<CategoryModel>

        val rvCategories = rootView.findViewById<RecyclerView>(ViewIds.rv_home_menu)
        rvCategories.layoutManager = LinearLayoutManager(contexts)
        rvCategories.adapter = CategoryAdapter(contexts, data, object : CategoryAdapter.OnCategoryClickListener {
            override fun onItemClick(pos: Int, item: CategoryModel) {
                val intent = Intent(contexts, MenuActivity::class.java)
                intent.putExtra("categoryData", item)
                contexts.startActivity(intent)
                // The sheet closes after the new activity has been started.
                dismiss()
            }
        })
        return rootView
    }

    @TargetApi(21)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation_slidebottom
        dialog!!.window!!.statusBarColor = Color.TRANSPARENT
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contexts = context
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
