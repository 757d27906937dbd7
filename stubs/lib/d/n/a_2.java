package d.n;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Stand-in for androidx.lifecycle.AndroidViewModel under its shrunken name. */
public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }
}
