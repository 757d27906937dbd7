/*
 * Collects a customer's name, phone, table number and an optional note in a full-screen dialog,
 * with the same window and keyboard setup as the other dialogs. Tapping confirm clears earlier
 * field errors, marks each empty required field and focuses one of them. Only when the name, phone
 * and table number are all filled are the four texts passed to the listener and the dialog
 * dismissed.
 */
package ui.dialog.cart

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.ViewIds
import com.mymenu.R

class FinishOrderDialog(context: Context, listener: FinishOrderListener) : AlertDialog(context) {

    lateinit var dialogView: View

    init {
        setCanceledOnTouchOutside(false)
        val inflater = layoutInflater
        dialogView = inflater.inflate(R.layout.dialog_finish_order, null)
        setView(dialogView)
        try {
            val window = this.window
            window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val imm = (context as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(context.currentFocus?.windowToken ?: View(context).windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialogView.findViewById<Button>(ViewIds.btn_finish_order_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Errors from an earlier tap are cleared first, so fields the user has since
                // filled no longer show one.
                dialogView.findViewById<EditText>(ViewIds.et_finish_order_name).error = null
                dialogView.findViewById<EditText>(ViewIds.et_finish_order_phone).error = null
                dialogView.findViewById<EditText>(ViewIds.et_finish_order_table_no).error = null

                // Read the entered values.
                val name = dialogView.findViewById<EditText>(ViewIds.et_finish_order_name).text.toString()
                val phone = dialogView.findViewById<EditText>(ViewIds.et_finish_order_phone).text.toString()
                val tableNo = dialogView.findViewById<EditText>(ViewIds.et_finish_order_table_no).text.toString()
                val note = dialogView.findViewById<EditText>(ViewIds.et_finish_order_note).text.toString()

                // cancel records whether any required field is empty; each failing check
                // overwrites focusView.
                var cancel = false
                var focusView: View? = null

                // isEmpty only rejects zero-length text, so a field holding only spaces passes.
                if (tableNo.isEmpty()) {
                    dialogView.findViewById<EditText>(ViewIds.et_finish_order_table_no).error = context.getString(R.string.error_field_required)
                    focusView = dialogView.findViewById<EditText>(ViewIds.et_finish_order_table_no)
                    cancel = true
                }

                if (phone.isEmpty()) {
                    dialogView.findViewById<EditText>(ViewIds.et_finish_order_phone).error = context.getString(R.string.error_field_required)
                    focusView = dialogView.findViewById<EditText>(ViewIds.et_finish_order_phone)
                    cancel = true
                }

                // Check for an empty name.
                if (name.isEmpty()) {
                    dialogView.findViewById<EditText>(ViewIds.et_finish_order_name).error = context.getString(R.string.error_field_required)
                    focusView = dialogView.findViewById<EditText>(ViewIds.et_finish_order_name)
                    cancel = true
                }

                // Checks run table, then phone, then name, so the last failing one gets focus.
                // With table and name both empty, focus goes to the name field.
                if (cancel) {
                    // There was an error; don't finish the order and focus the
                    // last checked field with an error.
                    focusView?.requestFocus()
                } else {
                    // Values are passed exactly as typed, without trimming, and the note may be
                    // empty.
                    listener.onFinishOrder(name, phone, tableNo, note)
                    // The dialog closes only on success; with errors it stays open for correction.
                    dismiss()
                }

            }
        })
    }

    /**
     * onFinishOrder is called at most once per confirm tap, and only with a non-empty name, phone
     * and table number.
     */
    interface FinishOrderListener {
        fun onFinishOrder(name: String, phone: String, tableNo: String, note: String)
    }
}
