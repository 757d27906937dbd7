package d.n;

import androidx.lifecycle.ComputableLiveData;

import java.util.concurrent.Executor;

/** Stand-in for lifecycle's ComputableLiveData under its shrunken name; a() is its compute(). */
public abstract class c_2 extends ComputableLiveData<Object> {
    public c_2(Executor executor) {
        super(executor);
    }

    public abstract Object a();

    @Override
    protected Object compute() {
        return a();
    }
}
