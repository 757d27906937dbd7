package app.menu;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.draderix.db.MainDataBase;

/** The cart's row count, for the badge. */
public final class MainViewModel extends d.n.a_2 {
    public final MutableLiveData<Integer> cartCount = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        refreshCartCount();
    }

    public void refreshCartCount() {
        cartCount.setValue(MainDataBase.getInstance(getApplication()).cartDao().getCount());
    }
}
