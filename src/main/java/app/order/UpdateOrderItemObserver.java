/*
 * Handles the server reply to changing one order item's quantity and note. On success it writes
 * the new values into the item and puts the item at the stored position in both the adapter's
 * items and the activity's orderItems, then refreshes that row and the total. On failure it shows
 * the server message and leaves the item as it was.
 */
package app.order;

import com.draderix.models.OrderItemModel;
import com.draderix.ui.order.OrderDetailActivity;

import app.BaseActivity;
import app.model.ApiResult;
import app.order.list.OrderItemAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateOrderItemObserver<T> implements Observer {

    /**
     * qty and note are the requested new values. They are applied only once the server confirms
     * the change.
     */
    public UpdateOrderItemObserver(OrderDetailActivity orderDetailActivity, OrderItemModel orderItemModel, String str, String str2, int i) {
        this.activity = orderDetailActivity;
        this.item = orderItemModel;
        this.qty = str;
        this.note = str2;
        this.position = i;
    }

    @Override
    public final void onChanged(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        activity.getLoaderDialog().dismiss();
        if (apiResult != null) {
            Boolean bool_success = apiResult.success;
            if (bool_success == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (bool_success) {
                // The item is changed only after success, so a rejected update leaves quantity and
                // note untouched.
                item.setItem_qty(qty);
                item.setNote(note);
                OrderItemAdapter adapter = activity.getOrderItemAdapter();
                int position = this.position;
                OrderItemModel item = this.item;

                if (item == null) {
                    Intrinsics.checkNotNullParameter(item, "orderItemModel");
                    throw null;
                }

                // The adapter's own list is updated directly. position must be a valid index in
                // it, or set throws IndexOutOfBoundsException.
                adapter.items.set(position, item);
                // Only one row is redrawn. Example: position 2 with count 1 refreshes row 2 alone.
                adapter.notifyItemRangeChanged(position, 1);
                // activity.orderItems is a separate list from adapter.items, so it needs its own
                // set. Both end up holding this same item object.
                activity.orderItems.set(position, this.item);
                // The total is recomputed after both lists hold the updated item.
                activity.updateTotalAmount();
            } else {
                OrderDetailActivity orderDetailActivity = activity;
                String str = apiResult.message;
                if (str == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    BaseActivity.showError(orderDetailActivity, str);
                }
            }
        }
    }

    public final OrderDetailActivity activity;
    public final OrderItemModel item;
    public final String qty;
    public final String note;
    public final int position;
}
