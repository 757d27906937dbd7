/*
 * Holds a ProjectRepository built once from the Application, kept for the ViewModel's lifetime
 * across configuration changes.
 */
package app.common.ui.additem;

import androidx.lifecycle.AndroidViewModel;

import android.app.Application;

import app.data.ProjectRepository;

public final class AddItemViewModel extends AndroidViewModel {
    public final ProjectRepository repository;

    public AddItemViewModel(Application application) {
        super(application);
        this.repository = new ProjectRepository(application);
    }
}
