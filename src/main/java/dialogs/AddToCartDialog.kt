/*
 * A full-screen dialog with a transparent background that shows an item's localized name with its
 * current quantity and note, and reports the user's choice through AddToCartListener. The
 * constructor does all the work: it inflates the layout, sizes the window, hides the soft
 * keyboard, fills the fields and attaches both button handlers. OK hands the typed text to
 * onConfirm and then dismisses. Cancel and the back key both lead to onCancel. The caller still
 * has to call show().
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.BaseActivity
import app.ViewIds
import com.mymenu.R
import com.draderix.models.ItemModel

class AddToCartDialog(contexts: Context, itemModel:ItemModel, oldQty:String, oldNote:String, listener: AddToCartListener) : AlertDialog(contexts) {

    lateinit var dialogView: View

    interface AddToCartListener {
        fun onConfirm(qty:String, note:String)
        fun onCancel()
    }

    init {
        setCanceledOnTouchOutside(false)
        // The back key cancels as the Cancel button does.
        setOnCancelListener { listener.onCancel() }
        dialogView = layoutInflater.inflate(R.layout.dialog_add_to_cart, null)
        setView(dialogView)
        try {
            // A failure here, such as a null window, is only logged, so the dialog still builds
            // with its default size and background.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hide the soft keyboard if it is open
        try {
            // If contexts is not an Activity, the cast throws and is caught, and the keyboard
            // stays as it was. When nothing has focus, a new View supplies the window token.
            val imm = (contexts as Activity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                    ((contexts as Activity).currentFocus ?: View(
                            contexts)).windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The title uses item_name or item_name_ar, as BaseActivity.localizedText chooses for the
        // context.
        dialogView.findViewById<TextView>(ViewIds.tv_dialog_add_cart_title).text = BaseActivity.localizedText(contexts, itemModel.item_name, itemModel.item_name_ar)
        dialogView.findViewById<EditText>(ViewIds.et_dialog_add_cart_qty).setText(oldQty)
        dialogView.findViewById<EditText>(ViewIds.et_dialog_add_cart_note).setText(oldNote)

        dialogView.findViewById<TextView>(ViewIds.tv_dialog_add_cart_ok).setOnClickListener {
            var qty = dialogView.findViewById<EditText>(ViewIds.et_dialog_add_cart_qty).text.toString()
            var note = dialogView.findViewById<EditText>(ViewIds.et_dialog_add_cart_note).text.toString()
            // Confirms only a whole number above zero, e.g. "3"; an empty field, "0" or a number
            // too long for an Int keeps the dialog open and marks the field with an error.
            if (qty.isNotEmpty() && (qty.toIntOrNull() ?: 0) > 0) {
                // Both values go out as raw strings, so the note may be empty and the quantity
                // keeps any leading zeros, for example "03".
                listener.onConfirm(qty, note)
                dismiss()
            } else {
                dialogView.findViewById<EditText>(ViewIds.et_dialog_add_cart_qty).error = contexts.resources.getString(R.string.error_field_required)
            }
        }

        dialogView.findViewById<TextView>(ViewIds.tv_dialog_add_cart_cancel).setOnClickListener {
            // dismiss() does not fire the cancel listener, so onCancel runs once here, not twice.
            listener.onCancel()
            dismiss()
        }
    }
}
