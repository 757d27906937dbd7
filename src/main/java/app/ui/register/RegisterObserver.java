package app.ui.register;

import android.app.Activity;

import app.BaseActivity;
import app.model.ApiResult;

import androidx.lifecycle.Observer;

import dialogs.LoaderDialog;

/**
 * The register reply: closes the loader; on success shows the message and returns to login, on
 * failure shows the error.
 */
public final class RegisterObserver<T> implements Observer {
    public final Activity activity;
    public final LoaderDialog loader;

    public RegisterObserver(Activity activity, LoaderDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        loader.dismiss();
        if (apiResult != null) {
            BaseActivity.showError(activity, apiResult.message);
            if (apiResult.success) {
                activity.finish();
            }
        }
    }
}
