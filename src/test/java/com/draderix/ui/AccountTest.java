/*
 * Drives the login, guest login, register, forgot-password, WhatsApp and contact-us paths end to
 * end against AppTest's fake backend. It checks screens, toasts, loaders and saved prefs. The
 * helpers type into fields, read validation errors, wait for toasts or started activities, and
 * decrypt saved login values. The backend exposes its tables, a request count and received
 * messages. serverAnswers makes every reply a given status and body, which the failure loops use
 * to test each screen against each status in FAILURES.
 */
package com.draderix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.PostMapResponseForwarder;
import app.data.ProjectRepository;
import app.model.ApiResult;
import app.security.StringCipher;

import com.draderix.ui.forgot_password.ForgotPasswordActivity;
import com.draderix.ui.home.MainActivity;
import com.draderix.ui.login.LoginActivity;
import com.draderix.ui.register.RegisterActivity;
import com.google.gson.JsonElement;
import com.mymenu.R;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

public class AccountTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Works for any TextView subclass, EditText included, found by id on the given activity.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the error the screen's validation set, or null when the field passed.
     */
    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Only the latest toast is compared. String.valueOf turns a missing toast into "null" instead
     * of failing.
     */
    static void awaitToast(String text) {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Reads the raw stored string and decrypts it with the key the app itself writes with.
     */
    static String saved(Context context, String key) {
        return StringCipher.decrypt("YOUR_PREFS_ENCRYPTION_KEY",
                context.getSharedPreferences("RestaurantLoginPrefs", Context.MODE_PRIVATE).getString(key, ""));
    }

    /**
     * The fields are filled after setup has taken the activity to resumed, then the button is
     * clicked. The controller is returned so a caller can recreate the screen.
     */
    private ActivityController<LoginActivity> login(String user, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        type(controller.get(), R.id.et_login_user_name, user);
        type(controller.get(), R.id.et_login_password, password);
        controller.get().findViewById(R.id.btn_login).performClick();
        return controller;
    }

    /**
     * Waits until some activity start is queued and returns that intent through a one-element
     * array.
     */
    private static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        LoginActivity activity = login("waiter", "secret1").get();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The latest dialog is the login loader, which must be closed once the login succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", saved(app, "user_id"));
        assertEquals("Sam Waiter", saved(app, "user_fullname"));
        assertEquals("waiter", saved(app, "user_name"));
        assertEquals("USD", saved(app, "currency"));
        // The login flag is itself stored through StringCipher, so it is read back with the same
        // key.
        assertTrue(new StringCipher(app, "RestaurantLoginPrefs", "YOUR_PREFS_ENCRYPTION_KEY").getBoolean("isLogin", false));
    }

    @Test
    public void loginRulesMarkEmptyFieldsAndShowTheServersError() {
        LoginActivity activity = login("", "").get();
        // Both fields carry the same required error, so validation checks every field rather than
        // stopping at the first.
        String required = app.getString(R.string.error_field_required);
        assertEquals(required, error(activity, R.id.et_login_user_name));
        assertEquals(required, error(activity, R.id.et_login_password));
        await(() -> true);
        // No request reached the backend, so empty fields stop the login before the network.
        assertEquals(0, backend.requests);

        ActivityController<LoginActivity> controller = login("waiter", "wrong");
        // The toast text is the backend's own message for a rejected login.
        awaitToast("Invalid username or password");
        Dialog loader = ShadowDialog.getLatestDialog();
        assertFalse(loader.isShowing());
        assertFalse(controller.get().isFinishing());
        // A rejected login leaves no user id saved.
        assertEquals("", saved(app, "user_id"));
        controller.recreate(); // a turned screen doesn't log in again
        // The same dialog object means the recreated screen showed no new loader, so no new login
        // was sent.
        assertSame(loader, ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestLoginSavesTheGuestProfile() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_guest).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // The guest session is saved under user id 1, unlike the "2" of the real user.
        assertEquals("1", saved(app, "user_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestLoginOfflineShowsTheSnackbarAndSendsNothing() {
        // Removing the active network makes the screen see itself offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_guest).performClick();
        // The snackbar view only exists once shown, so its presence is the condition to wait on.
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("No internet connection!", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(0, backend.requests);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private ActivityController<RegisterActivity> registerScreen() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        Spinner plans = controller.get().findViewById(R.id.sp_register_plan);
        // The plan spinner gets its adapter only after the plans arrive from the backend, so
        // register tests start from there.
        await(() -> plans.getAdapter() != null);
        return controller;
    }

    /**
     * Full name and phone are fixed valid values, so only user, password and email vary between
     * tests.
     */
    private static void fill(RegisterActivity activity, String user, String password, String email) {
        type(activity, R.id.et_register_user_name, user);
        type(activity, R.id.et_register_password, password);
        type(activity, R.id.et_register_full_name, "New Waiter");
        type(activity, R.id.et_register_email, email);
        type(activity, R.id.et_register_phone, "5550199");
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerCreatesTheUserWithTheChosenPlanWhoCanThenLogIn() {
        RegisterActivity activity = registerScreen().get();
        Spinner plans = activity.findViewById(R.id.sp_register_plan);
        assertEquals("Monthly", plans.getAdapter().getItem(0));
        assertEquals("Yearly", plans.getAdapter().getItem(1));
        // Picking index 1 chooses the second plan.
        plans.setSelection(1);
        fill(activity, "newbie", "secret2", "newbie@mymenu.test");
        awaitToast("Your account has been created");
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The new account is appended as row 2 of the users table.
        JsonElement user = backend.table("users").get(2);
        assertEquals("newbie", user.getAsJsonObject().get("user_name").getAsString());
        // The second plan is stored as subscription "2".
        assertEquals("2", user.getAsJsonObject().get("subscription").getAsString());

        // The freshly created account can log in at once.
        LoginActivity login = login("newbie", "secret2").get();
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void registerRulesMarkFieldsAndTakenUsernames() {
        ActivityController<RegisterActivity> controller = registerScreen();
        RegisterActivity activity = controller.get();
        // An empty user, a three-character password and a malformed email each get their own
        // error.
        fill(activity, "", "123", "not-an-email");
        assertEquals(app.getString(R.string.error_field_required), error(activity, R.id.et_register_user_name));
        assertEquals(app.getString(R.string.error_password_short), error(activity, R.id.et_register_password));
        assertEquals(app.getString(R.string.error_email_not_valid), error(activity, R.id.et_register_email));
        fill(activity, "someone", "secret2", "");
        assertEquals(app.getString(R.string.error_field_required), error(activity, R.id.et_register_email));
        // Fixing the username clears its error, while the now empty email gets the required error.
        assertNull(error(activity, R.id.et_register_user_name));
        await(() -> true);
        // One request in all, so neither invalid form reached the server.
        assertEquals(1, backend.requests);

        // "waiter" is an existing row, so the server rejects the name.
        fill(activity, "waiter", "secret2", "other@mymenu.test");
        awaitToast("This username is already taken");
        assertFalse(activity.isFinishing());
        // The table still holds only its two original rows.
        assertEquals(2, backend.table("users").size());
        Dialog loader = ShadowDialog.getLatestDialog();
        controller.recreate(); // a turned screen doesn't register again
        // The same latest dialog means recreation did not submit the form again.
        assertSame(loader, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailingServerClosesTheLoaderAndKeepsEachScreen() throws IOException {
        for (int status : FAILURES) {
            // Every request, including the plans load, now gets this failure status and page.
            serverAnswers(status, ERROR_PAGE);
            LoginActivity login = login("waiter", "secret1").get();
            // The loader must close even when the server fails.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            login.findViewById(R.id.tv_login_guest).performClick();
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.isFinishing());

            ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
            type(forgot, R.id.et_forgot_email, "waiter@mymenu.test");
            forgot.findViewById(R.id.btn_forgot_send).performClick();
            await(() -> !ShadowDialog.getLatestDialog().isShowing());

            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            // The plans load also failed here, so the spinner is empty and the form is not sent.
            fill(register, "newbie", "secret2", "newbie@mymenu.test"); // no plan to send yet
            assertFalse(register.isFinishing());
            // A one-off success reply carrying the plans table lets the second screen fill its
            // spinner; the body uses the key "responce".
            serverAnswers(200, "{\"responce\":true,\"data\":" + backend.table("plans") + "}");
            RegisterActivity withPlans = registerScreen().get();
            // The failure is restored before submitting, so the register request itself is what
            // fails.
            serverAnswers(status, ERROR_PAGE);
            fill(withPlans, "newbie", "secret2", "newbie@mymenu.test");
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(withPlans.isFinishing());
        }
    }

    @Test
    public void forgotPasswordFromTheLoginLink() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());

        // The forgot-password screen is started with the exact intent the login link produced.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_forgot_send).performClick();
        // Submitting with no email gives the required error, and a text without a domain gives the
        // invalid-email error.
        assertEquals(app.getString(R.string.error_field_required), error(activity, R.id.et_forgot_email));
        type(activity, R.id.et_forgot_email, "nobody");
        activity.findViewById(R.id.btn_forgot_send).performClick();
        assertEquals(app.getString(R.string.error_email_not_valid), error(activity, R.id.et_forgot_email));
        type(activity, R.id.et_forgot_email, "waiter@mymenu.test");
        activity.findViewById(R.id.btn_forgot_send).performClick();
        // A known email gets a toast naming that address; an unknown one gets the no-account
        // toast.
        awaitToast("A password reset link has been sent to waiter@mymenu.test");
        type(activity, R.id.et_forgot_email, "nobody@mymenu.test");
        activity.findViewById(R.id.btn_forgot_send).performClick();
        awaitToast("No account has this email");
        // The loader is closed after the last lookup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whatsappLinksOpenTheNumber() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_whatsapp).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://wa.me/15555550100", intent.getDataString());

        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.iv_register_whatsapp).performClick();
        // The register screen opens the same link as the login screen.
        assertEquals(intent.getDataString(), shadowOf(register).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactUsReachesTheBackendAndAFailingServerIsReported() throws IOException {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "Ann");
        map.put("email", "ann@mymenu.test");
        map.put("message", "Great tea");
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        // The repository is called directly, with no screen involved.
        new ProjectRepository(app).apiService.contactUs(map).y(new PostMapResponseForwarder(map, result));
        await(() -> result.getValue() != null);
        assertTrue(result.getValue().success);
        assertEquals("Thank you, your message has been sent", result.getValue().message);
        // The backend records the message body it received.
        assertEquals("Great tea", backend.messages.get(0).get("message"));

        for (int status : FAILURES) {
            serverAnswers(status, ERROR_PAGE);
            MutableLiveData<ApiResult> failed = new MutableLiveData<>();
            boolean[] toldOfFailure = {false};
            // observeForever needs no lifecycle owner; the flag is set only when a null value is
            // posted.
            failed.observeForever(value -> toldOfFailure[0] = value == null);
            new ProjectRepository(app).apiService.contactUs(map).y(new PostMapResponseForwarder(map, failed));
            await(() -> toldOfFailure[0]);
            boolean[] profileFailed = {false};
            // postRequest's LiveData likewise receives null when the server fails.
            new ProjectRepository(app).postRequest(map).observeForever(value -> profileFailed[0] = value == null);
            await(() -> profileFailed[0]);
        }
    }
}
