/*
 * Serializable menu record: text fields for ids, bilingual names, image and dates, plus two
 * ItemModel lists read from the "items" and "promotional_items" JSON keys. Only getters are
 * provided.
 */
package com.draderix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MenuModel holds the data of a menu
 */
final public class MenuModel implements  Serializable{

    //menu_id
    public String menu_id;
    //menu_name
    public String menu_name;
    //menu_name_ar
    public String menu_name_ar;
    //category_id
    public  String category_id;
    //created-date
    public String created_date;
    //update_date
    public String update_date;
    //user_id
    public String user_id;
    //menu_image
    public String menu_image;
    //list
    @SerializedName("items")
    public ArrayList<ItemModel> itemModelList;
    //list
    @SerializedName("promotional_items")
    public ArrayList<ItemModel> promotionalItemModelList;

    //getter
    public final String getCategory_id() {
        // Links back to the owning CategoryModel's category_id only by value; no object reference
        // is kept.
        return category_id;
    }

    public final String getCreated_date() {
        return created_date;
    }

    /**
     * Returns the live list, not a copy; it is null until the field is assigned.
     */
    public final ArrayList<ItemModel> getItemModelList() {
        return itemModelList;
    }

    public final String getMenu_id() {
        return menu_id;
    }

    public final String getMenu_image() {
        return menu_image;
    }

    public final String getMenu_name() {
        return menu_name;
    }

    public final String getMenu_name_ar() {
        return menu_name_ar;
    }

    /**
     * Separate from itemModelList; nothing here links or deduplicates items that appear in both
     * lists.
     */
    public final ArrayList<ItemModel> getPromotionalItemModelList() {
        return promotionalItemModelList;
    }

    public final String getUpdate_date() {
        return update_date;
    }

    public final String getUser_id() {
        return user_id;
    }


}
