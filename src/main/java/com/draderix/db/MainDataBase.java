/*
 * Abstract database base that exposes the cart DAO and keeps one process-wide instance.
 * getInstance builds MainDataBase_Impl on the first call and opens "main_database" with the
 * application context, so no Activity is retained.
 */
package com.draderix.db;

import android.content.Context;

import app.cache.dao.CartDao;

import d.r.e_2;

abstract public class MainDataBase extends e_2 {

    //variable
    public static MainDataBase database;

    //dbCallback
    final public static e_2.b_2 defaultCallback=new e_2.b_2() {};

    abstract public CartDao cartDao();

    // opens the database once
    public static synchronized MainDataBase getInstance(Context context) {
        if (database == null) {
            database = new MainDataBase_Impl();
            database.open(context.getApplicationContext(), "main_database");
        }
        return database;
    }
}
