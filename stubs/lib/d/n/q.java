package d.n;

import androidx.lifecycle.MutableLiveData;

/** Stand-in for androidx.lifecycle.MutableLiveData under its shrunken name; i(value) posts the value. */
public class q<T> extends MutableLiveData<T> {
    public void i(T value) {
        postValue(value);
    }
}
