/*
 * Declares thirteen endpoints, each with a path relative to the base URL that ProjectRepository
 * checks. ProjectRepository never implements the interface directly; it creates a dynamic proxy
 * whose handler receives each call. Every method returns b_2<String>, which the callbacks consume
 * as text. Eleven methods take a string map under @c_2 together with @d_2. The other two,
 * menuItemList and plansList, take no arguments and carry only @l.
 */
package app.network;

import i.b_2;
import i.d0.c_2;
import i.d0.d_2;
import i.d0.l;

import java.util.Map;

public interface ApiService {
    @l("index.php/rest/user/register")
    @d_2
    b_2<String> register(@c_2 Map<String, String> params);

    @l("index.php/rest/user/forgotpassword")
    @d_2
    b_2<String> forgotPassword(@c_2 Map<String, String> params);
    @l("index.php/rest/user/userprofile")
    @d_2
    b_2<String> userProfile(@c_2 Map<String, String> params);

    @l("index.php/rest/order/list")
    @d_2
    b_2<String> orderList(@c_2 Map<String, String> params);

    @l("index.php/rest/category/all")
    @d_2
    b_2<String> categoryList(@c_2 Map<String, String> params);

    @l("index.php/rest/user/login")
    @d_2
    b_2<String> login(@c_2 Map<String, String> params);

    @l("index.php/rest/contactus/send")
    @d_2
    b_2<String> contactUs(@c_2 Map<String, String> params);

    @l("index.php/rest/menu_item/list")
    b_2<String> menuItemList();

    @l("index.php/rest/order/deleteitem")
    @d_2
    b_2<String> deleteOrderItem(@c_2 Map<String, String> params);

    @l("index.php/rest/plans/list")
    b_2<String> plansList();

    @l("index.php/rest/order/edititem")
    @d_2
    b_2<String> editOrderItem(@c_2 Map<String, String> params);


    @l("index.php/rest/order/additem")
    @d_2
    b_2<String> addOrderItem(@c_2 Map<String, String> params);

    @l("index.php/rest/order/addorder")
    @d_2
    b_2<String> addOrder(@c_2 Map<String, String> params);
}
