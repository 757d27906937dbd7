package d.r;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for Room's RoomDatabase under its shrunken name, on android.database.sqlite: opens the
 * file, lets the subclass create its tables, runs queries and tells d_4's observers of writes.
 */
public abstract class e_2 {
    public final d_2 d_4 = new d_2();
    private SQLiteOpenHelper helper;

    /** Callback on the database's creation; it has no hook that the project overrides. */
    public static class b_2 {
    }

    protected abstract void createAllTables(SQLiteDatabase db);

    public void open(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Runs query and returns its cursor. */
    public Cursor g(g_2 query) {
        return helper.getReadableDatabase().rawQuery(query.sql, query.args);
    }

    /** Runs a write on table with its arguments, then tells the table's observers. */
    public void write(String table, String sql, Object... args) {
        helper.getWritableDatabase().execSQL(sql, args);
        d_4.notifyTable(table);
    }
}
