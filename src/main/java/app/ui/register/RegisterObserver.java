package app.ui.register;

import android.app.Activity;

import app.BaseActivity;
import app.model.ApiResult;

import d.n.r;

import dialogs.LoaderDialog;

/**
 * The register reply: closes the loader; on success shows the message and returns to login, on
 * failure shows the error.
 */
public final class RegisterObserver<T> implements r {
    public final Activity activity;
    public final LoaderDialog loader;

    public RegisterObserver(Activity activity, LoaderDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void a(Object obj) {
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
