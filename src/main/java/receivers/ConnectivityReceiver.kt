/*
 * Offers static network helpers, while onReceive ignores every broadcast. isOnline asks the
 * ConnectivityManager from the AppController application context whether an active network is
 * connected or connecting. showNoInternetSnackbar shows a long "No internet connection!" snackbar
 * in red on an Activity's content view.
 */
package receivers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.mymenu.R
import com.draderix.AppController

class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }

    companion object {
        @JvmStatic
        fun isOnline(): Boolean {
                val app = synchronized(AppController(), { AppController.appInstance })
                // appInstance must already be set, because app!! throws a NullPointerException if
                // it is null.
                val cm = app!!.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                // A null active network, such as in airplane mode, gives false.
                return activeNetwork != null && activeNetwork.isConnectedOrConnecting
            }

        @JvmStatic
        fun showNoInternetSnackbar(_context: Context) {
            // _context must be an Activity, or this cast throws.
            val snackbar = Snackbar.make(
                    (_context as Activity).window.decorView.findViewById(android.R.id.content),
                    "No internet connection!",
                    Snackbar.LENGTH_LONG)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.RED)
            val sbView = snackbar.view
            val textView = sbView.findViewById(R.id.snackbar_text) as TextView
            textView.setTextColor(Color.RED)
            snackbar.show()
        }
    }

}
