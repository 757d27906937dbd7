package app.additem;

import android.app.Activity;
import android.content.Intent;

import com.draderix.models.ItemModel;

import dialogs.AddToCartDialog;

/**
 * Hands the chosen item with its qty and note back to the screen that opened AddItemActivity, and
 * finishes it.
 */
public final class ItemSubmitCallback implements AddToCartDialog.AddToCartListener {
    public final Activity activity;
    public final ItemModel item;

    public ItemSubmitCallback(Activity activity, ItemModel item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onConfirm(String qty, String note) {
        Intent data = new Intent();
        data.putExtra("itemData", item);
        data.putExtra("qty", qty);
        data.putExtra("note", note);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
