package app.cache.dao;

import androidx.lifecycle.LiveData;

import com.draderix.db.entity.CartModel;

import java.util.List;

/** The queries on cart_table. */
public interface CartDao {
    /** The cart row of the item, null when it isn't in the cart; follows later writes. */
    LiveData<Object> getCartItem(String itemId);

    List<CartModel> getAll();

    int getCount();

    void insert(CartModel cartModel);

    void update(CartModel cartModel);

    void deleteAll();
}
