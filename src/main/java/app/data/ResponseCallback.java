package app.data;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import i.x;

import kotlin.Unit;

import org.json.JSONObject;

import app.model.ApiResult;

/**
 * Parses a String reply into an ApiResult and passes it to liveData.postValue;
 * no request data is kept.
 */
public final class ResponseCallback implements i.d_2<String> {
    public final MutableLiveData liveData;

    public ResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void a(i.b_2<String> call, Throwable t) {
        String tag = ProjectRepository.TAG;
        t.printStackTrace();
        // appends the text of kotlin.Unit, not the error
        Log.d(tag, "onFailure error:: " + Unit.INSTANCE);
        // Failure publishes null instead of an ApiResult.
        liveData.postValue(null);
    }

    @Override
    public void b(i.b_2<String> call, x<String> response) {
        try {
            Log.d(ProjectRepository.TAG, "onResponse response:: " + response);
            // A null body, as an error status gives, publishes null as a failure does.
            if (((String)response.b) != null) {
                Log.d(ProjectRepository.TAG, "onResponse data:: " + (String)response.b);
                JSONObject jsonResponse = new JSONObject(String.valueOf(response.b));
                ApiResult result = new ApiResult();
                // getBoolean throws if "responce" is absent, and the failure path runs.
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
            a(call, e);
        }

    }
}
