package app.common.ui.additem;

import android.app.Application;

import app.data.ProjectRepository;

public final class AddItemViewModel extends d.n.a_2 {
    public final ProjectRepository repository;

    public AddItemViewModel(Application application) {
        super(application);
        this.repository = new ProjectRepository(application);
    }
}
