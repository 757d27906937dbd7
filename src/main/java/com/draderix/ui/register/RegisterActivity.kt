/*
 * Shows a registration form in the language saved in preferences, loads subscription plans into a
 * spinner, checks the entered fields and submits them. attachBaseContext sets the locale before
 * any resource is read. In onCreate, the plans response fills `plans` and the spinner adapter in
 * the same order. The button's checks write a Boolean into viewModel.registerResult, and that
 * LiveData's observer builds and sends the request. The spinner position is used to pick the plan,
 * and RegisterObserver receives the result together with the loader.
 */
package com.draderix.ui.register

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.BaseActivity
import app.data.ListResponseCallback
import app.data.ResponseCallback
import app.model.ApiResult
import app.ui.register.RegisterObserver
import app.ui.register.RegisterViewModel
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mymenu.R
import com.draderix.models.PlanModel
import dialogs.LoaderDialog
import kotlinx.android.synthetic.main.activity_register.*
import receivers.AppPrefs
import receivers.ConnectivityReceiver
import receivers.LocaleContextWrapper
import java.util.HashMap
import java.util.Locale

class RegisterActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Filled only from the plans response, in the same order as the spinner's labels, so spinner
     * position i refers to plans[i].
     */
    val plans = ArrayList<PlanModel>()

    /**
     * Runs before onCreate, so the chosen locale applies to every string this screen loads,
     * including the validation errors; it also hands the default preferences to AppPrefs.
     */
    override fun attachBaseContext(base: Context) {
        var context = base
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        AppPrefs.sharedPreferences = prefs
        // A missing "languages" key yields "ar".
        val lang = prefs.getString("languages", "ar")!!
        val locale = Locale(lang)
        val res = context.resources
        val configuration = res.configuration
        // From API 24 the locale list is set and the base is replaced by a configuration context;
        // below that the existing Resources are updated in place and base is kept.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                configuration.setLocale(locale)
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                context = context.createConfigurationContext(configuration)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                configuration.setLocale(locale)
                context = context.createConfigurationContext(configuration)
            }
            else -> {
                configuration.locale = locale
                res.updateConfiguration(configuration, res.displayMetrics)
            }
        }
        // The wrapper receives whichever context the chosen branch produced.
        super.attachBaseContext(LocaleContextWrapper(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar with LAYOUT_FULLSCREEN lets the layout draw behind the status
        // bar, which the margin below offsets.
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        val decor = window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        AppPrefs(this)
        setContentView(R.layout.activity_register)
        val viewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
        val loader = LoaderDialog(this)
        val scrollView = sv_register
        val params = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        // Push the content below the status bar, since the layout is drawn fullscreen
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        // The top margin is the content view's top minus the visible frame's top, both read during
        // onCreate.
        params.setMargins(0, contentViewTop - statusBarHeight, 0, 0)
        val spinner = sp_register_plan
        spinner.onItemSelectedListener = this
        val plansData = MutableLiveData<ApiResult>()
        // The response ends up in plansData, which is observed below with this activity as
        // lifecycle owner.
        viewModel.repository.apiService.plansList().y(ResponseCallback(plansData))
        plansData
            .observe(this, Observer<ApiResult>
            { result ->
                result?.let {
                    // success, data and message are asserted non-null, so a response missing one
                    // of them throws here.
                    if (it.success!!) {
                        val type = object : TypeToken<ArrayList<PlanModel>>() {

                        }.type
                        // Clearing first keeps plans and the adapter the same length if a result
                        // arrives again.
                        plans.clear()
                        plans.addAll(Gson().fromJson(it.data!!, type))
                        val planNames = ArrayList<String>()
                        for (i in plans) {
                            // Each plan's subscribe_type becomes its spinner label and must not be
                            // null.
                            planNames.add(i.subscribe_type!!)
                        }
                        // Each row uses row_spinner with its text in tv_sp; onItemSelected relies
                        // on this row's child views.
                        val adapter = ArrayAdapter<String>(this, R.layout.row_spinner, R.id.tv_sp, planNames)
                        sp_register_plan.adapter = adapter
                    } else
                        BaseActivity.showError(this, it.message!!)
                }
            })
        // The button handler and this observer communicate only through registerResult.
        viewModel.registerResult
            .observe(this, object : Observer<Any> {
                override fun onChanged(t: Any?) {
                    // Only Booleans are posted here: false after failed validation or once sent,
                    // true otherwise.
                    val success = t as Boolean
                    // When offline, a true value is left in place and nothing is sent or shown.
                    if (success && ConnectivityReceiver.isOnline()) {
                        // Sent once: a recreated screen gets false, not this request again.
                        viewModel.registerResult.value = false
                        // The loader is shown before the call and passed to RegisterObserver along
                        // with the result.
                        loader.show()
                        val map = HashMap<String, String>()
                        map["username"] = et_register_user_name.text.toString()
                        map["password"] = et_register_password.text.toString()
                        map["fullname"] = et_register_full_name.text.toString()
                        map["email"] = et_register_email.text.toString()
                        map["phone"] = et_register_phone.text.toString()
                        // The button sends only with a plan selected, and the spinner position
                        // indexes plans directly.
                        map["plan"] = plans[sp_register_plan.selectedItemPosition].subscribe_type_id!!
                        val registerData = MutableLiveData<ApiResult>()
                        // The same map goes into both the request and the callback.
                        viewModel.repository.apiService.register(map).y(ListResponseCallback(map, registerData))
                        registerData
                            .observe(this@RegisterActivity, RegisterObserver<ApiResult>(this@RegisterActivity, loader))
                    }
                }

            })
        iv_register_whatsapp.setOnClickListener { BaseActivity.openWhatsapp(this) }
        // Earlier errors are cleared first, so only the current failures are shown.
        btn_register.setOnClickListener {
            val etUserName = et_register_user_name
            val etPassword = et_register_password
            val etFullName = et_register_full_name
            val etPhone = et_register_phone
            val etEmail = et_register_email
            etUserName.error = null
            etPassword.error = null
            etFullName.error = null
            etPhone.error = null
            etEmail.error = null
            val userName = etUserName.text.toString()
            val password = etPassword.text.toString()
            val fullName = etFullName.text.toString()
            val phone = etPhone.text.toString()
            val email = etEmail.text.toString()
            // The last failing check decides which field receives focus
            var cancel = false
            var focusView: View? = null
            // No plan is selected while the list hasn't loaded or is empty.
            if (sp_register_plan.selectedItemPosition == AdapterView.INVALID_POSITION) {
                focusView = sp_register_plan
                cancel = true
            }
            if (email.isEmpty()) {
                etEmail.error = resources.getString(R.string.error_field_required)
                focusView = etEmail
                cancel = true
            } else if (!BaseActivity.isValidEmail(email)) {
                etEmail.error = resources.getString(R.string.error_email_not_valid)
                focusView = etEmail
                cancel = true
            }
            if (phone.isEmpty()) {
                etPhone.error = resources.getString(R.string.error_field_required)
                focusView = etPhone
                cancel = true
            }
            if (fullName.isEmpty()) {
                etFullName.error = resources.getString(R.string.error_field_required)
                focusView = etFullName
                cancel = true
            }
            if (password.isEmpty()) {
                etPassword.error = resources.getString(R.string.error_field_required)
                focusView = etPassword
                cancel = true
            } else if (password.length < 6) {
                etPassword.error = resources.getString(R.string.error_password_short)
                focusView = etPassword
                cancel = true
            }
            // If both email and username are empty, both get errors, but focus ends on the
            // username because it is checked last.
            if (userName.isEmpty()) {
                etUserName.error = resources.getString(R.string.error_field_required)
                focusView = etUserName
                cancel = true
            }
            // Writing false means the observer sends nothing; writing true triggers the send.
            if (cancel) {
                focusView?.requestFocus()
                viewModel.registerResult.value = false
            } else {
                viewModel.registerResult.value = true
            }
        }
    }

    /**
     * Called for each selection, including the first one after the adapter is set. It restyles the
     * spinner's first child, which is the shown row: the text loses its padding and turns white,
     * and the row's second child is hidden. A missing child or a wrong cast is caught and only
     * printed.
     */
    override fun onItemSelected(parent: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
        try {
            val selectedItemView = parent!!.getChildAt(0) as LinearLayout
            val textView = selectedItemView.getChildAt(0) as TextView
            val iconImageView = selectedItemView.getChildAt(1) as View
            textView.setPadding(0, 0, 0, 0)
            textView.setTextColor(resources.getColor(R.color.colorWhite))
            iconImageView.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing to do; the shown row keeps its last style.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
