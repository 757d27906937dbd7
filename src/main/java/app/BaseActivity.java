package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.model2.AppConfig;
import app.security.StringCipher;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's base screen, with the helpers the screens and observers share.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "RestaurantLoginPrefs";
    public static final String PREFS_KEY = "YOUR_PREFS_ENCRYPTION_KEY";

    public static void showError(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** Formats a server date-time ("yyyy-MM-dd HH:mm:ss") in the given DateFormat style; other text is returned as it is. */
    public static String formatDateTime(String dateTime, int style) {
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            return DateFormat.getDateTimeInstance(style, style).format(server.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** Loads the saved user's settings: the background image is the user's theme. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        AppConfig.backgroundImage = StringCipher.decrypt(PREFS_KEY, prefs.getString("theme", ""));
    }

    /** The saved user's id, or "" when nobody is logged in. */
    public static String userId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return StringCipher.decrypt(PREFS_KEY, prefs.getString("user_id", ""));
    }

    /** Finishes every screen of the task, so that the next one started is alone in it. */
    public static void clearTaskStack(Activity activity) {
        activity.finishAffinity();
    }

    public static void openWhatsapp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100")));
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** textAr when the language is Arabic and it isn't empty, else text. */
    public static String localizedText(Context context, String text, String textAr) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if ("ar".equals(prefs.getString("languages", "ar")) && !TextUtils.isEmpty(textAr)) {
            return textAr;
        }
        return text;
    }

    public void setUpToolbar(String title, boolean showBack) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public void setActivityTitle(String title, boolean showBack) {
        setUpToolbar(title, showBack);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
