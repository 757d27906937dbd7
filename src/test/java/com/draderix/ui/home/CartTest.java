/*
 * Drives the cart through real activities under Robolectric and checks both the screens and the
 * stored rows. Items are chosen in AddItemActivity, land in the cart table behind CartDao, are
 * counted on the badge of the home and menu screens, can be cleared, and are finally sent as an
 * order to the backend that AppTest holds. pickItem is the shared step that opens the picker from
 * any screen, fills the add-to-cart dialog and hands the picker's result back to the opener;
 * OrderDetailTest reuses it. The database and backend tables keep their contents across the steps
 * of a test, so later assertions build on earlier writes.
 */
package com.draderix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.dao.CartDao;

import com.draderix.db.MainDataBase;
import com.draderix.db.entity.CartModel;
import com.draderix.models.CategoryModel;
import com.draderix.ui.add_item.AddItemActivity;
import com.draderix.ui.menu.MenuActivity;
import com.google.gson.JsonObject;
import com.mymenu.R;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

public class CartTest extends AppTest {
    /**
     * Robolectric's application, used both to open the database and to read string resources for
     * the expected error texts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks the cart DAO up through MainDataBase.getInstance on each call instead of holding one
     * in a field.
     */
    private CartDao dao() {
        return MainDataBase.getInstance(app).cartDao();
    }

