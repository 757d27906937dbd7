/*
 * Asks the user to confirm clearing the cart in a full-screen dialog with a transparent
 * background, after hiding the soft keyboard. The OK view calls the listener's onClear and the
 * cancel view calls its onCancel. Either way the callback runs before the dialog dismisses itself.
 */
package ui.dialog.cart

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import app.ViewIds
import com.mymenu.R

class ClearCartDialog(context: Context, listener: ClearCartListener) : AlertDialog(context) {

    lateinit var dialogView: View

    init {
        // Tapping outside does not close the dialog, so leaving by touch goes through one of the
        // two buttons.
        setCanceledOnTouchOutside(false)
        val inflater = layoutInflater
        dialogView = inflater.inflate(R.layout.dialog_clear_cart, null)
        setView(dialogView)
        try {
            val window = this.window
            // A null window or a context that is not an Activity throws inside these try blocks;
            // the error is printed and construction continues.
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

        // Type 0 confirms and type 1 cancels, as ClearCartClickListener maps them.
        dialogView.findViewById<TextView>(ViewIds.tv_dialog_cart_clear_ok).setOnClickListener(ClearCartClickListener(0, this, listener))
        dialogView.findViewById<TextView>(ViewIds.tv_dialog_cart_clear_cancel).setOnClickListener(ClearCartClickListener(1, this, listener))
    }

    // type 0: confirm clearing, type 1: cancel
    class ClearCartClickListener(
        private val type: Int,
        private val dialog: ClearCartDialog,
        private val listener: ClearCartListener
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    listener.onClear()
                    dialog.dismiss()
                }

                1 -> {
                    listener.onCancel()
                    dialog.dismiss()
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Implemented by the caller; one of these methods is called per button tap.
     */
    interface ClearCartListener {
        fun onClear()
        fun onCancel()
    }
}
