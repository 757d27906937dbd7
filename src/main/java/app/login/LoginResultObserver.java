/*
 * Turns one login ApiResult from LiveData into UI effects on the LoginAttempt host. The loader is
 * closed first, then the success flag chooses between saving the user through the activity's
 * LoginViewModel and navigating, or showing an error. host.activity and host.loader are
 * dereferenced on each call, so both must be set before any result arrives.
 */
package app.login;

import android.content.Intent;

import app.BaseActivity;
import app.model.ApiResult;

import com.draderix.ui.home.MainActivity;
import com.draderix.ui.login.LoginActivity;
import com.draderix.ui.login.LoginAttempt;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a login ApiResult. On success it stores the user and opens MainActivity; on failure it
 * shows the server message. A null result only dismisses host.loader.
 */
public final class LoginResultObserver<T> implements Observer {

    public final LoginAttempt host;

    public LoginResultObserver(LoginAttempt host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult)obj;
        // The isShowing check means a result arriving after the dialog was already closed leaves
        // it alone.
        if(host.loader.isShowing())
            host.loader.dismiss();
        if (apiResult != null) {
            Boolean bool_success = apiResult.success;
            // A response with no success flag is not treated as a failure; throwNpe raises a
            // NullPointerException here.
            if (bool_success == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (bool_success) {
                LoginViewModel loginViewModel = host.activity.getLoginViewModel();
                LoginActivity loginActivity = host.activity;
                String str2 = apiResult.data;
                if (str2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // apiResult.data must be JSON text that saveUser can parse with all the keys it
                // reads, otherwise saveUser throws and navigation never happens.
                loginViewModel.saveUser(loginActivity, str2);
                Intent i_main = new Intent(host.activity, MainActivity.class);
                host.activity.startActivity(i_main);
                // finish removes the login screen from the back stack once MainActivity has been
                // started.
                host.activity.finish();

            } else {
                LoginActivity loginActivity = host.activity;
                String str2 = apiResult.message;
                if (str2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                BaseActivity.showError(loginActivity, str2);
            }
        }
    }
}
