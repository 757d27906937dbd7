/*
 * Serializable line of an order: the ordered item's id, bilingual name, price, calories and
 * quantity, plus order and user ids, a note and a total. It carries no JSON name tags. Every field
 * has a getter, and every field but total_amt has a setter.
 */
package com.draderix.models;

import java.io.Serializable;

/**
 * OrderItemModel holds the data of an ordered item
 */
final public class OrderItemModel implements Serializable {
    //order_item_id
    public String order_item_id;
    //order_id
    public String order_id;
    //item_id
    public String item_id;
    //item_name
    public String item_name;
    //item_name_ar
    public String item_name_ar;
    //item_price
    public String item_price;
    //item_calories
    public String item_calories;
    //item_qty
    public String item_qty;
    //user_id
    public String user_id;
    //note
    public String note;


    //getter
    public final String getItem_calories() {
        return item_calories;
    }

    public final String getItem_id() {
        return item_id;
    }

    public final String getItem_name() {
        return item_name;
    }

    public final String getItem_name_ar() {
        return item_name_ar;
    }

    public final String getItem_price() {
        return item_price;
    }

    /**
     * Quantity is text; nothing here checks that it is a number or multiplies it by item_price.
     */
    public final String getItem_qty() {
        return item_qty;
    }

    public final String getNote() {
        return note;
    }

    public final String getOrder_id() {
        return order_id;
    }

    public final String getOrder_item_id() {
        return order_item_id;
    }

    /**
     * total_amt is declared after the getters, which Java allows; with no setter, it is set only
     * by assigning the public field.
     */
    public final String getTotal_amt() {
        return total_amt;
    }

    public final String getUser_id() {
        return user_id;
    }
    //total_amt
    public String total_amt;

    //setter
    public final void setItem_calories(String item_calories) {
        this.item_calories=item_calories;
    }

    public final void setItem_id(String item_id) {
        this.item_id=item_id;
    }

    public final void setItem_name(String item_name) {
        this.item_name=item_name;
    }

    public final void setItem_name_ar(String item_name_ar) {
        this.item_name_ar=item_name_ar;
    }

    public final void setItem_price(String item_price) {
        this.item_price=item_price;
    }

    public final void setItem_qty(String item_qty) {
        this.item_qty=item_qty;
    }

    /**
     * Accepts any string, including null.
     */
    public final void setNote(String note) {
        this.note=note;
    }

    /**
     * Ties this line to an OrderModel only through the shared order_id value.
     */
    public final void setOrder_id(String order_id) {
        this.order_id=order_id;
    }

    public final void setOrder_item_id(String order_item_id) {
        this.order_item_id=order_item_id;
    }

    public final void setUser_id(String user_id) {
        this.user_id=user_id;
    }


}
