/*
 * Part of the stand-in shop server: placing an order. /api/shop/order takes the order as the app's
 * payment screen sends it (multipart: items, address, delivery_time, payment_method, lat, long,
 * postal_code, tell, checkdetail and the cheque photos "image[]"), checks it, prices its lines from
 * the server's own products and stores it for the user in the "orders" list, in the shape of the
 * data file's orders. An online payment is answered with a link to a payment page that the server
 * serves; cheque photos are kept and served too. The map on which the user picks the delivery
 * place reads its tiles from OpenStreetMap's tile host (tile.openstreetmap.org, the default tile
 * source of osmdroid 6.1.18), which cannot be had here: it gets plain placeholder tiles.
 */
package shopserver;

import static shopserver.Apis.SHOP_HOST;
import static shopserver.Apis.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.Apis.Refused;
import shopserver.ShopServer.Part;
import shopserver.ShopServer.Response;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class OrderApi {

    static final int PAY_ONLINE = 0;
    static final int PAY_CHEQUE = 2;

    private OrderApi() {
    }

    static void register(ShopServer server) {
        registerTiles(server);
        server.route(SHOP_HOST, "POST", "/api/shop/order", withUser(server, (request, m, user) -> {
            JsonObject order;
            try {
                order = order(server.data(), request.parts(), user);
            } catch (IllegalStateException | NumberFormatException | com.google.gson.JsonParseException | NullPointerException e) {
                throw refused("malformed order: " + e.getMessage());
            }
            server.data().list("orders").add(order);
            JsonObject body = Apis.message("order stored");
            body.addProperty("id", order.get("id").getAsInt());
            if (order.get("payment_method").getAsInt() == PAY_ONLINE) {
                body.addProperty("link", "http://login-host.example/pay/" + order.get("id").getAsInt());
            }
            return Response.json(body);
        }));
        // The payment page of an online order.
        server.route(SHOP_HOST, "GET", "/pay/(\\d+)", (request, m) -> {
            JsonObject order = find(server.data(), Integer.parseInt(m.group(1)));
            if (order == null || order.get("payment_method").getAsInt() != PAY_ONLINE) return Response.text(404, "no such payment");
            String page = "<html><body><h1>پرداخت سفارش " + m.group(1) + "</h1><p>مبلغ: " + order.get("amount").getAsLong()
                    + "</p></body></html>";
            return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        server.route(SHOP_HOST, "GET", "/images/cheque/([\\w-]+\\.png)", (request, m) -> {
            JsonElement image = server.data().object("chequeImages").get(m.group(1));
            if (image == null) return Response.text(404, "no such image");
            return new Response(200, "image/png", Base64.getDecoder().decode(image.getAsString()));
        });
    }

    /** A map tile z/x/y of the tile source's zoom levels 0-19, in two plain shades by position. */
    static void registerTiles(ShopServer server) {
        // The shade depends only on whether x + y is even, so every zoom level shows the same
        // checkerboard, not the map imagery that the OpenStreetMap tile host serves.
        server.route("tile\\.openstreetmap\\.org", "GET", "/(\\d+)/(\\d+)/(\\d+)\\.png", (request, m) -> {
            int z = Integer.parseInt(m.group(1));
            long x = Long.parseLong(m.group(2));
            long y = Long.parseLong(m.group(3));
            if (z > 19 || x >= 1L << z || y >= 1L << z) return Response.text(404, "no such tile");
            return Apis.png((x + y) % 2 == 0 ? 0xf2efe9 : 0xe6e1d8, 256, 256);
        });
    }

    private static JsonObject find(ShopData data, int id) {
        for (JsonElement e : data.list("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The order to store, checked; a wrong order throws Refused (422). */
    private static JsonObject order(ShopData data, Map<String, Part> parts, JsonObject user) {
        int id = data.nextId("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("username", user.get("username").getAsString());

        JsonArray items = new JsonArray();
        long amount = 0;
        JsonElement sent = json(parts, "items");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().isEmpty()) throw refused("items are required");
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = line.has("id") ? Apis.storedProduct(data, line.get("id").getAsString()) : null;
            if (product == null) throw refused("unknown product " + line.get("id"));
            int packs = line.has("pack") ? line.get("pack").getAsInt() : 0;
            int units = line.has("qty") ? line.get("qty").getAsInt() : 0;
            int quantity = packs * product.get("unit_number").getAsInt() + units;
            if (packs < 0 || units < 0 || quantity == 0) throw refused("no amount for product " + product.get("id").getAsString());
            long price = product.get("price").getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.get("id").getAsString());
            item.addProperty("quantity", quantity);
            item.addProperty("price", price);
            items.add(item);
            // What the payment screen shows as payable: price, tax and toll, each per unit.
            amount += (price + product.get("tax").getAsLong() + product.get("toll").getAsLong()) * quantity;
        }
        order.add("items", items);

        order.addProperty("address", required(parts, "address"));
        order.addProperty("delivery_time", required(parts, "delivery_time"));
        int method = Integer.parseInt(required(parts, "payment_method"));
        if (method < PAY_ONLINE || method > PAY_CHEQUE) throw refused("unknown payment method " + method);
        order.addProperty("payment_method", method);
        String lat = text(parts, "lat");
        String lng = text(parts, "long");
        if ((lat == null) != (lng == null)) throw refused("lat and long go together");
        if (lat != null) {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lng);
            if (Math.abs(la) > 90 || Math.abs(lo) > 180) throw refused("no such place");
        }
        order.add("lat", lat == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(lat));
        order.add("long", lng == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(lng));
        String postalCode = text(parts, "postal_code");
        order.addProperty("postal_code", postalCode == null || postalCode.equals("0") ? "" : postalCode);
        order.addProperty("tell", required(parts, "tell"));
        order.add("checks", method == PAY_CHEQUE ? cheques(data, parts, id) : new JsonArray());

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order.addProperty("date", now);
        JsonObject status = new JsonObject();
        status.addProperty("created", now);
        for (String later : new String[]{"pending", "posted", "completed", "canceled"}) status.add(later, JsonNull.INSTANCE);
        order.add("status", status);
        order.addProperty("amount", amount);
        return order;
    }

    /** The cheques of a cheque payment, each with its bank, serial, date, amount and photo if sent. */
    private static JsonArray cheques(ShopData data, Map<String, Part> parts, int orderId) {
        JsonElement sent = json(parts, "checkdetail");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().isEmpty()) throw refused("cheques are required");
        List<Part> images = new ArrayList<>();
        for (Part p : parts.values()) {
            if ("image[]".equals(p.name)) images.add(p);
        }
        JsonArray sentCheques = sent.getAsJsonArray();
        if (!images.isEmpty() && images.size() != sentCheques.size()) throw refused("either every cheque has a photo or none");
        JsonArray cheques = new JsonArray();
        for (int i = 0; i < sentCheques.size(); i++) {
            JsonObject c = sentCheques.get(i).getAsJsonObject();
            int bank = c.has("bank_id") ? c.get("bank_id").getAsInt() : 0;
            boolean known = false;
            for (JsonElement b : data.list("banks")) known |= b.getAsJsonObject().get("id").getAsInt() == bank;
            if (!known) throw refused("unknown bank " + bank);
            String serial = c.has("check_code") ? c.get("check_code").getAsString().trim() : "";
            String date = c.has("check_date") ? c.get("check_date").getAsString().trim() : "";
            long amount;
            try {
                amount = Long.parseLong(c.get("amount").getAsString().trim());
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (serial.isEmpty() || date.isEmpty() || amount <= 0) throw refused("cheque " + (i + 1) + " is incomplete");
            JsonObject cheque = new JsonObject();
            cheque.addProperty("bank", bank);
            cheque.addProperty("serial", serial);
            cheque.addProperty("date", date);
            cheque.addProperty("amount", amount);
            if (!images.isEmpty()) {
                String name = orderId + "-" + (i + 1) + ".png";
                data.object("chequeImages").addProperty(name, Base64.getEncoder().encodeToString(images.get(i).data));
                cheque.addProperty("image", "/images/cheque/" + name);
            }
            cheques.add(cheque);
        }
        return cheques;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? null : p.text().trim();
    }

    private static String required(Map<String, Part> parts, String name) {
        String s = text(parts, name);
        if (s == null || s.isEmpty()) throw refused(name + " is required");
        return s;
    }

    private static JsonElement json(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? null : JsonParser.parseString(new String(p.data, StandardCharsets.UTF_8));
    }

    private static Refused refused(String message) {
        return new Refused(422, message);
    }
}