    /**
     * Reads the cart count as shown; it counts cart rows, so two units of one item still read "1".
     */
    private static String badge(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_cart_count)).getText().toString();
    }

    /** Opens AddItemActivity from the opener's add button, picks the item at position with qty and note, and hands its result back. */
    public static AddItemActivity pickItem(Activity opener, int addButton, int position, String qty, String note) {
        // Under Robolectric the click only records the started intent; the picker has to be built
        // from that intent by hand.
        opener.findViewById(addButton).performClick();
        Intent intent = shadowOf(opener).getNextStartedActivity();
        // setup() runs create, start and resume, which starts loading the item list.
        AddItemActivity picker = Robolectric.buildActivity(AddItemActivity.class, intent).setup().get();
        RecyclerView items = picker.findViewById(R.id.rv_add_item);
        // The items arrive asynchronously, so a row can only be tapped once the adapter has some.
        await(() -> items.getAdapter().getItemCount() > 0);
        // HomeTest.row forces a layout first; without it the holder at this position would not
        // exist yet.
        HomeTest.row(items, position).itemView.performClick();
        // Tapping a row opens the add-to-cart dialog, which is then the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_add_cart_qty)).setText(qty);
        ((EditText) dialog.findViewById(R.id.et_dialog_add_cart_note)).setText(note);
        dialog.findViewById(R.id.tv_dialog_add_cart_ok).performClick();
        // The result is forwarded only if the dialog accepted the input and finished the picker; a
        // rejected quantity leaves it open and nothing reaches the opener.
        if (picker.isFinishing()) {
            // receiveResult calls the opener's onActivityResult with the picker's code and data,
            // matched to the intent that started it.
            shadowOf(opener).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        // Returned so callers can inspect the picker, for example that it did not finish.
        return picker;
    }

    @Test
    public void addItemListsTheItemsAndAddsTheChosenOneToTheCart() throws IOException {
        MainActivity home = HomeTest.home();
        home.findViewById(R.id.btn_home_add_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The add button must target AddItemActivity before the picker is built from that same
        // intent.
        assertEquals(AddItemActivity.class.getName(), intent.getComponent().getClassName());
        AddItemActivity picker;
        synchronized (backend) { // the stand-in answers once the list is seen loading
            picker = Robolectric.buildActivity(AddItemActivity.class, intent).setup().get();
            assertEquals(View.VISIBLE, picker.findViewById(R.id.pb_add_item).getVisibility());
            assertEquals(View.GONE, picker.findViewById(R.id.rv_add_item).getVisibility());
        }
        View progress = picker.findViewById(R.id.pb_add_item);
        RecyclerView items = picker.findViewById(R.id.rv_add_item);
        // Once the four served items arrive, the progress bar is hidden.
        await(() -> items.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, progress.getVisibility());

        // Position 1 is the item with id "2" priced 3.00, as the row assertions below confirm.
        pickItem(home, R.id.btn_home_add_item, 1, "2", "hot");
        // The row and the badge are written asynchronously, so wait on the badge before reading
        // the table.
        await(() -> "1".equals(badge(home)));
        CartModel row = dao().getAll().get(0);
        assertEquals("2", row.item_id);
        assertEquals("Coffee", row.item_name);
        assertEquals("3.00", row.item_price);
        assertEquals("2", row.item_qty);
        assertEquals("hot", row.item_note);

        // Choosing the same item again with quantity 5 replaces the stored quantity: the row goes
        // from 2 to 5, not to 7, and no second row is added, so the badge stays "1".
        pickItem(home, R.id.btn_home_add_item, 1, "5", "");
        await(() -> "5".equals(dao().getAll().get(0).item_qty));
        assertEquals(1, dao().getCount());
        assertEquals("1", badge(home));

        // For each failing status from AppTest, a fresh picker built from the same intent must
        // hide its progress bar once the error comes back.
        for (int status : FAILURES) {
            serverAnswers(status, ERROR_PAGE);
            View failed = Robolectric.buildActivity(AddItemActivity.class, intent).setup().get().findViewById(R.id.pb_add_item);
            await(() -> failed.getVisibility() == View.GONE);
        }
    }

    @Test
    public void addToCartDialogKeepsOpenWithoutAQuantity() {
        MainActivity home = HomeTest.home();
        // An empty quantity is submitted, so the dialog from that attempt is still the latest one.
        AddItemActivity picker = pickItem(home, R.id.btn_home_add_item, 0, "", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is the item's Arabic name because the app starts in Arabic.
        assertEquals("شاي", ((TextView) dialog.findViewById(R.id.tv_dialog_add_cart_title)).getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.error_field_required),
                ((EditText) dialog.findViewById(R.id.et_dialog_add_cart_qty)).getError());
        ((EditText) dialog.findViewById(R.id.et_dialog_add_cart_qty)).setText("0");
        // Zero is rejected like an empty field.
        dialog.findViewById(R.id.tv_dialog_add_cart_ok).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_dialog_add_cart_qty)).setText("99999999999");
        // Eleven digits exceed Integer.MAX_VALUE (2147483647); this too keeps the dialog open.
        dialog.findViewById(R.id.tv_dialog_add_cart_ok).performClick();
        assertTrue(dialog.isShowing());
        // No input was accepted, so the picker stays open and the cart stays empty.
        assertFalse(picker.isFinishing());
        assertEquals(0, dao().getCount());
    }

    @Test
    public void cartRowLiveDataFollowsLaterWrites() {
        // Observes the row with id "7" before that row exists.
        LiveData<Object> row = dao().getCartItem("7");
        // Starts with a marker string, so the first wait can tell an emitted null from no emission
        // at all.
        Object[] seen = {"nothing yet"};
        row.observeForever(value -> seen[0] = value);
        // The first value for the missing row is null.
        await(() -> seen[0] == null);
        dao().insert(new CartModel("7", "1", "Tea", "شاي", "2.50", "5", "", "", "", "1", ""));
        // Inserting the row makes the same LiveData emit it without a new query.
        await(() -> seen[0] != null);
        assertEquals("1", ((CartModel) seen[0]).item_qty);
        CartModel changed = (CartModel) seen[0];
        // The emitted object is changed and written back; the observer must see the new quantity
        // on the next emission.
        changed.setItem_qty("4");
        dao().update(changed);
        await(() -> "4".equals(((CartModel) seen[0]).item_qty));
    }

    @Test
    public void badgesCountTheCartAndRefreshOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The cart is empty when the home screen first starts.
        assertEquals("0", badge(controller.get()));
        // Rows are written directly through the DAO, outside any screen.
        dao().insert(new CartModel("1", "1", "Tea", "شاي", "2.50", "5", "", "", "", "1", ""));
        dao().insert(new CartModel("2", "1", "Coffee", "قهوة", "3.00", "10", "", "", "", "1", ""));
        // Pausing and resuming makes the home screen read the count again: two rows give "2".
        controller.pause().resume();
        assertEquals("2", badge(controller.get()));
        // A category with only a title is enough for MenuActivity to start and show the same
        // count.
        CategoryModel category = new CategoryModel();
        category.category_title = "Drinks";
        Intent intent = new Intent(app, MenuActivity.class).putExtra("categoryData", category);
        assertEquals("2", badge(Robolectric.buildActivity(MenuActivity.class, intent).setup().get()));
    }

    @Test
    public void clearCartEmptiesOnOkAndKeepsOnCancel() {
        // Built without HomeTest's login; clearing the cart works without a saved user.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao().insert(new CartModel("1", "1", "Tea", "شاي", "2.50", "5", "", "", "", "1", ""));
        home.findViewById(R.id.btn_home_clear_cart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses; the row stays.
        dialog.findViewById(R.id.tv_dialog_cart_clear_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, dao().getCount());
        home.findViewById(R.id.btn_home_clear_cart).performClick();
        // The second tap opens a new dialog, so it is looked up again before confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cart_clear_ok).performClick();
        assertEquals(0, dao().getCount());
        // The badge drops to "0" right away, without a pause and resume.
        assertEquals("0", badge(home));
    }

    /**
     * Fills the finish-order dialog and confirms it; the note is always "by the window", so tests
     * can check that it arrives in the sent order.
     */
    private static void finish(Activity home, String name, String phone, String table) {
        home.findViewById(R.id.btn_home_finish_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_finish_order_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_finish_order_phone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.et_finish_order_table_no)).setText(table);
        ((EditText) dialog.findViewById(R.id.et_finish_order_note)).setText("by the window");
        dialog.findViewById(R.id.btn_finish_order_confirm).performClick();
    }

    @Test
    public void finishOrderSendsTheCartAndShowsTheNewOrder() {
        // The controller is kept so the activity that replaces this one on a language change can
        // be reached.
        ActivityController<MainActivity> controller = HomeTest.homeController();
        MainActivity home = controller.get();
        // Position 2 is the orange juice, picked three times with a note.
        pickItem(home, R.id.btn_home_add_item, 2, "3", "no ice");
        await(() -> dao().getCount() == 1);
        finish(home, "Bob", "5550122", "7");
        RecyclerView orders = home.findViewById(R.id.rv_home_orders);
        // The home list then holds the earlier order plus the new one.
        await(() -> orders.getAdapter().getItemCount() == 2);
        assertEquals(0, dao().getCount());
        assertEquals("0", badge(home));
        // Index 1 of the orders table is the order just sent; index 0 was there before.
        JsonObject order = backend.table("orders").get(1).getAsJsonObject();
        assertEquals("Bob", order.get("customer_name").getAsString());
        assertEquals("7", order.get("table_no").getAsString());
        assertEquals("by the window", order.get("note").getAsString());
        // user_id comes from the session homeController saved.
        assertEquals("2", order.get("user_id").getAsString());
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Orange juice", item.get("item_name").getAsString());
        assertEquals("3", item.get("item_qty").getAsString());
        assertEquals("no ice", item.get("note").getAsString());
        // The finish-order dialog closes after a successful send.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a new cart outlives a language change: the finished order's reply is acted on once
        pickItem(home, R.id.btn_home_add_item, 0, "1", "");
        await(() -> dao().getCount() == 1);
        home.findViewById(R.id.btn_home_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_lang_en).performClick();
        // controller.get() returns a new instance once the language change recreates the activity.
        await(() -> controller.get() != home);
        await(() -> "1".equals(badge(controller.get())));
        assertEquals(1, dao().getCount());
        // Still two orders, so nothing was sent again after the recreate.
        assertEquals(2, backend.table("orders").size());
    }

    @Test
    public void finishOrderMarksEmptyFieldsAndKeepsTheCartOnFailure() throws IOException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao().insert(new CartModel("1", "1", "Tea", "شاي", "2.50", "5", "", "", "", "1", ""));
        // All three required fields are left empty; the note is filled anyway and is not marked.
        finish(home, "", "", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String required = app.getString(R.string.error_field_required);
        assertEquals(required, ((EditText) dialog.findViewById(R.id.et_finish_order_name)).getError());
        assertEquals(required, ((EditText) dialog.findViewById(R.id.et_finish_order_phone)).getError());
        assertEquals(required, ((EditText) dialog.findViewById(R.id.et_finish_order_table_no)).getError());
        // Dismissed so the next finish() opens and reads a fresh dialog.
        dialog.dismiss();

        // No user is saved in this test, and the server's refusal comes back as a toast.
        finish(home, "Bob", "5550122", "7");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Customer name, mobile, table and user are required", ShadowToast.getTextOfLatestToast());
        // On refusal the cart is kept and the orders table still has only its first order.
        assertEquals(1, dao().getCount());
        assertEquals(1, backend.table("orders").size());
        List<CartModel> kept = dao().getAll();
        assertEquals("Tea", kept.get(0).item_name);

        // Under each failing status, the finish dialog closes but the cart row survives.
        for (int status : FAILURES) {
            serverAnswers(status, ERROR_PAGE);
            MainActivity failing = Robolectric.buildActivity(MainActivity.class).setup().get();
            failing.findViewById(R.id.btn_home_menu).performClick();
            finish(failing, "Bob", "5550122", "7");
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(1, dao().getCount());
        }
    }
}
