/*
 * Handles the String reply to a category-list request and publishes one value to liveData. A
 * non-null body is parsed as JSON, and its "data" text is converted by the repository's gson into
 * the ArrayList<CategoryModel> type that CategoryListType describes. A transport failure, a null
 * body and any exception thrown while parsing all post null, because b sends every Throwable to a.
 */
package app.data;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import i.x;

import java.lang.reflect.Type;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONObject;

public final class CategoryListCallback implements i.d_2<String> {
    /**
     * Used only for its gson instance.
     */
    public final ProjectRepository apiClient;
    /**
     * Read only by the log line in b.
     */
    public final HashMap postData;
    public final MutableLiveData liveData;

    public CategoryListCallback( ProjectRepository apiClient, HashMap postData,
                                MutableLiveData liveData) {
        this.postData = postData;
        this.liveData = liveData;
        this.apiClient = apiClient;
    }

    @Override
    public void a(i.b_2<String> call, Throwable t) {
        String tag = ProjectRepository.TAG;
        // The stack trace is the only place the actual error shows up.
        t.printStackTrace();
        // appends the text of kotlin.Unit, not the error
        Log.d(tag, "onFailure error:: " + Unit.INSTANCE);
        this.liveData.postValue(null);
    }

    @Override
    public void b(i.b_2<String> call, x<String> response) {
        try {
            Log.d(ProjectRepository.TAG, "onResponse post:: " + this.postData);
            Log.d(ProjectRepository.TAG, "onResponse response:: " + response);
            // A null body, as an error status gives, publishes null as a failure does.
            if (response.b != null) {
                Log.d(ProjectRepository.TAG, "onResponse data:: " + (String)response.b);
                JSONObject jsonResponse = new JSONObject(String.valueOf(response.b));
                // The flag's value is ignored, yet getBoolean still throws if "responce" is
                // missing, and the catch hands that to the failure path.
                jsonResponse.getBoolean("responce");
                // "code" and "message" are read and their values thrown away, so they have no
                // effect on what is posted.
                if (jsonResponse.has("code")) {
                    jsonResponse.getString("code");
                }

                if (jsonResponse.has("message")) {
                    jsonResponse.getString("message");
                }

                // If "data" is absent, dataTxt stays null, and Gson's fromJson returns null for
                // null input, so null is posted, just as it is on failure.
                String dataTxt = null;
                if (jsonResponse.has("data")) {
                    dataTxt = jsonResponse.getString("data");
                }

                Type uType = (new CategoryListType()).getType();
                // A malformed or mistyped "data" string makes fromJson throw, and the catch turns
                // that into a posted null.
                Object result = this.apiClient.gson.fromJson(dataTxt, uType);
                this.liveData.postValue(result);
            } else {
                this.liveData.postValue(null);
            }
        } catch (Throwable e) {
            // The failure path posts null to liveData.
            a(call, e);
        }

    }
}
