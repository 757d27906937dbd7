package app.menu;

import android.app.Application;

import com.draderix.db.MainDataBase;

import d.n.q;

/** The cart's row count, for the badge. */
public final class MainViewModel extends d.n.a_2 {
    public final q<Integer> cartCount = new q<>();

    public MainViewModel(Application application) {
        super(application);
        refreshCartCount();
    }

    public void refreshCartCount() {
        cartCount.setValue(MainDataBase.getInstance(getApplication()).cartDao().getCount());
    }
}
