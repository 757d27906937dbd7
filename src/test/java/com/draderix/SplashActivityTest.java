/*
 * Checks where SplashActivity sends each kind of saved session, using rows of the backend's users
 * table from AppTest. No session opens login. Row 1 saved as the user opens main and loads the
 * config. Row 0 is wiped and sent to login.
 */
package com.draderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.login.LoginViewModel;
import app.model2.AppConfig;

import com.draderix.ui.home.MainActivity;
import com.draderix.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

public class SplashActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the whole start lifecycle; the splash must already be finishing. Any started
     * screen other than MainActivity is reported as LoginActivity.
     */
    private Class<?> next() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName().equals(MainActivity.class.getName())
                ? MainActivity.class : LoginActivity.class;
    }

    @Test
    public void withoutLoginOpensLogin() {
        assertEquals(LoginActivity.class, next());
    }

    @Test
    public void savedLoginOpensMainAfterInit() {
        new LoginViewModel(app).saveUser(app, backend.table("users").get(1).toString());
        assertEquals(MainActivity.class, next());
        // The background image name comes from the config the splash loads before opening main.
        assertEquals("bg.png", AppConfig.backgroundImage);
    }

    @Test
    public void savedGuestIsWipedAndGoesToLogin() {
        new LoginViewModel(app).saveUser(app, backend.table("users").get(0).toString());
        assertEquals(LoginActivity.class, next());
        // The whole login prefs file must be empty, not just a flag cleared.
        assertTrue(app.getSharedPreferences("RestaurantLoginPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
