package app.data;

import com.google.gson.reflect.TypeToken;

import com.draderix.models.CategoryModel;

import java.util.ArrayList;

/**
 * Empty subclass fixing the type argument; CategoryListCallback reads its getType().
 */
public final class CategoryListType extends TypeToken<ArrayList<CategoryModel>> {
}
