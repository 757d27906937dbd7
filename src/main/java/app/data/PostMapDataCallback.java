package app.data;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import i.x;

import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONObject;

import app.model.ApiResult;

/**
 * One ApiResult per String reply goes to liveData.postValue; postData serves only the log line.
 */
public final class PostMapDataCallback implements i.d_2<String> {
    public final HashMap postData;
    public final MutableLiveData liveData;

    public PostMapDataCallback(HashMap postData, MutableLiveData liveData) {
        this.postData = postData;
        this.liveData = liveData;
    }

    @Override
    public void a(i.b_2<String> call, Throwable t) {
        String tag = ProjectRepository.TAG;
        t.printStackTrace();
        // appends the text of kotlin.Unit, not the error
        Log.d(tag, "onFailure error:: " + Unit.INSTANCE);
        // Failure always publishes null, never an ApiResult.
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
                // Throws if "responce" is absent, and the catch hands it to the failure path.
                result.success = jsonResponse.getBoolean("responce");
                if (jsonResponse.has("code")) {
                    jsonResponse.getString("code");
                }

                // "message" and "data" are optional; when absent, ApiResult's defaults stay.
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
            a(call, e);
        }

    }
}
