package i;

import java.util.Objects;

/** Stand-in for Retrofit's Utils under its shrunken name. */
public final class b0 {
    /** Null check. */
    public static <T> T b(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
