package d.r;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Room's InvalidationTracker under its shrunken name. */
public final class d_2 {
    private final List<c_2> observers = new CopyOnWriteArrayList<>();

    /** Adds an observer. */
    public void a(c_2 observer) {
        observers.add(observer);
    }

    /** Tells the observers of table that it changed. */
    public void notifyTable(String table) {
        for (c_2 observer : observers) {
            if (observer.tables.contains(table)) {
                observer.b(table);
            }
        }
    }

    /** An observer of the named tables. */
    public abstract static class c_2 {
        final List<String> tables;

        public c_2(String... tables) {
            this.tables = Arrays.asList(tables);
        }

        public abstract void b(String table);
    }
}
