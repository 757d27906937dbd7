// Stand-in for the restaurant backend that the app calls (the real server can't be had here): a
// small HTTP server on com.sun.net.httpserver that answers every ApiService path under
// /restaurant_multiple/ with {"responce", "message", "data"}, working on data it keeps in memory,
// seeded from stubs/server/seed.json, and serves the files under stubs/server/uploads/.
// By hand: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer [-Dbackend.port=8080]
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all its state in data, messages and nextId; route and its helpers run inside
 * synchronized(this), and reset and table take the same lock, so test code that reads or resets
 * the tables does not interleave with a request being answered.
 */
public final class BackendServer {
    /**
     * The HTTP context matches every path that starts with this prefix, and handle strips it
     * before routing.
     */
    public static final String ROOT = "/restaurant_multiple/";
    /**
     * Resolved against the working directory, so the server must be started from the project root
     * to find seed.json and the uploads.
     */
    private static final Path DIR = Paths.get("stubs", "server");
    /**
     * The keys sent back for a user; password is not among them, so login and profile replies
     * never carry it.
     */
    private static final String[] PROFILE = {"user_id", "user_type_id", "user_email", "user_fullname", "user_phone",
            "user_image", "user_name", "address", "city", "phone1", "phone2", "default_timezone",
            "date_default_timezone", "currency", "subscription", "theme"};

    private final HttpServer server;
    private JsonObject data;
    /** The contact-us messages received. */
    public final List<Map<String, String>> messages = new ArrayList<>();
    private int nextId = 100;
    /** The API requests received. */
    public volatile int requests;

    public BackendServer(int port) throws IOException {
        // Loads the seed before the server starts, so the first request already sees data; a
        // missing seed file makes the constructor throw IOException.
        reset();
        // Port 0 lets the system pick a free port; baseUrl reads the port that was actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        // Replaces the whole data tree, so every change made by earlier requests is dropped.
        data = JsonParser.parseString(Files.readString(DIR.resolve("seed.json"))).getAsJsonObject();
        // Only the messages are cleared; nextId and requests keep their values.
        messages.clear();
    }

