/*
 * Serializable category record of string fields plus a list of MenuModel read from the "menu" JSON
 * key. Each MenuModel in turn holds ItemModel lists, so one category carries its menus and their
 * items. Only getters are provided; the public fields are otherwise set by direct assignment.
 */
package com.draderix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * CategoryModel holds the data of a category
 */
final public class CategoryModel implements  Serializable{
    //category_id
    public  String category_id;
    //created-date
    public String created_at;
    //created_by
    public String created_by;
    //category_title
    public String category_title;
    //category_title_ar
    public String category_title_ar;
    //user_id
    public String user_id;
    //draft
    public String draft;
    //modified-by
    public String modified_by;
    //modified-at
    public String modified_at;
    //category_image
    public String category_image;
    //json_array
    @SerializedName("menu")
    public ArrayList<MenuModel>  menuModelList;

    //getter
    public final String getCategory_id() {
        return category_id;
    }

    public final String getCategory_image() {
        return category_image;
    }

    public final String getCategory_title() {
        return category_title;
    }

    public final String getCategory_title_ar() {
        return category_title_ar;
    }

    public final String getCreated_at() {
        return created_at;
    }

    public final String getCreated_by() {
        return created_by;
    }

    /**
     * draft is returned as raw text; nothing here interprets it.
     */
    public final String getDraft() {
        return draft;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this model; it is
     * null until something assigns the field.
     */
    public final ArrayList<MenuModel> getMenuModelList() {
        return menuModelList;
    }

    public final String getModified_at() {
        return modified_at;
    }

    public final String getModified_by() {
        return modified_by;
    }

    public final String getUser_id() {
        return user_id;
    }


}
