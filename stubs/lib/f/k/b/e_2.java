package f.k.b;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for Kotlin's Intrinsics under its shrunken name; hands on to kotlin-stdlib. */
public final class e_2 {
    public static void d() {
        Intrinsics.throwNpe();
    }

    public static void e(String parameter) {
        Intrinsics.checkNotNullParameter(null, parameter);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
