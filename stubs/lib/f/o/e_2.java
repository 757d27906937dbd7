package f.o;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's StringsKt under its shrunken name; hands on to kotlin-stdlib. */
public final class e_2 {
    /** isBlank. */
    public static boolean h(String text) {
        return StringsKt.isBlank(text);
    }

    /** equals(a, b, ignoreCase), with the default-argument mask of the compiled call. */
    public static boolean c(String a, String b, boolean ignoreCase, int mask) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
