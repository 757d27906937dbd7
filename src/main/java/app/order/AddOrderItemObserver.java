/*
 * Handles the server reply to adding one item to an order on OrderDetailActivity. On success it
 * reads the new id from the reply, attaches it to the pending OrderItemModel, appends the item to
 * the activity's list and refreshes the list and total. On failure it shows the server message.
 * The loader is dismissed first in every case.
 */
package app.order;

import com.draderix.models.OrderItemModel;
import com.draderix.ui.order.OrderDetailActivity;

import app.BaseActivity;
import app.model.ApiResult;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AddOrderItemObserver<T> implements Observer {

    public AddOrderItemObserver(OrderDetailActivity orderDetailActivity, OrderItemModel orderItemModel) {
        this.activity = orderDetailActivity;
        this.item = orderItemModel;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            ApiResult apiResult = (ApiResult)obj;
            // Dismissed without an isShowing check, so the loader dialog must exist when the
            // result arrives.
            activity.getLoaderDialog().dismiss();
            if (apiResult != null) {
                Boolean bool_success = apiResult.success;
                if (bool_success == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (bool_success) {
                    // apiResult.data must be a JSON object with order_item_id, or a JSONException
                    // is thrown and passed on by rethrow.
                    JSONObject jSONObject = new JSONObject(apiResult.data);
                    String string = jSONObject.getString("order_item_id");
                    item.setOrder_item_id(string);
                    // The item joins orderItems only after the server has returned its id, so a
                    // failed add leaves the list and total unchanged.
                    activity.orderItems.add(item);
                    activity.getOrderItemAdapter().notifyDataSetChanged();
                    // The total is recomputed after the item is added and the adapter notified.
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
        } catch (Throwable t) {
            // Any exception from parsing leaves with its original type, including checked
            // JSONException.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final OrderItemModel item;
    public final OrderDetailActivity activity;
}
