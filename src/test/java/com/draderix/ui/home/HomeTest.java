/*
 * Tests the home screen and the screens reached from it under Robolectric, against the backend
 * tables held by AppTest. It covers the user's orders list and its rows, the category sheet that
 * opens MenuActivity, MenuActivity's title, grid and cart badge, the language dialog with its
 * saved preference and recreate, the date formatter's fallback, and ImageLoader's callbacks.
 * homeController saves a user through LoginViewModel and waits for the orders, and row lays out a
 * list so its holders exist; CartTest and OrderDetailTest build on both. The language is Arabic
 * until a test switches it, which decides the titles and dates expected.
 */
package com.draderix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.BaseActivity;
import app.data.CategoryListType;
import app.login.LoginViewModel;
import app.model2.LanguageConfig;

import com.draderix.AppController;
import com.draderix.models.CategoryModel;
import com.draderix.models.OrderModel;
import com.draderix.ui.menu.MenuActivity;
import com.draderix.ui.order.OrderDetailActivity;
import com.mymenu.R;

import imaging.ImageLoader;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import support.AppTest;

public class HomeTest extends AppTest {
    /**
     * Robolectric's application, used for preferences, colors and the login.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** MainActivity of the logged-in waiter, its orders loaded. */
    public static ActivityController<MainActivity> homeController() {
        Application app = RuntimeEnvironment.getApplication();
        // The entry at index 1 of the users table is saved as the logged-in user before the
        // activity is built, so the first load fetches that user's orders.
        new LoginViewModel(app).saveUser(app, backend.table("users").get(1).toString());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView orders = controller.get().findViewById(R.id.rv_home_orders);
        // Orders arrive asynchronously; callers may assume the list is already filled.
        await(() -> orders.getAdapter().getItemCount() > 0);
        return controller;
    }

    /**
     * Drops the controller; tests that need lifecycle calls or a recreate use homeController
     * instead.
     */
    public static MainActivity home() {
        return homeController().get();
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A zero spec is MeasureSpec's UNSPECIFIED mode with size 0, so the list measures freely.
        list.measure(0, 0);
        // Robolectric runs no layout pass on its own, so holders exist only after this; the
        // 1080x1920 box fits the rows tested, and positions outside it still give null.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private ArrayList<CategoryModel> categories() {
        // Parses the served categories JSON with the list type from CategoryListType.
        return new Gson().fromJson(backend.table("categories").toString(), new CategoryListType().getType());
    }