    /**
     * Returns the live array rather than a copy, so a caller's changes change what the server
     * answers.
     */
    public synchronized JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Example: "/restaurant_multiple/index.php/rest/user/login" leaves
        // "index.php/rest/user/login".
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        // Any path containing ".." is never served as a file; it goes on to routing, which has no
        // such action and answers 404.
        if (path.startsWith("uploads/") && !path.contains("..")) {
            Path file = DIR.resolve(path);
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        // Counted before routing, so unknown actions are counted too.
        requests++;
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject reply;
        synchronized (this) {
            // The "index.php/rest/" prefix is optional: "index.php/rest/user/login" and
            // "user/login" reach the same action.
            reply = route(path.replaceFirst("^index\\.php/rest/", ""), form);
        }
        // An unknown action has no JSON reply and gets 404 with no body.
        if (reply == null) {
            send(exchange, 404, new byte[0]);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String action, Map<String, String> f) {
        switch (action) {
            case "user/register": return register(f);
            case "user/login": {
                JsonObject user = find("users", "user_name", f.get("username"));
                // A user whose stored password is empty can never log in, even with an empty
                // password in the form; a missing password field also fails.
                if (user == null || user.get("password").getAsString().isEmpty()
                        || !user.get("password").getAsString().equals(f.get("password"))) {
                    return fail("Invalid username or password");
                }
                return ok("Login successful", profile(user));
            }
            case "user/userprofile": {
                JsonObject user = find("users", "user_id", f.get("user_id"));
                return user == null ? fail("User not found") : ok("User profile", profile(user));
            }
            case "user/forgotpassword": {
                JsonObject user = find("users", "user_email", f.get("email"));
                // The reply has no data; its message repeats the email that was sent.
                return user == null ? fail("No account has this email")
                        : ok("A password reset link has been sent to " + f.get("email"), null);
            }
            case "plans/list": return ok("Plans", table("plans"));
            case "category/all": return ok("Categories", table("categories"));
            // Flattens categories, then each category's menus, then their items, into one list in
            // seed order.
            case "menu_item/list": {
                JsonArray items = new JsonArray();
                for (JsonElement category : table("categories")) {
                    for (JsonElement menu : category.getAsJsonObject().getAsJsonArray("menu")) {
                        items.addAll(menu.getAsJsonObject().getAsJsonArray("items"));
                    }
                }
                return ok("Items", items);
            }
            case "contactus/send": {
                if (blank(f, "name", "email", "message")) {
                    return fail("Name, email and message are required");
                }
                // Stores the parsed form map itself, so tests can read every field that was sent.
                messages.add(f);
                return ok("Thank you, your message has been sent", null);
            }
            case "order/list": {
                JsonArray orders = new JsonArray();
                for (JsonElement order : table("orders")) {
                    // Compares user_id as strings; each order is sent as a copy with total_amt
                    // added.
                    if (order.getAsJsonObject().get("user_id").getAsString().equals(f.get("user_id"))) {
                        orders.add(withTotal(order.getAsJsonObject()));
                    }
                }
                return ok("Orders", orders);
            }
            case "order/addorder": return addOrder(f);
            case "order/additem": return addItem(f);
            case "order/edititem": {
                JsonObject item = orderItem(f.get("order_item_id"));
                // The line is looked up before the quantity is checked, so an unknown line reports
                // "not found" even when the quantity is bad too.
                if (item == null) return fail("Order item not found");
                if (!positive(f.get("item_qty"))) return fail("The quantity must be a positive number");
                item.addProperty("item_qty", f.get("item_qty"));
                // A missing note replaces any earlier note with "".
                item.addProperty("note", f.getOrDefault("note", ""));
                return ok("Order item updated", null);
            }
            case "order/deleteitem": {
                // Removes the first line with that id; its order stays in the table even when it
                // has no lines left.
                for (JsonElement order : table("orders")) {
                    JsonArray items = order.getAsJsonObject().getAsJsonArray("items");
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getAsJsonObject().get("order_item_id").getAsString().equals(f.get("order_item_id"))) {
                            items.remove(i);
                            return ok("Order item removed", null);
                        }
                    }
                }
                return fail("Order item not found");
            }
            default: return null;
        }
    }

    private JsonObject register(Map<String, String> f) {
        // A field that holds only spaces counts as missing.
        if (blank(f, "username", "password", "fullname", "email", "phone", "plan")) {
            return fail("All fields are required");
        }
        // Usernames must match exactly, with case counted.
        if (find("users", "user_name", f.get("username")) != null) {
            return fail("This username is already taken");
        }
        if (find("plans", "subscribe_type_id", f.get("plan")) == null) {
            return fail("Unknown plan");
        }
        JsonObject user = new JsonObject();
        // Every profile key starts as "", so profile later sends "" rather than JSON null for the
        // fields registration does not fill.
        for (String key : PROFILE) {
            user.addProperty(key, "");
        }
        user.addProperty("user_id", String.valueOf(nextId++));
        user.addProperty("user_type_id", "2");
        user.addProperty("user_name", f.get("username"));
        user.addProperty("password", f.get("password"));
        user.addProperty("user_fullname", f.get("fullname"));
        user.addProperty("user_email", f.get("email"));
        user.addProperty("user_phone", f.get("phone"));
        user.addProperty("subscription", f.get("plan"));
        user.addProperty("theme", "bg.png");
        table("users").add(user);
        return ok("Your account has been created", null);
    }

    private JsonObject addOrder(Map<String, String> f) {
        if (blank(f, "customer_name", "customer_mobile", "table_no", "user_id")) {
            return fail("Customer name, mobile, table and user are required");
        }
        // items is a JSON array in text, one object per line with item_id, item_qty and an
        // optional item_note; a missing field gives an empty cart.
        JsonArray cart = f.containsKey("items") ? JsonParser.parseString(f.get("items")).getAsJsonArray() : new JsonArray();
        if (cart.isEmpty()) {
            return fail("The cart is empty");
        }
        JsonObject order = new JsonObject();
        // The id is taken before the lines are checked, but the order is added only after every
        // line resolves, so an unknown item leaves no partial order.
        String orderId = String.valueOf(nextId++);
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", f.get("user_id"));
        order.addProperty("customer_name", f.get("customer_name"));
        order.addProperty("customer_mobile", f.get("customer_mobile"));
        order.addProperty("table_no", f.get("table_no"));
        order.addProperty("note", f.getOrDefault("note", ""));
        order.addProperty("status", "open");
        // The server's local time in text form, e.g. "2000-01-31 18:05:00" for that moment.
        order.addProperty("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray items = new JsonArray();
        for (JsonElement element : cart) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = newItem(orderId, line.get("item_id").getAsString(), line.get("item_qty").getAsString(),
                    line.has("item_note") ? line.get("item_note").getAsString() : "", f.get("user_id"));
            if (item == null) {
                return fail("Unknown item " + line.get("item_id").getAsString());
            }
            items.add(item);
        }
        order.add("items", items);
        table("orders").add(order);
        JsonObject created = new JsonObject();
        created.addProperty("order_id", orderId);
        return ok("Your order has been placed", created);
    }

    private JsonObject addItem(Map<String, String> f) {
        JsonObject order = find("orders", "order_id", f.get("order_id"));
        if (order == null) return fail("Order not found");
        if (!positive(f.get("item_qty"))) return fail("The quantity must be a positive number");
        // The line's user_id comes from the form, not from the order it is added to.
        JsonObject item = newItem(f.get("order_id"), f.get("item_id"), f.get("item_qty"), f.getOrDefault("note", ""), f.get("user_id"));
        if (item == null) return fail("Unknown item " + f.get("item_id"));
        order.getAsJsonArray("items").add(item);
        JsonObject created = new JsonObject();
        created.addProperty("order_item_id", item.get("order_item_id").getAsString());
        return ok("Item added to the order", created);
    }

    /** An order line for the catalogue item, null when there is no such item. */
    private JsonObject newItem(String orderId, String itemId, String qty, String note, String userId) {
        // Reuses route to get the flattened catalogue; this runs inside the lock handle already
        // holds, which Java's monitors allow to be taken again.
        JsonElement catalogue = route("menu_item/list", new HashMap<>()).get("data");
        for (JsonElement element : catalogue.getAsJsonArray()) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("item_id").getAsString().equals(itemId)) {
                JsonObject item = new JsonObject();
                // nextId is used up only when the item exists.
                item.addProperty("order_item_id", String.valueOf(nextId++));
                item.addProperty("order_id", orderId);
                for (String key : new String[]{"item_id", "item_name", "item_name_ar", "item_price", "item_calories"}) {
                    item.add(key, product.get(key));
                }
                item.addProperty("item_qty", qty);
                item.addProperty("note", note);
                item.addProperty("user_id", userId);
                return item;
            }
        }
        return null;
    }

    private JsonObject orderItem(String orderItemId) {
        for (JsonElement order : table("orders")) {
            for (JsonElement item : order.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("order_item_id").getAsString().equals(orderItemId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject withTotal(JsonObject order) {
        double total = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            JsonObject line = item.getAsJsonObject();
            // Sums price times quantity over the lines; prices 12.5 with qty 2 and 3 with qty 1
            // give 28.0, sent as "28.00".
            total += Double.parseDouble(line.get("item_price").getAsString()) * Double.parseDouble(line.get("item_qty").getAsString());
        }
        // Works on a deep copy so the stored order never gets total_amt.
        JsonObject copy = order.deepCopy();
        copy.addProperty("total_amt", String.format("%.2f", total));
        return copy;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            // The first matching row wins; a null value never matches, and rows without the key
            // are skipped.
            if (value != null && field != null && value.equals(field.getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : PROFILE) {
            // A key the user object lacks is sent as JSON null.
            profile.add(key, user.get(key));
        }
        return profile;
    }

    private static boolean blank(Map<String, String> f, String... keys) {
        for (String key : keys) {
            if (f.get(key) == null || f.get(key).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static boolean positive(String number) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a missing field
            // counts as not positive, as do "0", "-1" and "2.5".
            return Integer.parseInt(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responce", true);
        reply.addProperty("message", message);
        // With no data the reply has no "data" key at all, rather than a null one.
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responce", false);
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        // An empty body gives one empty pair, which is dropped, as is any pair without a name
        // before '='; a repeated name keeps its last value, e.g. "a=1&a=2" gives a=2, and
        // URLDecoder turns '+' into a space.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpExchange there is no body, whereas 0 would start a chunked
        // reply.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        // Closing the response stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
