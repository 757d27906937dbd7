/*
 * Serializable menu item record with text fields for identity, bilingual name and description,
 * price, calories, a promotional marker and dates. It has no SerializedName tags. Getters cover
 * every field, but setters exist only for the two names; other fields change only by assigning the
 * public fields.
 */
package com.draderix.models;

import java.io.Serializable;

/**
 * ItemModel holds the data of an item
 */
final public class ItemModel implements  Serializable {

    //item_id
    public String item_id;
    //menu_id
    public String menu_id;
    //item_image
    public String item_image;
    //item_name
    public String item_name;
    //item_name_ar
    public String item_name_ar;
    //item_price
    public String item_price;
    //itemDescription
    public String item_desc;
    //item_desc_ar
    public String item_desc_ar;
    //item_calories
    public String item_calories;
    //is_promotional
    public String promotional;
    //user_id
    public String user_id;
    //created_date
    public String created_date;
    //update_date
    public String update_date;

    //getter

    public final String getCreated_date() {
        return created_date;
    }

    public final String getItem_calories() {
        return item_calories;
    }

    public final String getItem_desc() {
        return item_desc;
    }

    public final String getItem_desc_ar() {
        return item_desc_ar;
    }

    public final String getItem_id() {
        return item_id;
    }

    public final String getItem_image() {
        return item_image;
    }

    public final String getItem_name() {
        return item_name;
    }

    public final String getItem_name_ar() {
        return item_name_ar;
    }

    /**
     * Price comes back as the stored text; no numeric parsing or currency handling happens here.
     */
    public final String getItem_price() {
        return item_price;
    }

    public final String getMenu_id() {
        return menu_id;
    }

    /**
     * promotional is returned unparsed; this class does not decide what its values mean.
     */
    public final String getPromotional() {
        return promotional;
    }

    public final String getUpdate_date() {
        return update_date;
    }

    public final String getUser_id() {
        return user_id;
    }


    //setter
    public final void setItem_name(String item_name) {
        // Plain assignment; null and empty names are accepted.
        this.item_name=item_name;
    }

    public final void setItem_name_ar(String item_name_ar) {
        this.item_name_ar=item_name_ar;
    }

}
