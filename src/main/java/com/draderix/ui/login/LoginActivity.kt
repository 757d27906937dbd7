/*
 * Runs the login screen. Before the activity attaches, it applies the saved language (default
 * "ar") to the context. In onCreate, the login button validates both fields and sets the view
 * model's loginResult to true or false. An observer on loginResult sends the request only when the
 * value is true and the device is online, and it resets the flag to false before sending. Guest
 * login posts a fixed user id and, on success, saves the user, clears the task stack and opens
 * MainActivity. The remaining taps just start other activities.
 */
package com.draderix.ui.login

import app.BaseActivity
import app.ViewIds
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.FormResponseCallback
import app.login.LoginResultObserver
import app.login.LoginViewModel
import app.model.ApiResult
import com.mymenu.R
import com.draderix.ui.forgot_password.ForgotPasswordActivity
import com.draderix.ui.home.MainActivity
import com.draderix.ui.register.RegisterActivity
import dialogs.LoaderDialog
import receivers.AppPrefs
import receivers.ConnectivityReceiver
import receivers.LocaleContextWrapper
import java.util.Locale

class LoginActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var loginViewModel: LoginViewModel

    override fun attachBaseContext(newBase: Context?) {
        // newBase is force-unwrapped. The preferences go into AppPrefs before onCreate runs, so
        // code that reads AppPrefs during this activity's setup finds them already assigned.
        val preference = PreferenceManager.getDefaultSharedPreferences(newBase!!)
        AppPrefs.sharedPreferences = preference
        // If no language has been saved, "ar" is used. A saved "en" becomes Locale("en").
        val lang = preference.getString("languages", "ar")!!
        val newLocale = Locale(lang)

        val resource = newBase.resources
        val config = resource.configuration
        var localizedContext: Context = newBase

        when {
            // From API 24 on, this branch matches, so the locale is set both as the
            // configuration's locale and as a one-entry locale list.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                // Use LocaleList API
                config.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                // setDefault changes the default locale list for the whole process, not only for
                // this context.
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
                localizedContext = newBase.createConfigurationContext(config)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                config.setLocale(newLocale)
                localizedContext = newBase.createConfigurationContext(config)
            }
            else -> {
                @Suppress("DEPRECATION")
                config.locale = newLocale
                @Suppress("DEPRECATION")
                resource.updateConfiguration(config, resource.displayMetrics)
            }
        }

        // On every path, the context is wrapped in LocaleContextWrapper before it reaches the
        // framework.
        super.attachBaseContext(LocaleContextWrapper(localizedContext))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make the status bar transparent
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        // Set the layout flags
        val window = window
        val decorView = window.decorView
        // LAYOUT_FULLSCREEN lets the content draw under the status bar. That is why the scroll
        // view's top margin is computed below.
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = flags

        AppPrefs(this)
        setContentView(R.layout.activity_login)

        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        val loginScrollView = findViewById<ScrollView>(ViewIds.sv_login)
        // The existing layout params object is changed in place rather than replaced.
        val mParams = loginScrollView.layoutParams as ViewGroup.MarginLayoutParams
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val statusBarHeight = r.top
        val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        // The margin is the content view's top minus the top of the visible frame. For example, a
        // content top of 80 and a frame top of 24 give a top margin of 56.
        mParams.setMargins(0, contentViewTop - statusBarHeight, 0, 0)

        val loader = LoaderDialog(this)

        // Both the button path (true or false) and the reset inside this observer post values, so
        // the block runs once per posted value.
        loginViewModel.loginResult.observe(this, Observer<Boolean> {
            val map = HashMap<String, String>()
            if (it) {
                // The fields are read when true arrives here, not when the button was clicked.
                map["username"] = findViewById<EditText>(ViewIds.et_login_user_name).text.toString()
                map["password"] = findViewById<EditText>(ViewIds.et_login_password).text.toString()
                // When offline, this observer does nothing and loginResult stays true.
                if (ConnectivityReceiver.isOnline()) {
                    // Sent once: a recreated screen gets false, not this request again.
                    loginViewModel.loginResult.value = false
                    loader.show()
                    // Each attempt gets a fresh LiveData. It is handed to FormResponseCallback
                    // together with the form map, and its observer receives the loader so that
                    // dialog can be handled when the result comes in.
                    val loginData = MutableLiveData<ApiResult>()
                    loginViewModel.repository.apiService.login(map)
                        .y(FormResponseCallback(map, loginData))
                    // It is observed with this activity as the lifecycle owner, so LiveData drops
                    // the observer when the activity is destroyed.
                    loginData.observe(this, LoginResultObserver<ApiResult>(LoginAttempt(this, loader)))
                }
            }
        })

        findViewById<ImageView>(ViewIds.iv_login_whatsapp).setOnClickListener(this)
        findViewById<Button>(ViewIds.btn_login).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_login_register).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_login_forgot_password).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_login_guest).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_login -> {
                // Reset errors.
                val usernameEditText = findViewById<EditText>(ViewIds.et_login_user_name)
                val passwordEditText = findViewById<EditText>(ViewIds.et_login_password)

                usernameEditText.error = null
                passwordEditText.error = null

                val usernameStr = usernameEditText.text.toString()
                val passwordStr = passwordEditText.text.toString()

                var cancel = false
                var focusView: View? = null

                // Check for an empty password.
                if (passwordStr.isEmpty()) {

                    passwordEditText.error = getString(R.string.error_field_required)
                    focusView = passwordEditText
                    cancel = true
                }
                //username check
                if (usernameStr.isEmpty()) {
                    usernameEditText.error = getString(R.string.error_field_required)
                    focusView = usernameEditText
                    cancel = true
                }
                if (cancel) {
                    // There was an error; don't attempt login and focus the first
                    // form field with an error.
                    focusView?.requestFocus()

                    // Posting false makes the observer skip the request.
                    loginViewModel.loginResult.value = false
                } else {
                    // The observer shows the loader and starts the login request.

                    loginViewModel.loginResult.value = true
                }
            }
            R.id.tv_login_register -> startActivity(Intent(this, RegisterActivity::class.java))
            R.id.tv_login_forgot_password -> startActivity(
                Intent(
                    this,
                    ForgotPasswordActivity::class.java
                )
            )
            R.id.tv_login_guest -> {
                val map = HashMap<String, String>()
                // Guest access always sends the same user_id of "1".
                map["user_id"] = "1"
                if (ConnectivityReceiver.isOnline()) {
                    val loader = LoaderDialog(this)
                    loader.show()
                    // Each tap creates its own loader and a new observer on the returned LiveData.
                    loginViewModel.repository.postRequest(map)
                        .observe(this, object:Observer<ApiResult>{
                            override fun onChanged(result: ApiResult?) {
                                loader.dismiss()
                                // On a null result or a false success flag, the loader is closed
                                // and the screen stays as it is, with no message.
                                if (result != null) {
                                    // success and data are force-unwrapped, so a result that lacks
                                    // either one throws here.
                                    if (result.success!!) {
                                        loginViewModel.saveUser(this@LoginActivity, result.data!!)
                                        // The task stack is cleared before MainActivity starts,
                                        // and finish() then removes this screen as well.
                                        BaseActivity.clearTaskStack(this@LoginActivity)
                                        startActivity(
                                            Intent(
                                                this@LoginActivity,
                                                MainActivity::class.java
                                            )
                                        )
                                        finish()
                                    }
                                }
                            }
                        })
                } else {
                    // Unlike the login button path, the offline guest case shows a snackbar.
                    ConnectivityReceiver.showNoInternetSnackbar(this)
                }
            }
            R.id.iv_login_whatsapp ->{
                // The chat link is handed to whatever app handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100")))
            }
        }
    }

}
