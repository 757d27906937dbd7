package app.order;

import com.google.gson.reflect.TypeToken;

import com.draderix.models.OrderModel;

import java.util.ArrayList;

// Type token for a list of orders.
public final class OrderListType extends TypeToken<ArrayList<OrderModel>> {

    /**
     * Subclassing keeps ArrayList<OrderModel> in the superclass signature despite erasure.
     */
    public OrderListType() {
    }
}
