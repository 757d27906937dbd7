/*
 * Shows a full-screen, transparent-backed dialog that lets the user pick English or Arabic.
 * Construction hides the soft keyboard, reads the stored "languages" preference (default "ar") and
 * colours the current choice cyan and the other black. Each option gets a LanguageClickListener
 * holding the language read at construction. Picking a different one saves and applies it, then
 * recreates the parent activity, which must be a MainActivity.
 */
package ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ViewIds
import com.mymenu.R
import com.draderix.ui.home.MainActivity
import receivers.AppPrefs

class ChooseLanguageDialog(context: Context) : AlertDialog(context) {

    // The context passed in (the activity), not the dialog's themed wrapper
    val parentContext: Context = context
    lateinit var dialogView: View

    init {
        // Tapping outside does not close the dialog, so the user has to tap a language to leave it
        // by touch.
        setCanceledOnTouchOutside(false)
        val inflater = layoutInflater
        dialogView = inflater.inflate(R.layout.dialog_choose_language, null)
        setView(dialogView)
        try {
            val window = this.window
            // If the window is null, the !! throws inside the try and the error is only printed,
            // so the dialog keeps its default size and background.
            window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val imm = (context as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A context that is not an Activity fails the cast and is likewise only printed. With
            // no focused view, the token of a newly created view is used instead.
            imm.hideSoftInputFromWindow(context.currentFocus?.windowToken ?: View(context).windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        // AppPrefs.sharedPreferences is assigned here, which is why the !! on the next line holds.
        AppPrefs.sharedPreferences = sharedPrefs
        val language = AppPrefs.sharedPreferences!!.getString("languages", "ar")
        // Anything other than "en", including null or the default "ar", highlights Arabic.
        if (language == "en") {
            dialogView.findViewById<TextView>(ViewIds.tv_choose_lang_en).setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
            dialogView.findViewById<TextView>(ViewIds.tv_choose_lang_ar).setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        } else {
            dialogView.findViewById<TextView>(ViewIds.tv_choose_lang_ar).setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
            dialogView.findViewById<TextView>(ViewIds.tv_choose_lang_en).setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        }
        val prefs = AppPrefs(context)
        // Both listeners share one AppPrefs and the language read above, so they compare against
        // the value from when the dialog was built.
        dialogView.findViewById<TextView>(ViewIds.tv_choose_lang_en).setOnClickListener(LanguageClickListener(0, this, language, prefs))
        dialogView.findViewById<TextView>(ViewIds.tv_choose_lang_ar).setOnClickListener(LanguageClickListener(1, this, language, prefs))
    }

    // type 0: English, type 1: Arabic
    class LanguageClickListener(
        private val type: Int,
        private val dialog: ChooseLanguageDialog,
        private val language: String?,
        private val prefs: AppPrefs
    ) : View.OnClickListener {

        /**
         * Choosing the language already in use only dismisses. For example, with "ar" stored, a
         * tap on English saves "en", applies it, recreates MainActivity, then dismisses.
         */
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    if (language != "en") {
                        prefs.saveLanguage("en")
                        prefs.applyLanguage("en")
                        (dialog.parentContext as MainActivity).recreate()
                    }
                    dialog.dismiss()
                }

                1 -> {
                    if (language != "ar") {
                        prefs.saveLanguage("ar")
                        prefs.applyLanguage("ar")
                        (dialog.parentContext as MainActivity).recreate()
                    }
                    dialog.dismiss()
                }

                else -> throw NullPointerException()
            }
        }
    }
}
