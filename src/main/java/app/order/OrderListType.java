package app.order;

import com.draderix.models.OrderModel;

import java.util.ArrayList;

// Type token for a list of orders.
public final class OrderListType extends a.e.b.d0.a_2<ArrayList<OrderModel>> {

    /**
     * Subclassing keeps ArrayList<OrderModel> in the superclass signature despite erasure.
     */
    public OrderListType() {
    }
}
