package com.draderix;

import a.d.a_2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.model2.LanguageConfig;

import com.mymenu.R;

import f.o.e_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import receivers.AppPrefs;

final public class AppController extends Application {

    //variable
    public static AppController appInstance;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Preferences are reread on every configuration change before AppPrefs is rebuilt.
        AppPrefs.preferences= PreferenceManager.getDefaultSharedPreferences(this);
        String value=AppPrefs.preferences.getString("languages", "ar");
        if(value != null) {
            new AppPrefs(this);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance=this;
        setTheme(R.style.AppTheme);
        //library init
        a_2.a(this);
        // AppPrefs is constructed here before preferences is assigned on the next line.
        new AppPrefs(this);
        AppPrefs.preferences= PreferenceManager.getDefaultSharedPreferences(this);

        String value=AppPrefs.preferences.getString("languages", "ar");

        // A missing "languages" key defaults to "ar"; e_2.c decides between arabic and english.
        LanguageConfig.language=(e_2.c(value,"ar",false,2)) ? "arabic" : "english";

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Throws if a_2.f is unset, so a_2.a(this) in onCreate has to have run first.
        if (a_2.f == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        a_2 instance = a_2.f;
        List<WeakReference<Object>> references = instance.b;
        if (references != null) {
            // release every held reference
            Iterator<WeakReference<Object>> iterator = references.iterator();
            while (iterator.hasNext()) {
                WeakReference<Object> reference = iterator.next();
                if (reference != null) {
                    reference.clear();
                }
                iterator.remove();
            }
            Context context = instance.a.get();
            // c and d are reset only when the reference list exists.
            instance.c = null;
            instance.d = false;
        }
    }
}
