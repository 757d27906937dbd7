/*
 * Parses the String reply into an ApiResult and publishes each outcome twice: first to the
 * repository's shared resultLiveData, then to the caller's liveData. On a non-null body, success
 * comes from "responce", and message and data are copied only when those keys are present. A
 * transport failure, a null body or any exception while parsing sends null to both targets,
 * because b routes every Throwable to a.
 */
package app.data;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import i.x;

import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONObject;

import app.model.ApiResult;

public final class DualLiveDataCallback implements i.d_2<String> {
    /**
     * Used only for its resultLiveData, which every DualLiveDataCallback writes to.
     */
    public final ProjectRepository apiClient;
    public final HashMap postData;
    public final MutableLiveData liveData;

    public DualLiveDataCallback( ProjectRepository apiClient, HashMap postData,
                                MutableLiveData liveData) {
        this.apiClient = apiClient;
        this.postData = postData;
        this.liveData = liveData;
    }

    @Override
    public void a(i.b_2<String> call, Throwable t) {
        String tag = ProjectRepository.TAG;
        t.printStackTrace();
        // appends the text of kotlin.Unit, not the error
        Log.d(tag, "onFailure error:: " + Unit.INSTANCE);
        // The shared resultLiveData is written before the caller's own liveData on every path, so
        // both get the same outcome.
        this.apiClient.resultLiveData.postValue(null);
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
                // When "message" or "data" is missing, that field keeps whatever ApiResult sets by
                // default.
                ApiResult result = new ApiResult();
                // A missing "responce" throws, and the catch hands it to the failure path.
                result.success = jsonResponse.getBoolean("responce");
                if (jsonResponse.has("code")) {
                    // The "code" value is read and discarded.
                    jsonResponse.getString("code");
                }

                if (jsonResponse.has("message")) {
                    result.message = jsonResponse.getString("message");
                }

                if (jsonResponse.has("data")) {
                    result.data = jsonResponse.getString("data");
                }

                // The same ApiResult instance goes to both targets, so a change made through one
                // observer is visible through the other.
                this.apiClient.resultLiveData.postValue(result);
                this.liveData.postValue(result);
            } else {
                this.apiClient.resultLiveData.postValue(null);
                this.liveData.postValue(null);
            }
        } catch (Throwable e) {
            // The failure path posts null to both resultLiveData and liveData.
            a(call, e);
        }

    }
}
