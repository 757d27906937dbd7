package app.data;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import i.x;

import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONObject;

import app.model.ApiResult;

/**
 * Turns a String reply into an ApiResult and passes it to liveData.postValue;
 * postData is only logged.
 */
public final class PostMapErrorCallback implements i.d_2<String> {
    public final HashMap postData;
    public final MutableLiveData liveData;

    public PostMapErrorCallback(HashMap postData, MutableLiveData liveData) {
        this.postData = postData;
        this.liveData = liveData;
    }

    @Override
    public void a(i.b_2<String> call, Throwable t) {
        String tag = ProjectRepository.TAG;
        t.printStackTrace();
        // appends the text of kotlin.Unit, not the error
        Log.d(tag, "onFailure error:: " + Unit.INSTANCE);
        // Null is what observers get when the call fails.
        liveData.postValue(null);
    }

    @Override
    public void b(i.b_2<String> call, x<String> response) {
        try {
            Log.d(ProjectRepository.TAG, "onResponse post:: " + this.postData);
            Log.d(ProjectRepository.TAG, "onResponse response:: " + response);
            // A null body, as an error status gives, publishes null as a failure does.
            if (((String)response.b) != null) {
                Log.d(ProjectRepository.TAG, "onResponse data:: " + (String)response.b);
                JSONObject jsonResponse = new JSONObject(String.valueOf(response.b));
                ApiResult result = new ApiResult();
                // A missing "responce" throws here; the catch hands it to the failure path.
                result.success = jsonResponse.getBoolean("responce");
                if (jsonResponse.has("code")) {
                    jsonResponse.getString("code");
                }

                if (jsonResponse.has("message")) {
                    result.message = jsonResponse.getString("message");
                }

                if (jsonResponse.has("data")) {
                    result.data = jsonResponse.getString("data");
                }

                this.liveData.postValue(result);
            } else {
                this.liveData.postValue(null);
            }
        } catch (Throwable e) {
            // Any Throwable, including JSONException, goes to the failure path.
            a(call, e);
        }

    }
}
