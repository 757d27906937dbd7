package f.k.b;

/** Stand-in for Kotlin's DefaultConstructorMarker under its shrunken name: a marker type. */
public final class d_2 {
}
