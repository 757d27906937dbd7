/*
 * Callback that ProjectRepository.postRequest attaches to the userProfile call; it fills that
 * request's own LiveData. Method b logs, then reads the reply's b value: if null it posts null,
 * otherwise it parses a JSON object into an ApiResult and posts it. The "responce" flag is
 * mandatory, while "message" and "data" are optional. A JSONException is sent into a, which also
 * posts null, so a null value is the single signal for every kind of failure.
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

public final class PostResponseCallback implements d_2<String> {
    public final MutableLiveData<ApiResult> liveData;
    public final  HashMap params;

    public PostResponseCallback( HashMap params,  MutableLiveData<ApiResult> liveData) {
        this.params = params;
        this.liveData = liveData;
    }

    @Override
    public void b( b_2<String> call,  x<String>response) {
        // The params map is logged here and used nowhere else in this class.
        Log.d(ProjectRepository.TAG, "onResponse post:: " + params);
        StringBuilder builder = new StringBuilder();
        builder.append("onResponse response:: ");

        Log.d(ProjectRepository.TAG, builder.append(response).toString());

            if (response.b != null) {

            Log.d(ProjectRepository.TAG, "onResponse data:: " + response.b);

            try {
            // Parsing throws JSONException for empty or non-object text, which the catch turns
            // into a null post.
            JSONObject cpm = new JSONObject(String.valueOf(response.b));
            ApiResult result = new ApiResult();


            // "responce" is required. If it is missing, the JSONException goes to the failure path.
            result.success = cpm.getBoolean("responce");
            String message,data,code;
            if (cpm.has("code")) {
                code = cpm.getString("code");
            }

            // Example: {"responce":false,"message":"Invalid user"} gives success false and message
            // "Invalid user"; a "code" key, if present, is read but not stored.
            if (cpm.has("message")) {
                message = cpm.getString("message");
                result.message = message;
            }
            if (cpm.has("data")) {
                data=cpm.getString("data");
                result.data = data;
            }

            // Observers of the returned LiveData receive this value on the main thread.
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
