package f;

/** Stand-in for kotlin.Unit under its shrunken name. */
public final class i_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
