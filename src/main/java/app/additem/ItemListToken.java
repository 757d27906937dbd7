package app.additem;

import com.google.gson.reflect.TypeToken;

import com.draderix.models.ItemModel;

import java.util.ArrayList;

/**
 * Type token for a list of items.
 */
public final class ItemListToken extends TypeToken<ArrayList<ItemModel>> {
}
