package i;

/** Stand-in for Retrofit's Callback under its shrunken name. */
public interface d_2<T> {
    /** The call failed. */
    void a(b_2<T> call, Throwable t);

    /** The reply arrived. */
    void b(b_2<T> call, x<T> response);
}
