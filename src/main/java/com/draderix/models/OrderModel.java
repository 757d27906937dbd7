/*
 * Serializable order header holding customer details, table, status, time, total and note as text,
 * plus the order's lines as OrderItemModel objects read from the "items" JSON key. Only getters
 * are provided, so fields are set by direct assignment.
 */
package com.draderix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * OrderModel holds the data of an order
 */
final public class OrderModel implements  Serializable{
    //order_id
    public String order_id;
    //user_id
    public String user_id;
    //customer_name
    public String customer_name;
    //customer_mobile
    public String customer_mobile;
    //table_no
    public String table_no;
    //status
    public String status;
    //date_time
    public String date_time;
    //total_amt
    public String total_amt;
    //note
    public String note;

    //getter
    public final String getCustomer_mobile() {
        return customer_mobile;
    }

    public final String getCustomer_name() {
        return customer_name;
    }

    public final String getDate_time() {
        return date_time;
    }

    public final String getNote() {
        return note;
    }

    /**
     * Returns the live list declared at the end of the class; it is null until assigned, and edits
     * through it change this order.
     */
    public final ArrayList<OrderItemModel> getOrderItemModelList() {
        return orderItemModelList;
    }

    public final String getOrder_id() {
        return order_id;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTable_no() {
        return table_no;
    }

    /**
     * Total stays the stored text; nothing sums the item lines to check it.
     */
    public final String getTotal_amt() {
        return total_amt;
    }

    public final String getUser_id() {
        return user_id;
    }


    //order-item-list
    @SerializedName("items")
    public ArrayList<OrderItemModel> orderItemModelList;



}