    private MenuActivity menu(CategoryModel category) {
        // Each menu screen is opened as the same user homeController logs in.
        new LoginViewModel(app).saveUser(app, backend.table("users").get(1).toString());
        BaseActivity.init(app); // as the home screen does before a menu opens
        Intent intent = new Intent(app, MenuActivity.class).putExtra("categoryData", category);
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    @Test
    public void menuButtonShowsTheCategoriesAndATapOpensMenuActivity() {
        MainActivity activity = home();
        activity.findViewById(R.id.btn_home_menu).performClick();
        // The sheet is added under the tag "menu" after the click, so wait for it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("menu") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("menu");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_home_menu);
        // Two categories are served.
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second row starts MenuActivity with that category in "categoryData" and then
        // closes the sheet.
        row(list, 1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Desserts", ((CategoryModel) intent.getSerializableExtra("categoryData")).category_title);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("menu") == null);
    }

    @Test
    public void menuActivityShowsTheTitleMenusAndBadge() {
        MenuActivity activity = menu(categories().get(0));
        // The default Arabic language picks the category's Arabic title.
        assertEquals("مشروبات", activity.getSupportActionBar().getTitle());
        RecyclerView menus = activity.findViewById(R.id.rv_menu);
        // Two columns on a phone-sized screen.
        assertEquals(2, ((GridLayoutManager) menus.getLayoutManager()).getSpanCount());
        assertEquals(2, menus.getAdapter().getItemCount());
        assertEquals("مشروبات ساخنة", text(row(menus, 0), R.id.tv_menu_name));
        // The cart is empty, so the badge reads "0".
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_cart_count)).getText().toString());
        // The background image loads asynchronously.
        await(() -> ((ImageView) activity.findViewById(R.id.iv_bg)).getDrawable() != null);
    }

    @Test
    public void menuActivityTitleAndListRules() {
        ArrayList<CategoryModel> categories = categories();
        assertEquals("Desserts", menu(categories.get(1)).getSupportActionBar().getTitle());
        // Once "languages" is set to "en", the same category shows its English title.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("languages", "en").commit();
        assertEquals("Drinks", menu(categories.get(0)).getSupportActionBar().getTitle());
        categories.get(0).menuModelList = null;
        // With no menu list, the screen still starts but attaches no adapter to rv_menu.
        assertNull(((RecyclerView) menu(categories.get(0)).findViewById(R.id.rv_menu)).getAdapter());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void menuActivityUsesFourColumnsOnTablets() {
        // The sw600dp qualifier makes Robolectric run as a tablet, where the grid has four
        // columns.
        RecyclerView menus = menu(categories().get(0)).findViewById(R.id.rv_menu);
        assertEquals(4, ((GridLayoutManager) menus.getLayoutManager()).getSpanCount());
    }

    @Test
    public void chooseLanguageSavesAppliesAndRecreates() {
        // Before any choice the language is Arabic, and localizedText returns the Arabic text.
        assertEquals("arabic", LanguageConfig.language);
        assertEquals("شاي", BaseActivity.localizedText(app, "Tea", "شاي"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_home_language).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView arabic = dialog.findViewById(R.id.tv_choose_lang_ar);
        TextView english = dialog.findViewById(R.id.tv_choose_lang_en);
        // The current language is drawn in cyan, the other in black.
        assertEquals(ContextCompat.getColor(app, R.color.colorCyan), arabic.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.colorBlack), english.getCurrentTextColor());

        // Choosing the current language closes the dialog without saving a preference or
        // recreating.
        arabic.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("languages"));
        assertTrue(controller.get() == activity);

        activity.findViewById(R.id.btn_home_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_lang_en).performClick();
        // Choosing English saves "en" and recreates, so the controller holds a new instance.
        await(() -> controller.get() != activity);
        assertNotSame(activity, controller.get());
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("languages", null));
        assertEquals("Tea", BaseActivity.localizedText(app, "Tea", "شاي"));
        ((AppController) app).onCreate();
        // After the application's onCreate runs again, LanguageConfig reads "english" from the
        // saved choice.
        assertEquals("english", LanguageConfig.language);
    }

    @Test
    public void ordersListShowsTheUsersOrdersAndOpensOne() {
        ActivityController<MainActivity> controller = homeController();
        MainActivity activity = controller.get();
        RecyclerView orders = activity.findViewById(R.id.rv_home_orders);
        // The logged-in user has one order.
        assertEquals(1, orders.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = row(orders, 0);
        assertEquals("1", text(holder, R.id.tv_order_id));
        assertEquals("Ann", text(holder, R.id.tv_order_name));
        // 1/12/2026, 12:30 PM, in the Arabic digits and marks of the app's default language
        assertEquals("\u0661\u200f/\u0661\u0662\u200f/\u0662\u0660\u0662\u0666, \u0661\u0662:\u0663\u0660 \u0645",
                text(holder, R.id.tv_order_date));
        assertEquals("5550111", text(holder, R.id.tv_order_phone));
        assertEquals("4", text(holder, R.id.tv_order_number));
        holder.itemView.performClick();
        // Tapping the row starts OrderDetailActivity with the whole order in "orderData".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderModel order = (OrderModel) intent.getSerializableExtra("orderData");
        assertEquals("Tea", order.orderItemModelList.get(0).item_name);

        // the order's item is removed on its detail screen; back home, the order opens without it
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The removal is sent through the detail screen.
        row(detail.findViewById(R.id.rv_order_items), 0).itemView.findViewById(R.id.tv_order_item_remove).performClick();
        await(() -> detail.orderItems.isEmpty());
        // Pausing and resuming makes home fetch the orders again, picking up the removal.
        controller.pause().resume();
        await(() -> activity.getOrders().get(0).orderItemModelList.isEmpty());
        row(orders, 0).itemView.performClick();
        // The intent now carries the reloaded order with no items.
        order = (OrderModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("orderData");
        assertTrue(order.orderItemModelList.isEmpty());
    }

    @Test
    public void formatDateTimeKeepsTextItCannotRead() {
        // Text that is not a readable date comes back unchanged.
        assertEquals("soon", BaseActivity.formatDateTime("soon", 3));
    }

    @Test
    public void imageLoaderSetsTheServedImageOrReportsTheError() {
        ImageView view = new ImageView(app);
        // Arrays let the anonymous callback write results the test can read.
        Exception[] error = new Exception[1];
        boolean[] done = new boolean[1];
        ImageLoader.Callback callback = new ImageLoader.Callback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                error[0] = e;
                done[0] = true;
            }
        };
        // A path the backend does not serve ends in onError and leaves the view without a
        // drawable.
        ImageLoader.getInstance().load(backend.baseUrl() + "uploads/missing.png").into(view, callback);
        await(() -> done[0]);
        assertNotNull(error[0]);
        assertNull(view.getDrawable());

        // The flags are reset so the second wait sees only the second load.
        done[0] = false;
        error[0] = null;
        // A served image ends in onSuccess with the drawable set.
        ImageLoader.getInstance().load(backend.baseUrl() + "uploads/background_image/bg.png").into(view, callback);
        await(() -> done[0]);
        assertNull(error[0]);
        assertNotNull(view.getDrawable());
        // ImageLoader holds no targets once both loads are done.
        assertTrue(ImageLoader.getInstance().targets.isEmpty());
    }
}
