package g;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Stand-in for okhttp3.OkHttpClient under its shrunken name; hands on to okhttp3. */
public final class x {
    public final OkHttpClient client;

    public x(b_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        real.interceptors().addAll(builder.d);
        client = real.build();
    }

    /** OkHttpClient.Builder: d is the interceptor list. */
    public static final class b_2 {
        public final List<Interceptor> d = new ArrayList<>();
    }
}
