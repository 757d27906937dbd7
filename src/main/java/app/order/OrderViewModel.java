/*
 * View model for order screens that owns a ProjectRepository built from the Application and sends
 * new orders through its apiService. The constructor rejects a null application after super has
 * run.
 */
package app.order;

import app.data.DualLiveDataCallback;
import app.data.ProjectRepository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class OrderViewModel extends AndroidViewModel {
    public final ProjectRepository repository;

    public OrderViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        this.repository = new ProjectRepository(application);
    }

    /**
     * Posts map through repository.apiService and hands the response to DualLiveDataCallback with
     * a new MutableLiveData. submitOrder neither stores nor returns it.
     */
    public final void submitOrder(HashMap<String, String> map) {
        ProjectRepository repo = this.repository;
        if (repo == null) {
            throw null;
        }
        MutableLiveData liveData = new MutableLiveData();
        // map is both sent as the request body and handed to DualLiveDataCallback together with
        // the repository. The LiveData stays local to this call.
        repo.apiService.addOrder(map).y(new DualLiveDataCallback(repo, map, liveData));
    }
}
