/*
 * Keeps the cart row count in LiveData. It is read once when the ViewModel is made and again on
 * each refreshCartCount call. It never watches the table, and setValue means calls must come from
 * the main thread.
 */
package app.menu;

import android.app.Application;

import com.draderix.db.MainDataBase;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The cart's row count, for the badge. */
public final class MainViewModel extends AndroidViewModel {
    public final MutableLiveData<Integer> cartCount = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        refreshCartCount();
    }

    public void refreshCartCount() {
        cartCount.setValue(MainDataBase.getInstance(getApplication()).cartDao().getCount());
    }
}
