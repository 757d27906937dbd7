package app.additem;

import com.draderix.models.ItemModel;

import java.util.ArrayList;

/**
 * Type token for a list of items.
 */
public final class ItemListToken extends a.e.b.d0.a_2<ArrayList<ItemModel>> {
}
