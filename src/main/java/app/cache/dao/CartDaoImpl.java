/*
 * Runs the cart's SQL by hand against cart_table. getAll and getCount read through a Cursor that
 * try-with-resources closes. insert, update and deleteAll pass the table name, the SQL and the
 * bound values to db.write. getCartItem instead builds a CartLiveData2 from the query and the IO
 * thread executor and returns that object's LiveData rather than a row.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import com.draderix.db.MainDataBase;
import com.draderix.db.entity.CartModel;

import d.r.g_2;

import java.util.ArrayList;
import java.util.List;

public final class CartDaoImpl implements CartDao {
    public final MainDataBase db;

    public CartDaoImpl(MainDataBase db) {
        this.db = db;
    }

    @Override
    public LiveData<Object> getCartItem(String itemId) {
        // LIMIT 1 gives at most one row even if the item was inserted more than once. The id is
        // bound as an argument, not spliced into the SQL.
        g_2 query = new g_2("SELECT * FROM cart_table WHERE item_id = ? LIMIT 1", itemId);
        return new CartLiveData2(this, ArchTaskExecutor.getIOThreadExecutor(), query).getLiveData();
    }

    @Override
    public List<CartModel> getAll() {
        List<CartModel> items = new ArrayList<>();
        // The cursor is closed even when getColumnIndexOrThrow throws IllegalArgumentException for
        // a missing column.
        try (Cursor cursor = db.g(new g_2("SELECT * FROM cart_table ORDER BY cart_id"))) {
            while (cursor.moveToNext()) {
                // Columns are read as strings in the order the CartModel constructor takes them,
                // the same order insert binds them. cart_id is not a constructor argument, so it
                // is set next.
                CartModel item = new CartModel(
                        cursor.getString(cursor.getColumnIndexOrThrow("item_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("menu_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_name_ar")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_price")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_calories")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_desc")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_desc_ar")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_image")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_qty")),
                        cursor.getString(cursor.getColumnIndexOrThrow("item_note")));
                item.setCart_id(cursor.getInt(cursor.getColumnIndexOrThrow("cart_id")));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public int getCount() {
        try (Cursor cursor = db.g(new g_2("SELECT COUNT(*) FROM cart_table"))) {
            // COUNT(*) yields one row; if the cursor is empty anyway the result is 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public void insert(CartModel c) {
        // cart_id is left out of the column list. A second insert for the same item_id adds a
        // second row, which is why MainActivity looks the item up first and updates when it finds
        // one.
        db.write("cart_table", "INSERT INTO cart_table (item_id, menu_id, item_name, item_name_ar, item_price,"
                        + " item_calories, item_desc, item_desc_ar, item_image, item_qty, item_note)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                c.item_id, c.menu_id, c.item_name, c.item_name_ar, c.item_price, c.item_calories,
                c.item_desc, c.item_desc_ar, c.item_image, c.item_qty, c.item_note);
    }

    @Override
    public void update(CartModel c) {
        // Rewrites every column of the row whose cart_id matches, so the model must carry an
        // existing row's cart_id. With an unmatched cart_id nothing changes.
        db.write("cart_table", "UPDATE cart_table SET item_id = ?, menu_id = ?, item_name = ?, item_name_ar = ?,"
                        + " item_price = ?, item_calories = ?, item_desc = ?, item_desc_ar = ?, item_image = ?,"
                        + " item_qty = ?, item_note = ? WHERE cart_id = ?",
                c.item_id, c.menu_id, c.item_name, c.item_name_ar, c.item_price, c.item_calories,
                c.item_desc, c.item_desc_ar, c.item_image, c.item_qty, c.item_note, c.cart_id);
    }

    @Override
    public void deleteAll() {
        // Has no WHERE, so the whole cart is emptied at once.
        db.write("cart_table", "DELETE FROM cart_table");
    }
}
