/*
 * Serializable cart entry matching a cart_table row: cart_id plus eleven string fields, each
 * tagged with a JSON name. The full constructor assigns all eleven fields. The masked constructor
 * nulls chosen arguments by bit before delegating to it, and the no-arg constructor sets every
 * bit, leaving all fields null. Getters and setters read and write the public fields without
 * checks or conversion.
 */
package com.draderix.db.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

/**
 * CartModel is defined database Table for Cart Entity
 */
public final class CartModel implements Serializable {

    /**
     * Carries no SerializedName, unlike the fields below, and stays 0 until setCart_id; no
     * constructor sets it.
     */
    public int cart_id;

    //keys
    @SerializedName("item_id")
    public String item_id;

    /**
     * Every SerializedName in this class repeats its field name, so the JSON keys, the field names
     * and the cart_table column names all coincide.
     */
    @SerializedName("menu_id")
    public String menu_id;

    @SerializedName("item_name")
    public String item_name;

    @SerializedName("item_name_ar")
    public String item_name_ar;

    @SerializedName("item_price")
    public String item_price;

    @SerializedName("item_calories")
    public String item_calories;

    @SerializedName("item_desc")
    public String item_desc;

    @SerializedName("item_desc_ar")
    public String item_desc_ar;

    @SerializedName("item_image")
    public String item_image;

    @SerializedName("item_qty")
    public String item_qty;

    @SerializedName("item_note")
    public String item_note;

    //ctor
    public CartModel(String item_id,
                     String menu_id,
                     String item_name,
                     String item_name_ar,
                     String item_price,
                     String item_calories,
                     String item_desc,
                     String item_desc_ar,
                     String item_image,
                     String item_qty,
                     String item_note) {
        // Stores each argument as given; nulls are accepted and cart_id is left untouched.
        this.item_id = item_id;
        this.menu_id = menu_id;
        this.item_name = item_name;
        this.item_name_ar = item_name_ar;
        this.item_price = item_price;
        this.item_calories = item_calories;
        this.item_desc = item_desc;
        this.item_desc_ar = item_desc_ar;
        this.item_image = item_image;
        this.item_qty = item_qty;
        this.item_note = item_note;
    }

    //ctor with default values: each set bit of mask replaces that argument with null
    public CartModel(String item_id,
                     String menu_id,
                     String item_name,
                     String item_name_ar,
                     String item_price,
                     String item_calories,
                     String item_desc,
                     String item_desc_ar,
                     String item_image,
                     String item_qty,
                     String item_note,
                     int mask,
                     DefaultConstructorMarker marker) {
        // Bit n nulls the n-th argument in order, from 1 for item_id up to 1024 for item_note.
        // Worked example: mask 5 is 1 plus 4, so item_id and item_name become null and the other
        // nine arguments pass through. Bits above 1024 change nothing, and marker is never read.
        this((mask & 1) != 0 ? null : item_id, (mask & 2) != 0 ? null : menu_id,
                (mask & 4) != 0 ? null : item_name, (mask & 8) != 0 ? null : item_name_ar,
                (mask & 16) != 0 ? null : item_price, (mask & 32) != 0 ? null : item_calories,
                (mask & 64) != 0 ? null : item_desc, (mask & 128) != 0 ? null : item_desc_ar,
                (mask & 256) != 0 ? null : item_image, (mask & 512) != 0 ? null : item_qty,
                (mask & 1024) != 0 ? null : item_note);

    }

    //ctor
    public CartModel( ) {
        // 2047 is 2^11 - 1, all eleven mask bits set, so every field ends up null whatever
        // arguments are passed.
        this(null, null,null, null,null,null,null, null, null,null,null, 2047,(DefaultConstructorMarker) null);
    }


    public final int getCart_id() {
        return cart_id;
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

    public final String getItem_note() {
        return item_note;
    }

    /**
     * Price and quantity stay as text, like their TEXT columns; nothing is parsed here.
     */
    public final String getItem_price() {
        return item_price;
    }

    public final String getItem_qty() {
        return item_qty;
    }

    public final String getMenu_id() {
        return menu_id;
    }


    public final void setCart_id(int cart_id) {
        this.cart_id=cart_id;
    }


    public final void setItem_calories(String item_calories) {
        this.item_calories=item_calories;
    }


    public final void setItem_desc(String item_desc) {
        this.item_desc=item_desc;
    }


    public final void setItem_desc_ar(String item_desc_ar) {
        this.item_desc_ar=item_desc_ar;
    }


    public final void setItem_id(String item_id) {
        this.item_id=item_id;
    }

    public final void setItem_image(String item_image) {
        this.item_image=item_image;
    }

    public final void setItem_name(String item_name) {
        this.item_name=item_name;
    }

    public final void setItem_name_ar(String item_name_ar) {
        this.item_name_ar=item_name_ar;
    }

    public final void setItem_note(String item_note) {
        this.item_note=item_note;
    }

    public final void setItem_price(String item_price) {
        this.item_price=item_price;
    }


    /**
     * Takes any string; nothing checks that it holds a number or a positive count.
     */
    public final void setItem_qty(String item_qty) {
        this.item_qty=item_qty;
    }

    public final void setMenu_id(String menu_id) {
        this.menu_id=menu_id;
    }
}
