package d.n;

import androidx.lifecycle.Observer;

/** Stand-in for androidx.lifecycle.Observer under its shrunken name; a(value) receives the value. */
public interface r<T> extends Observer<T> {
    void a(Object value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
