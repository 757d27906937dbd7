/*
 * Tests OrderDetailActivity on the first order of the logged-in user: how it lists items and the
 * total, and how adding, editing and removing an item reach the server and the screen, including
 * refusals and failed requests. detail() opens the screen the way a user does, from the home
 * orders list, so it gets the same "orderData" intent. Server state is read from the items of the
 * first entry in the backend's orders table. The loader dialog must be hidden after each request,
 * which most tests check.
 */
package com.draderix.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderix.models.ItemModel;
import com.draderix.models.OrderItemModel;
import com.draderix.models.OrderModel;
import com.draderix.ui.home.CartTest;
import com.draderix.ui.home.HomeTest;
import com.draderix.ui.home.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mymenu.R;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;

public class OrderDetailTest extends AppTest {

    /** The first order of the waiter's list, opened from MainActivity. */
    private static OrderDetailActivity detail() {
        // Logs in and loads the orders through HomeTest.home().
        MainActivity home = HomeTest.home();
        HomeTest.row(home.findViewById(R.id.rv_home_orders), 0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static String total(OrderDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_order_total)).getText().toString();
    }

    private static void assertTotal(OrderDetailActivity activity, double total) {
        // The expected text is the total label, ": " and the sum with two decimals, so a sum of
        // 5.0 is expected as the label followed by ": 5.00".
        assertEquals(activity.getString(R.string.total) + ": " + String.format("%.2f", total), total(activity));
    }

    private static JsonArray serverItems() {
        // Items of the first order as the backend stores them; changes made here act on the
        // server's copy.
        return backend.table("orders").get(0).getAsJsonObject().getAsJsonArray("items");
    }

    private static RecyclerView.ViewHolder row(OrderDetailActivity activity, int position) {
        return HomeTest.row(activity.findViewById(R.id.rv_order_items), position);
    }

    @Test
    public void showsTheOrdersItemsAndTotal() {
        OrderDetailActivity activity = detail();
        RecyclerView.ViewHolder holder = row(activity, 0);
        // The first item shows its Arabic name with quantity 2 at 2.50, so the total is 2 × 2.50 =
        // 5.00.
        assertEquals("شاي", text(holder, R.id.tv_order_item_name));
        assertEquals("2", text(holder, R.id.tv_order_item_qty));
        assertEquals("2.50", text(holder, R.id.tv_order_item_price));
        assertEquals("no sugar", text(holder, R.id.tv_order_item_note));
        assertTotal(activity, 5.00);
    }

    @Test
    public void addedItemGetsTheServersIdAndCountsInTheTotal() {
        OrderDetailActivity activity = detail();
        activity.findViewById(R.id.btn_order_add_item).performClick();
        // peek leaves the intent for pickItem to take; the picker receives the order's one
        // existing item in "orderItemData".
        Intent picker = shadowOf(activity).peekNextStartedActivity();
        assertEquals(1, ((ArrayList<?>) picker.getSerializableExtra("orderItemData")).size());
        // Position 3 is the cheesecake; with quantity 1 the total rises from 5.00 to 10.50, so it
        // is priced 5.50.
        CartTest.pickItem(activity, R.id.btn_order_add_item, 3, "1", "warm");
        await(() -> activity.orderItems.size() == 2);
        OrderItemModel added = activity.orderItems.get(1);
        JsonObject stored = serverItems().get(1).getAsJsonObject();
        // The new row takes the order_item_id the server stored.
        assertEquals(stored.get("order_item_id").getAsString(), added.order_item_id);
        assertEquals("Cheesecake", stored.get("item_name").getAsString());
        assertEquals("warm", stored.get("note").getAsString());
        assertEquals("2", stored.get("user_id").getAsString());
        assertTotal(activity, 10.50);
        assertEquals("تشيز كيك", text(row(activity, 1), R.id.tv_order_item_name));
        // The loader is hidden once the add finishes.
        assertFalse(activity.getLoaderDialog().isShowing());
    }

