/*
 * Calls invalidate on its CartLiveData2 each time b is called; the table name goes to the base
 * class.
 */
package app.cache.dao;

/** Recomputes a CartLiveData2 when its table changes. */
public final class CartTableObserver extends d.r.d_2.c_2 {
    private final CartLiveData2 liveData;

    public CartTableObserver(CartLiveData2 liveData, String table) {
        super(table);
        this.liveData = liveData;
    }

    @Override
    public void b(String table) {
        liveData.invalidate();
    }
}
