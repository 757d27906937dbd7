package g;

import java.util.List;

import okhttp3.HttpUrl;

/** Stand-in for okhttp3.HttpUrl under its shrunken name; hands on to okhttp3. */
public final class t {
    public final HttpUrl url;
    /** The path segments. */
    public final List<String> f;

    t(HttpUrl url) {
        this.url = url;
        this.f = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    /** HttpUrl.Builder. */
    public static final class a_2 {
        private HttpUrl url;

        /** Parses input; the callers give no base. */
        public a_2 d(t base, String input) {
            url = HttpUrl.get(input);
            return this;
        }

        public t a() {
            return new t(url);
        }
    }
}