    @Test
    public void editSendsTheNewQuantityAndTheServerKeepsIt() {
        OrderDetailActivity activity = detail();
        row(activity, 0).itemView.findViewById(R.id.tv_order_item_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("شاي", ((TextView) dialog.findViewById(R.id.tv_dialog_add_cart_title)).getText().toString());
        EditText qty = dialog.findViewById(R.id.et_dialog_add_cart_qty);
        EditText note = dialog.findViewById(R.id.et_dialog_add_cart_note);
        // The dialog opens filled with the item's current quantity and note.
        assertEquals("2", qty.getText().toString());
        assertEquals("no sugar", note.getText().toString());
        qty.setText("3");
        note.setText("");
        dialog.findViewById(R.id.tv_dialog_add_cart_ok).performClick();
        // Wait for the request to end before reading the row.
        await(() -> !activity.getLoaderDialog().isShowing());
        assertEquals("3", text(row(activity, 0), R.id.tv_order_item_qty));
        // Three at 2.50 gives 7.50.
        assertTotal(activity, 7.50);

        // A fresh home screen reloads the orders from the server, which must now hold quantity 3
        // and the empty note.
        MainActivity home = HomeTest.home();
        HomeTest.row(home.findViewById(R.id.rv_home_orders), 0).itemView.performClick();
        OrderModel reloaded = (OrderModel) shadowOf(home).getNextStartedActivity().getSerializableExtra("orderData");
        assertEquals("3", reloaded.orderItemModelList.get(0).item_qty);
        assertEquals("", reloaded.orderItemModelList.get(0).note);
    }

    @Test
    public void removeDropsTheRowAndTheServersItem() {
        OrderDetailActivity activity = detail();
        row(activity, 0).itemView.findViewById(R.id.tv_order_item_remove).performClick();
        // Removal finishes asynchronously; afterwards the list, the total and the server's items
        // are all empty.
        await(() -> activity.orderItems.isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_order_items)).getAdapter().getItemCount());
        assertTotal(activity, 0.00);
        assertEquals(0, serverItems().size());
        assertFalse(activity.getLoaderDialog().isShowing());
    }

    @Test
    public void failureShowsTheMessageAndChangesNothing() throws IOException {
        OrderDetailActivity activity = detail();
        // Deleting the item on the server first makes the edit fail with the server's message.
        serverItems().remove(0);
        row(activity, 0).itemView.findViewById(R.id.tv_order_item_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_add_cart_ok).performClick();
        await(() -> "Order item not found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The local quantity stays 2.
        assertEquals("2", activity.orderItems.get(0).item_qty);
        assertFalse(activity.getLoaderDialog().isShowing());

        // Removing the same missing item fails too, leaving one row and the 5.00 total.
        row(activity, 0).itemView.findViewById(R.id.tv_order_item_remove).performClick();
        await(() -> !activity.getLoaderDialog().isShowing());
        assertEquals(1, activity.orderItems.size());
        assertTotal(activity, 5.00);

        // Under each failing status, edit, remove and add on a fresh screen all end with the
        // loader hidden and the single item kept.
        for (int status : FAILURES) {
            serverAnswers(status, ERROR_PAGE);
            OrderDetailActivity failing = Robolectric.buildActivity(OrderDetailActivity.class, activity.getIntent()).setup().get();
            row(failing, 0).itemView.findViewById(R.id.tv_order_item_edit).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_add_cart_ok).performClick();
            await(() -> !failing.getLoaderDialog().isShowing());
            row(failing, 0).itemView.findViewById(R.id.tv_order_item_remove).performClick();
            await(() -> !failing.getLoaderDialog().isShowing());
            failing.findViewById(R.id.btn_order_add_item).performClick();
            // A picker result is delivered directly, with an empty ItemModel and quantity "1", to
            // trigger the add request.
            shadowOf(failing).receiveResult(shadowOf(failing).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("itemData", new ItemModel()).putExtra("qty", "1"));
            await(() -> !failing.getLoaderDialog().isShowing());
            assertEquals(1, failing.orderItems.size());
        }
    }
}
