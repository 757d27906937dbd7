/*
 * Runs the cart query on the executor passed in and turns the first row of the result into one
 * CartModel, or into null when the query returns no rows. Each computation sends query through
 * database.db.g, reads twelve named columns and closes the cursor in a finally block, so the
 * cursor is released whether the method returns or throws. The observer field belongs to this
 * object and is set once, in compute, to a CartTableObserver built with this object and
 * "cart_table".
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;

import com.draderix.db.entity.CartModel;

import d.r.g_2;

import java.util.concurrent.Executor;

public class CartLiveData2 extends ComputableLiveData<Object> {
    /**
     * Stays null until the first compute call; it is public, so other code can read or replace it.
     */
    public d.r.d_2.c_2 observer;
    public final CartDaoImpl database;
    public final g_2 query;

    public CartLiveData2(final CartDaoImpl database, Executor executor,
                  final g_2 query) {
        super(executor);
        this.database= database;
        this.query=query;
    }

    @Override
    protected Object compute() {
        // The observer for "cart_table" is created only on the first compute() call and reused
        // after that.
        if (observer==null){
            observer = new CartTableObserver(this,"cart_table");
            database.db.d_4.a(observer);
        }
        final Cursor cursor=database.db.g(query);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing; the
            // exception leaves compute, and the finally block still closes the cursor.
            int cart_id=cursor.getColumnIndexOrThrow("cart_id");
            int item_id=cursor.getColumnIndexOrThrow("item_id");
            int menu_id=cursor.getColumnIndexOrThrow("menu_id");
            int item_name=cursor.getColumnIndexOrThrow("item_name");
            int item_name_ar=cursor.getColumnIndexOrThrow("item_name_ar");
            int item_price=cursor.getColumnIndexOrThrow("item_price");
            int item_calories=cursor.getColumnIndexOrThrow("item_calories");
            int item_desc=cursor.getColumnIndexOrThrow("item_desc");
            int item_desc_ar=cursor.getColumnIndexOrThrow("item_desc_ar");
            int item_image=cursor.getColumnIndexOrThrow("item_image");
            int item_qty=cursor.getColumnIndexOrThrow("item_qty");
            int item_note=cursor.getColumnIndexOrThrow("item_note");

            CartModel _result=null;
            // Only the first row is read: if the query returns three rows, rows two and three are
            // ignored.
            if(cursor.moveToFirst()){
                _result = new CartModel();
                // cart_id is the only column read as an int; price, quantity and the other values
                // stay text.
                _result.setCart_id(cursor.getInt(cart_id));
                _result.setItem_id(cursor.getString(item_id));
                _result.setMenu_id(cursor.getString(menu_id));
                _result.setItem_name(cursor.getString(item_name));
                _result.setItem_name_ar(cursor.getString(item_name_ar));
                _result.setItem_price(cursor.getString(item_price));
                _result.setItem_calories(cursor.getString(item_calories));
                _result.setItem_desc(cursor.getString(item_desc));
                _result.setItem_desc_ar(cursor.getString(item_desc_ar));
                _result.setItem_image(cursor.getString(item_image));
                _result.setItem_qty(cursor.getString(item_qty));
                _result.setItem_note(cursor.getString(item_note));
            }

            return _result;
        }finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Runs when the collector finalizes this object, not at any set point in the LiveData
        // lifecycle.
        query.w();
    }
}
