/*
 * Handles the server reply to deleting one order item. On success it drops the row at the stored
 * position from the activity's orderItems, redraws the list and recomputes the total. On failure
 * it shows the server message.
 */
package app.order;

import com.draderix.ui.order.OrderDetailActivity;

import app.BaseActivity;
import app.model.ApiResult;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveOrderItemObserver<T> implements Observer {

    /**
     * position is an index into activity.orderItems captured when the delete was requested.
     */
    public RemoveOrderItemObserver(OrderDetailActivity orderDetailActivity, int i) {
        this.activity = orderDetailActivity;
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
                // position is an int, so List.remove(int) removes by index. It throws
                // IndexOutOfBoundsException if the list has shrunk so that position is no longer
                // valid.
                activity.orderItems.remove(position);
                activity.getOrderItemAdapter().notifyDataSetChanged();
                // The total is recomputed only after the row is gone.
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
    public final int position;
}
