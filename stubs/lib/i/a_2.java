package i;

/** Stand-in for Retrofit's BuiltInConverters under its shrunken name: i.y reads String bodies itself. */
public final class a_2 {
}
