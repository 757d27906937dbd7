package d.n;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

/**
 * Stand-in for Room's ComputableLiveData under its shrunken name: a LiveData whose value a()
 * computes on the executor while it is observed, again each time it is invalidated.
 */
public abstract class c_2 extends LiveData<Object> {
    private final Executor executor;

    public c_2(Executor executor) {
        this.executor = executor;
    }

    public abstract Object a();

    @Override
    protected void onActive() {
        invalidate();
    }

    public void invalidate() {
        if (hasActiveObservers()) {
            executor.execute(() -> postValue(a()));
        }
    }
}
