/*
 * Application subclass that, on start, publishes itself in appInstance, applies the theme,
 * initialises ImageLoader and AppPrefs, and maps the "languages" preference onto
 * LanguageConfig.language. Configuration changes reload the default preferences and rebuild
 * AppPrefs. On low memory it empties ImageLoader's list of weak target references and drops its
 * cache, which depends on ImageLoader.init having run in onCreate.
 */
package com.draderix;


import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.model2.LanguageConfig;

import com.mymenu.R;

import kotlin.text.StringsKt;

import imaging.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import receivers.AppPrefs;

final public class AppController extends Application {

    //variable
    public static AppController appInstance;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rereads the default preferences on every configuration change, such as rotation or a
        // locale switch, before AppPrefs may be rebuilt.
        AppPrefs.sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        String value=AppPrefs.sharedPreferences.getString("languages", "ar");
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
        ImageLoader.init(this);
        new AppPrefs(this);
        AppPrefs.sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);

        // Worked values: no stored key or "ar" gives "arabic", while "AR" or "en" gives "english",
        // because the comparison below is case-sensitive.
        String value=AppPrefs.sharedPreferences.getString("languages", "ar");

        // A missing "languages" key defaults to "ar"; StringsKt.equals decides between arabic and
        // english.
        LanguageConfig.language=(StringsKt.equals(value,"ar",false)) ? "arabic" : "english";

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Throws if ImageLoader.instance is unset, so ImageLoader.init(this) in onCreate has to have
        // run first.
        if (ImageLoader.instance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        ImageLoader instance = ImageLoader.instance;
        List<WeakReference<Object>> references = instance.targets;
        if (references != null) {
            // release every held reference
            Iterator<WeakReference<Object>> iterator = references.iterator();
            // Clearing each reference and removing it through the iterator empties the list
            // without a ConcurrentModificationException.
            while (iterator.hasNext()) {
                WeakReference<Object> reference = iterator.next();
                if (reference != null) {
                    reference.clear();
                }
                iterator.remove();
            }
            Context context = instance.context.get();
            // cache and cached are reset only when the reference list exists.
            instance.cache = null;
            instance.cached = false;
        }
    }
}
