/*
 * Concrete database: createAllTables defines cart_table, whose eleven TEXT columns match
 * CartModel's string fields, and cartDao hands out one lazily built CartDaoImpl.
 */
package com.draderix.db;

import android.database.sqlite.SQLiteDatabase;

import app.cache.dao.CartDao;
import app.cache.dao.CartDaoImpl;

public final class MainDataBase_Impl extends MainDataBase {

  /**
   * volatile lets the unlocked read in cartDao see a fully built DAO once another thread has
   * assigned it.
   */
  public volatile CartDao cartDaoInstance;

  @Override
  protected void createAllTables(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS cart_table (cart_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
        + " item_id TEXT, menu_id TEXT, item_name TEXT, item_name_ar TEXT, item_price TEXT,"
        + " item_calories TEXT, item_desc TEXT, item_desc_ar TEXT, item_image TEXT, item_qty TEXT,"
        + " item_note TEXT)");
  }

  @Override
  public CartDao cartDao() {
    if (cartDaoInstance != null) {
      return cartDaoInstance;
    } else {
      synchronized(this) {
        if (cartDaoInstance == null) {
          cartDaoInstance = new CartDaoImpl(this);
        }
        return cartDaoInstance;
      }
    }
  }
}
