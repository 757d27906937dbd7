/*
 * Holds one int constant per view id, each set from the R.id field of the same name, and the
 * screens and adapters pass these to findViewById. There is no other state and no method. Because
 * each initializer reads R.id directly, an id that no resource defines any more makes this class
 * fail to compile.
 */
package app;

import com.mymenu.R;

/**
 * The view ids the screens look up, each the R.id of that name.
 */
public final class ViewIds {
    public static final int btn_finish_order_confirm = R.id.btn_finish_order_confirm;
    /**
     * ForgotPasswordActivity looks this up as a Button. Each click validates et_forgot_email and
     * only then sends a request.
     */
    public static final int btn_forgot_send = R.id.btn_forgot_send;
    /**
     * MainActivity finds this Button and starts AddItemActivity for a result with
     * REQUEST_ADD_ITEM. The reply comes back in its onActivityResult.
     */
    public static final int btn_home_add_item = R.id.btn_home_add_item;
    /**
     * MainActivity opens ClearCartDialog from this Button. Confirming it deletes every cart row.
     */
    public static final int btn_home_clear_cart = R.id.btn_home_clear_cart;
    public static final int btn_home_finish_order = R.id.btn_home_finish_order;
    public static final int btn_home_language = R.id.btn_home_language;
    public static final int btn_home_menu = R.id.btn_home_menu;
    public static final int btn_login = R.id.btn_login;
    public static final int btn_order_add_item = R.id.btn_order_add_item;
    public static final int et_dialog_add_cart_note = R.id.et_dialog_add_cart_note;
    public static final int et_dialog_add_cart_qty = R.id.et_dialog_add_cart_qty;
    public static final int et_finish_order_name = R.id.et_finish_order_name;
    public static final int et_finish_order_note = R.id.et_finish_order_note;
    public static final int et_finish_order_phone = R.id.et_finish_order_phone;
    public static final int et_finish_order_table_no = R.id.et_finish_order_table_no;
    /**
     * The EditText whose error text ForgotPasswordActivity sets when the address is empty or fails
     * Patterns.EMAIL_ADDRESS.
     */
    public static final int et_forgot_email = R.id.et_forgot_email;
    public static final int et_login_password = R.id.et_login_password;
    public static final int et_login_user_name = R.id.et_login_user_name;
    public static final int iv_bg = R.id.iv_bg;
    public static final int iv_login_whatsapp = R.id.iv_login_whatsapp;
    /**
     * The ImageView in each row_menu row. MenuAdapter loads an image into it only when the menu's
     * image name is non-empty.
     */
    public static final int iv_menu_image = R.id.iv_menu_image;
    public static final int ll_home_menu = R.id.ll_home_menu;
    public static final int pb_add_item = R.id.pb_add_item;
    public static final int rv_add_item = R.id.rv_add_item;
    public static final int rv_home_menu = R.id.rv_home_menu;
    /**
     * The RecyclerView in activity_main that MainActivity gives an OrderAdapter and a
     * LinearLayoutManager.
     */
    public static final int rv_home_orders = R.id.rv_home_orders;
    public static final int rv_menu = R.id.rv_menu;
    public static final int rv_order_items = R.id.rv_order_items;
    public static final int sv_login = R.id.sv_login;
    /**
     * Looked up as a CircularTextView on every cart count change, and shows the count as text.
     */
    public static final int tv_cart_count = R.id.tv_cart_count;
    public static final int tv_category_name = R.id.tv_category_name;
    public static final int tv_choose_lang_ar = R.id.tv_choose_lang_ar;
    public static final int tv_choose_lang_en = R.id.tv_choose_lang_en;
    public static final int tv_dialog_add_cart_cancel = R.id.tv_dialog_add_cart_cancel;
    public static final int tv_dialog_add_cart_ok = R.id.tv_dialog_add_cart_ok;
    public static final int tv_dialog_add_cart_title = R.id.tv_dialog_add_cart_title;
    public static final int tv_dialog_cart_clear_cancel = R.id.tv_dialog_cart_clear_cancel;
    public static final int tv_dialog_cart_clear_ok = R.id.tv_dialog_cart_clear_ok;
    /**
     * ItemAdapter fills this with the localized item name, and tv_item_price below with the price
     * string unchanged.
     */
    public static final int tv_item_name = R.id.tv_item_name;
    public static final int tv_item_price = R.id.tv_item_price;
    public static final int tv_login_forgot_password = R.id.tv_login_forgot_password;
    public static final int tv_login_guest = R.id.tv_login_guest;
    public static final int tv_login_register = R.id.tv_login_register;
    public static final int tv_menu_name = R.id.tv_menu_name;
    public static final int tv_order_date = R.id.tv_order_date;
    public static final int tv_order_id = R.id.tv_order_id;
    /**
     * OrderItemAdapter uses this view and tv_order_item_remove only for their clicks. It never
     * sets text on them.
     */
    public static final int tv_order_item_edit = R.id.tv_order_item_edit;
    public static final int tv_order_item_name = R.id.tv_order_item_name;
    public static final int tv_order_item_note = R.id.tv_order_item_note;
    public static final int tv_order_item_price = R.id.tv_order_item_price;
    public static final int tv_order_item_qty = R.id.tv_order_item_qty;
    public static final int tv_order_item_remove = R.id.tv_order_item_remove;
    public static final int tv_order_name = R.id.tv_order_name;
    public static final int tv_order_number = R.id.tv_order_number;
    public static final int tv_order_phone = R.id.tv_order_phone;
    public static final int tv_order_total = R.id.tv_order_total;
}
