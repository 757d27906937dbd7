package d.r;

/** Stand-in for Room's RoomSQLiteQuery under its shrunken name: SQL with its bound arguments. */
public final class g_2 {
    public final String sql;
    public String[] args;

    public g_2(String sql, String... args) {
        this.sql = sql;
        this.args = args;
    }

    /** Releases the query's arguments. */
    public void w() {
        args = null;
    }
}
