package app.login;

import android.content.Intent;

import app.BaseActivity;
import app.model.ApiResult;

import com.draderix.ui.home.MainActivity;
import com.draderix.ui.login.LoginActivity;
import com.draderix.ui.login.LoginActivity$b;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a login ApiResult. On success it stores the user and opens MainActivity; on failure it
 * shows the server message. A null result only dismisses host.val$b.
 */
public final class LoginResultObserver<T> implements Observer {

    public final LoginActivity$b host;

    public LoginResultObserver(LoginActivity$b host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult)obj;
        // The dialog is dismissed before any check, so it closes even when the result is null or a
        // later field check throws.
        if(host.val$b.isShowing())
            host.val$b.dismiss();
        if (apiResult != null) {
            // A null success, data or message ends the handler with an exception, before any
            // navigation or message.
            Boolean bool_success = apiResult.success;
            if (bool_success == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (bool_success) {
                LoginViewModel loginViewModel = host.this$0.getLoginViewModel();
                LoginActivity mainActivity = host.this$0;
                String str2 = apiResult.data;
                if (str2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                loginViewModel.saveUser(mainActivity, str2);
                Intent i_main = new Intent(host.this$0, MainActivity.class);
                host.this$0.startActivity(i_main);
                // The user is saved before MainActivity starts. finish() then closes
                // LoginActivity, so Back does not return to it.
                host.this$0.finish();

            } else {
                LoginActivity mainActivity = host.this$0;
                String str2 = apiResult.message;
                if (str2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                BaseActivity.showError(mainActivity, str2);
            }
        }
    }
}
