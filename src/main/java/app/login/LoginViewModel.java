/*
 * Persists the user record returned by a successful login and owns the repository used by the
 * login screen. saveUser parses the JSON payload once, writes six user fields plus an isLogin flag
 * through StringCipher's SecureEditor, then writes ten more fields one by one to SharedPreferences
 * under the same "RestaurantLoginPrefs" name, each value passed through StringCipher.encrypt with
 * the same fixed key string. Each field is read with JSONObject.getString, so a missing key throws
 * JSONException, and rethrow lets that checked exception leave saveUser unwrapped. Fields written
 * before the failing key stay written.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.data.ProjectRepository;

import app.security.StringCipher;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LoginViewModel extends AndroidViewModel {

    /**
     * Created in the constructor from the Application, so each view model instance gets its own
     * ProjectRepository.
     */
    public final ProjectRepository repository;
    /**
     * Starts with no value, because the no-argument MutableLiveData holds null until something
     * sets it.
     */
    public final MutableLiveData<Boolean> loginResult;

    public LoginViewModel(Application application) {
        super(application);
        // super has already run with the argument, so a null application gets past the parent
        // constructor and is rejected here by Kotlin's parameter check. The throw after it is
        // never reached.
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        this.repository = new ProjectRepository(application);
        this.loginResult = new MutableLiveData();
    }

    /**
     * Requires a non-null context and a JSON object string holding all sixteen keys read below.
     * getString coerces non-string values, so a numeric user_id of 42 is stored as the text "42".
     */
    public final void saveUser(Context context, String str) {
        try {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (str == null) {
                Intrinsics.checkNotNullParameter(str, "data");
                throw null;
            } else {
                // The preferences name matches the one used for the plain writes further down.
                StringCipher cipher = new StringCipher(context, "RestaurantLoginPrefs", "YOUR_PREFS_ENCRYPTION_KEY");
                // The SecureEditor is an inner class instance, so it is tied to this cipher and
                // the name and key passed to it.
                StringCipher.SecureEditor edit = cipher.new SecureEditor();
                // Throws JSONException if str is not the text of a JSON object, before any value
                // is written.
                JSONObject jsonObject = new JSONObject(str);
                String string = jsonObject.getString("user_id");
                // getString throws for a missing key instead of returning null, so these checks
                // only restate the non-null contract and never fail on their own.
                Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"user_id\")");
                String string2 = jsonObject.getString("user_type_id");
                Intrinsics.checkNotNullExpressionValue(string2, "jsonObject.getString(\"user_type_id\")");
                String string3 = jsonObject.getString("user_email");
                Intrinsics.checkNotNullExpressionValue(string3, "jsonObject.getString(\"user_email\")");
                String string4 = jsonObject.getString("user_fullname");
                Intrinsics.checkNotNullExpressionValue(string4, "jsonObject.getString(\"user_fullname\")");
                String string5 = jsonObject.getString("user_phone");
                Intrinsics.checkNotNullExpressionValue(string5, "jsonObject.getString(\"user_phone\")");
                String string6 = jsonObject.getString("user_image");
                Intrinsics.checkNotNullExpressionValue(string6, "jsonObject.getString(\"user_image\")");
                // isLogin is put only when StringsKt.isBlank(user_id) is false. It is never written
                // as false here.
                if (!StringsKt.isBlank(string)) {
                    // Example: a user_id of "   " is blank, so isLogin is skipped, yet that blank
                    // user_id is still written just below.
                    edit.putBoolean("isLogin", true);
                }
                // All six reads happen before any put, so a missing key among them stops saveUser
                // before anything is written through the SecureEditor.
                edit.putString("user_id", string);
                edit.putString("user_type_id", string2);
                edit.putString("user_email", string3);
                edit.putString("user_fullname", string4);
                edit.putString("user_phone", string5);
                edit.putString("user_image", string6);
                edit.commit();
                // The remaining fields go to the plain preferences file with encrypted values.
                String string7 = jsonObject.getString("user_name");
                Intrinsics.checkNotNullExpressionValue(string7, "jsonObject.getString(\"user_name\")");
                // Mode 0 is Context.MODE_PRIVATE. Android returns the same SharedPreferences
                // instance for the same name within a process, so each repeated lookup below
                // reaches one shared object.
                SharedPreferences sharedPreferences = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit2 = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(edit2, "sharedPreferences.edit()");
                // apply writes to disk asynchronously, so saveUser can return before the value is
                // persisted, while later reads of these preferences in the same process already
                // see it.
                edit2.putString("user_name", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string7)).apply();
                edit2.apply();
                // From here each field reads its key, takes a fresh editor, encrypts and applies
                // on its own. Example: if "city" is missing, user_name and address are already
                // applied, and city and every later field are not.
                String string8 = jsonObject.getString("address");
                Intrinsics.checkNotNullExpressionValue(string8, "jsonObject.getString(\"address\")");
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit3 = sharedPreferences2.edit();
                Intrinsics.checkNotNullExpressionValue(edit3, "sharedPreferences.edit()");
                edit3.putString("address", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string8)).apply();
                edit3.apply();
                String string9 = jsonObject.getString("city");
                Intrinsics.checkNotNullExpressionValue(string9, "jsonObject.getString(\"city\")");
                SharedPreferences sharedPreferences3 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit4 = sharedPreferences3.edit();
                Intrinsics.checkNotNullExpressionValue(edit4, "sharedPreferences.edit()");
                edit4.putString("city", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string9)).apply();
                edit4.apply();
                String string10 = jsonObject.getString("phone1");
                Intrinsics.checkNotNullExpressionValue(string10, "jsonObject.getString(\"phone1\")");
                SharedPreferences sharedPreferences4 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences4, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit5 = sharedPreferences4.edit();
                Intrinsics.checkNotNullExpressionValue(edit5, "sharedPreferences.edit()");
                edit5.putString("phone1", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string10)).apply();
                edit5.apply();
                String string11 = jsonObject.getString("phone2");
                Intrinsics.checkNotNullExpressionValue(string11, "jsonObject.getString(\"phone2\")");
                SharedPreferences sharedPreferences5 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences5, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit6 = sharedPreferences5.edit();
                Intrinsics.checkNotNullExpressionValue(edit6, "sharedPreferences.edit()");
                edit6.putString("phone2", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string11)).apply();
                edit6.apply();
                // default_timezone and date_default_timezone are separate keys and are stored
                // separately. Each must be present for saveUser to go on.
                String string12 = jsonObject.getString("default_timezone");
                Intrinsics.checkNotNullExpressionValue(string12, "jsonObject.getString(\"default_timezone\")");
                SharedPreferences sharedPreferences6 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences6, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit7 = sharedPreferences6.edit();
                Intrinsics.checkNotNullExpressionValue(edit7, "sharedPreferences.edit()");
                edit7.putString("default_timezone", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string12)).apply();
                edit7.apply();
                String string13 = jsonObject.getString("date_default_timezone");
                Intrinsics.checkNotNullExpressionValue(string13, "jsonObject.getString(\"date_default_timezone\")");
                SharedPreferences sharedPreferences7 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences7, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit8 = sharedPreferences7.edit();
                Intrinsics.checkNotNullExpressionValue(edit8, "sharedPreferences.edit()");
                edit8.putString("date_default_timezone", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string13)).apply();
                edit8.apply();
                String string14 = jsonObject.getString("currency");
                Intrinsics.checkNotNullExpressionValue(string14, "jsonObject.getString(\"currency\")");
                SharedPreferences sharedPreferences8 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences8, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit9 = sharedPreferences8.edit();
                Intrinsics.checkNotNullExpressionValue(edit9, "sharedPreferences.edit()");
                edit9.putString("currency", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string14)).apply();
                edit9.apply();
                String string15 = jsonObject.getString("subscription");
                Intrinsics.checkNotNullExpressionValue(string15, "jsonObject.getString(\"subscription\")");
                SharedPreferences sharedPreferences9 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences9, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit10 = sharedPreferences9.edit();
                Intrinsics.checkNotNullExpressionValue(edit10, "sharedPreferences.edit()");
                edit10.putString("subscription", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string15)).apply();
                edit10.apply();
                // theme is the last field. Only when it is reached have all sixteen payload keys
                // been stored.
                String string16 = jsonObject.getString("theme");
                Intrinsics.checkNotNullExpressionValue(string16, "jsonObject.getString(\"theme\")");
                SharedPreferences sharedPreferences10 = context.getSharedPreferences("RestaurantLoginPrefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences10, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                Editor edit11 = sharedPreferences10.edit();
                Intrinsics.checkNotNullExpressionValue(edit11, "sharedPreferences.edit()");
                edit11.putString("theme", StringCipher.encrypt("YOUR_PREFS_ENCRYPTION_KEY", string16)).apply();
                edit11.apply();
            }
        } catch (Throwable t) {
            // JSONException is checked. Passing it through rethrow lets it escape with its
            // original type, and the leading throw tells the compiler this catch always ends
            // abruptly.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs. thrown is rethrown
        // unchanged, and the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
