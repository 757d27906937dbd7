package app.data;

import com.draderix.models.CategoryModel;

import java.util.ArrayList;

/**
 * Empty subclass fixing the type argument; CategoryListCallback reads its b field.
 */
public final class CategoryListType extends a.e.b.d0.a_2<ArrayList<CategoryModel>> {
}
