package app.ui.register;

import android.app.Application;

import app.data.ProjectRepository;

import d.n.q;

/** registerResult is true when the form is valid and may be sent. */
public final class RegisterViewModel extends d.n.a_2 {
    public final ProjectRepository repository;
    public final q<Object> registerResult = new q<>();

    public RegisterViewModel(Application application) {
        super(application);
        this.repository = new ProjectRepository(application);
    }
}
