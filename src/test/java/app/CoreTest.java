/*
 * Robolectric tests of three shared pieces. A CallbackParcel keeps its callback across a Parcel
 * round trip. AppController.onLowMemory empties ImageLoader's public state and goes through
 * getInstance. StringCipher writes values encrypted under plain keys.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import app.ipc.CallbackParcel;
import app.security.StringCipher;

import com.draderix.AppController;

import imaging.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * The cast to AppController below only works if the test application is that class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callbackParcelDeliversResultFromTheReadCopy() throws RemoteException {
        // One-element arrays let the anonymous subclass hand its arguments back to the test.
        final Bundle[] received = new Bundle[1];
        final int[] code = new int[1];
        CallbackParcel original = new CallbackParcel(Parcel.obtain()) {
            @Override
            public void onResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                received[0] = data;
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // The position is reset to 0 after writing; otherwise createFromParcel would read from the
        // end.
        parcel.setDataPosition(0);
        CallbackParcel copy = CallbackParcel.CREATOR.createFromParcel(parcel);
        Bundle bundle = new Bundle();
        bundle.putString("answer", "42");
        // Calling the copy's callback reaches the original's onResult override, which is what
        // proves the callback crossed the parcel.
        copy.callback.onResult(7, bundle);
        assertEquals(7, code[0]);
        assertEquals("42", received[0].getString("answer"));
    }

    @Test
    public void lowMemoryReleasesTheImageLoadersReferences() {
        // getInstance only succeeds because the application already called init. into() lists the
        // target synchronously, so targets is non-empty when onLowMemory runs.
        ImageLoader.getInstance().load("http://127.0.0.1:1/none.png").into(new ImageView(app), null);
        // The cache state is set by hand so the test does not depend on any download finishing.
        ImageLoader.instance.cache = new java.util.HashMap<>();
        ImageLoader.instance.cached = true;
        ((AppController) app).onLowMemory();
        assertTrue(ImageLoader.instance.targets.isEmpty());
        assertNull(ImageLoader.instance.cache);
        assertFalse(ImageLoader.instance.cached);

        // With no instance, onLowMemory throws from getInstance. The message is compared exactly,
        // so rewording it breaks this test.
        ImageLoader.instance = null;
        IllegalStateException e = assertThrows(IllegalStateException.class, ((AppController) app)::onLowMemory);
        assertEquals("call init(Context) in your application class before calling getInstance()", e.getMessage());
    }

    @Test
    public void stringCipherStoresValuesEncryptedUnderPlainKeys() {
        StringCipher cipher = new StringCipher(app, "RestaurantLoginPrefs", "k1");
        // SecureEditor is an inner class, so it is created from this cipher instance.
        StringCipher.SecureEditor editor = cipher.new SecureEditor();
        editor.putBoolean("isLogin", true);
        editor.putString("user_id", "2");
        editor.commit();
        SharedPreferences prefs = app.getSharedPreferences("RestaurantLoginPrefs", Context.MODE_PRIVATE);
        String stored = prefs.getString("user_id", null);
        // The value is stored under the plain key "user_id" but is not the plain text, yet it
        // decrypts back with the same key.
        assertNotEquals("2", stored);
        assertEquals("2", StringCipher.decrypt("k1", stored));
        assertTrue(cipher.getBoolean("isLogin", false));
        // A key that was never written yields the given default.
        assertFalse(cipher.getBoolean("missing", false));
        // Decrypting with a different key throws IllegalStateException instead of returning wrong
        // text.
        assertThrows(IllegalStateException.class, () -> StringCipher.decrypt("other key", stored));
    }
}
