package com.draderix.db;

import app.cache.dao.CartDao;
import app.cache.dao.CartDaoImpl;

public final class MainDataBase_Impl extends MainDataBase {

  public volatile CartDao cartDaoInstance;

  /**
   * Double-checked locking; volatile ensures other threads see only a fully built DAO, so only one
   * CartDaoImpl exists per database.
   */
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
