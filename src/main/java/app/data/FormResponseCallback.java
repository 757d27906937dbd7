/*
 * Turns a text reply into an ApiResult and posts it to the LiveData given at construction, or
 * posts null instead. Method b logs the params and the reply, then parses the reply's b value as a
 * JSON object when it is non-null. A JSONException raised there is passed to a, which prints the
 * stack trace and posts null. Observers therefore get null in three cases: no b value, JSON that
 * is unparsable or lacks "responce", and any call to a.
 */
package app.data;

import android.util.Log;

import app.model.ApiResult;

import androidx.lifecycle.MutableLiveData;

import i.b_2;
import i.d_2;
import i.x;

import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormResponseCallback implements d_2<String> {
    public final MutableLiveData<ApiResult> liveData;
    public final  HashMap params;

    /**
     * params is read only by the log line in b; nothing here sends or changes it.
     */
    public FormResponseCallback( HashMap params,  MutableLiveData<ApiResult> liveData) {
        this.params = params;
        this.liveData = liveData;
    }

    @Override
    public void b( b_2<String> call,  x<String>response) {
        Log.d(ProjectRepository.TAG, "onResponse post:: " + this.params);
        StringBuilder builder = new StringBuilder();
        builder.append("onResponse response:: ");

        String message,data,code;
        Log.d(ProjectRepository.TAG, builder.append(response).toString());

        if (response.b != null) {

            Log.d(ProjectRepository.TAG, "onResponse data:: " + response.b);

            try {
            // String.valueOf turns the b value into text first; text that is not a JSON object,
            // such as a bare array, throws here.
            JSONObject cpm = new JSONObject(String.valueOf(response.b));
            ApiResult result = new ApiResult();


            // A missing "responce" key throws JSONException, handed to the failure path.
            result.success = cpm.getBoolean("responce");

            if (cpm.has("code")) {
                code = cpm.getString("code");
            }

            if (cpm.has("message")) {
                message = cpm.getString("message");
                result.message = message;
            }
            // Example: {"responce":true,"message":"Saved"} yields success true, message "Saved"
            // and data null, because absent keys leave their fields unset.
            if (cpm.has("data")) {
                data=cpm.getString("data");
                result.data = data;
            }

             liveData.postValue(result);
            } catch (JSONException e) {
                a(call, e);
            }
        } else {
            liveData.postValue(null);
        }

    }

    @Override
    public void a( b_2<String> call,  Throwable  t) {
        t.printStackTrace();
        Log.d(ProjectRepository.TAG, "onFailure error:: " + Unit.INSTANCE);
        liveData.postValue(null);
    }

}
