package receivers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The app's default preferences, and the language saved in them under "languages" ("ar" unless
 * one was chosen), applied to the context it is built with.
 */
public final class AppPrefs {
    public static SharedPreferences sharedPreferences;
    private final Context context;

    public AppPrefs(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        applyLanguage(sharedPreferences.getString("languages", "ar"));
    }

    public void saveLanguage(String lang) {
        sharedPreferences.edit().putString("languages", lang).apply();
    }

    public void applyLanguage(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
