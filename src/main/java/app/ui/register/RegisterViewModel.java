package app.ui.register;

import android.app.Application;

import app.data.ProjectRepository;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** registerResult is true when the form is valid and may be sent. */
public final class RegisterViewModel extends AndroidViewModel {
    public final ProjectRepository repository;
    public final MutableLiveData<Object> registerResult = new MutableLiveData<>();

    public RegisterViewModel(Application application) {
        super(application);
        this.repository = new ProjectRepository(application);
    }
}
