/*
 * A progress dialog that blocks the screen. Neither the back key nor a touch outside closes it, so
 * it stays up until code calls dismiss(). The constructor inflates the loader layout, stretches
 * the window over the screen with a transparent background and hides the soft keyboard, using the
 * same setup as AddToCartDialog. loaderView holds the inflated view for callers.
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
import com.mymenu.R

class LoaderDialog(val contexts: Context) : AlertDialog(contexts) {
    val loaderView: View

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        loaderView = layoutInflater.inflate(R.layout.dialog_loader, null)
        setView(loaderView)

        try {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hide the soft keyboard if it is open
        try {
            // Casting to Activity throws for any other context. That is caught and logged, and the
            // keyboard is left open.
            val imm = (contexts as Activity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                    ((contexts as Activity).currentFocus ?: View(
                            contexts)).windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
