/*
 * Validates the email field on each tap of the send button, then posts the address under the key
 * "email" through the repository's forgotPassword call. Each tap waits for its reply in its own
 * LiveData. Errors found locally are shown on the field itself. The server's message is shown as a
 * short toast on success and a long one on failure.
 */
package com.draderix.ui.forgot_password

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.BaseActivity
import app.ViewIds
import app.data.PostMapErrorCallback
import app.data.ProjectRepository
import app.model.ApiResult
import com.mymenu.R
import androidx.lifecycle.MutableLiveData
import dialogs.LoaderDialog

/**
 * Sends the entered email to forgotPassword and shows the reply's message.
 */
class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setUpToolbar(getString(R.string.forgot_password), true)
        val repository = ProjectRepository(application)
        val loader = LoaderDialog(this)
        val emailEditText = findViewById<EditText>(ViewIds.et_forgot_email)

        findViewById<Button>(ViewIds.btn_forgot_send).setOnClickListener {
            // Clearing the old error first means a corrected entry loses the stale message before
            // validation runs again.
            emailEditText.error = null
            val email = emailEditText.text.toString()
            if (email.isEmpty()) {
                emailEditText.error = getString(R.string.error_field_required)
                emailEditText.requestFocus()
            } else if (!isValidEmail(email)) {
                emailEditText.error = getString(R.string.error_email_not_valid)
                emailEditText.requestFocus()
            } else {
                loader.show()
                val map = HashMap<String, String>()
                map["email"] = email
                // A new LiveData per tap, so each reply reaches only the observer registered on
                // that tap. Observing with this ties that observer to the activity's lifecycle.
                val result = MutableLiveData<ApiResult>()
                repository.apiService.forgotPassword(map).y(PostMapErrorCallback(map, result))
                result.observe(this) {
                    loader.dismiss()
                    if (it != null) {
                        // Every reply must carry non-null success and message, or !! throws
                        // NullPointerException.
                        if (it.success!!) showMessage(it.message!!) else showError(this, it.message!!)
                    }
                }
            }
        }
    }
}
