package i;

import okhttp3.Response;

/** Stand-in for Retrofit's Response under its shrunken name: b is the body. */
public final class x<T> {
    public final Response raw;
    public final T b;

    public x(Response raw, T body) {
        this.raw = raw;
        this.b = body;
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
