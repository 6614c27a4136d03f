/*
 * Part of the stand-in shop server: following orders (the user's stored orders, paged, and an
 * invoice PDF that the server makes for an order and serves at the link it gives), support tickets
 * (list, create, read, reply; stored in the "tickets" list) and the sales analysis, computed from
 * the user's stored orders.
 */
package shopserver;

import static shopserver.Apis.SHOP_HOST;
import static shopserver.Apis.message;
import static shopserver.Apis.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import shopserver.ShopServer.Part;
import shopserver.ShopServer.Response;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FollowupApi {

    static final int ORDERS_PER_PAGE = 5;
    static final int TICKETS_PER_PAGE = 10;
    /** Days in the analysis' daily arrays (today first), and the window of "the month". */
    static final int ANALYSIS_DAYS = 30;
    static final int BEST_PRODUCTS = 5;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STAGES = {"created", "pending", "posted", "completed", "canceled"};

    private FollowupApi() {
    }

    static void register(ShopServer server) {
        server.route(SHOP_HOST, "GET", "/api/shop/orderlist", withUser(server, (request, m, user) -> {
            List<JsonObject> orders = ordersOf(server.data(), user);
            orders.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString())
                    .thenComparing(o -> o.get("id").getAsInt()).reversed());
            List<JsonElement> shown = new ArrayList<>();
            for (JsonObject o : orders) shown.add(orderJson(server.data(), o));
            return Response.json(Apis.page(shown, Apis.pageNumber(request), ORDERS_PER_PAGE));
        }));
        server.route(SHOP_HOST, "GET", "/api/order/factor/(\\d+)", withUser(server, (request, m, user) -> {
            JsonObject order = orderOf(server.data(), user, m.group(1));
            if (order == null) return Response.json(404, message("order not found"));
            String token = ShopData.randomToken();
            server.data().object("factorLinks").addProperty(token, order.get("id").getAsInt());
            JsonObject body = new JsonObject();
            body.addProperty("link", "http://" + request.host + "/factors/" + token + ".pdf");
            return Response.json(body);
        }));
        // The link itself carries no login: a download manager or a browser fetches it.
        server.route(SHOP_HOST, "GET", "/factors/([0-9a-f]+)\\.pdf", (request, m) -> {
            JsonElement id = server.data().object("factorLinks").get(m.group(1));
            JsonObject order = id == null ? null : find(server.data().list("orders"), id.getAsInt());
            if (order == null) return Response.json(404, message("not found"));
            return new Response(200, "application/pdf", invoicePdf(server.data(), order));
        });

        server.route(SHOP_HOST, "GET", "/api/tickets/list", withUser(server, (request, m, user) -> {
            List<JsonElement> tickets = new ArrayList<>();
            for (JsonObject t : ticketsOf(server.data(), user)) tickets.add(0, ticketJson(t));
            return Response.json(Apis.page(tickets, Apis.pageNumber(request), TICKETS_PER_PAGE));
        }));
        server.route(SHOP_HOST, "POST", "/api/tickets/create", withUser(server, (request, m, user) -> {
            Map<String, Part> parts = request.parts();
            String subject = text(parts, "subject");
            String text = text(parts, "text");
            String orderId = text(parts, "order_id");
            if (subject.isEmpty() || text.isEmpty() || !orderId.matches("-?\\d+")) {
                return Response.json(422, message("order_id, subject and text are required"));
            }
            // 0: no order; -1: a request for a product by hand; else one of the user's orders.
            if (Integer.parseInt(orderId) > 0 && orderOf(server.data(), user, orderId) == null) {
                return Response.json(422, message("order not found"));
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", server.data().nextId("tickets"));
            ticket.addProperty("username", user.get("username").getAsString());
            ticket.addProperty("user_id", user.get("id").getAsInt());
            ticket.addProperty("order_id", Integer.parseInt(orderId));
            ticket.addProperty("subject", subject);
            ticket.addProperty("date", now());
            ticket.add("messages", new JsonArray());
            ticket.getAsJsonArray("messages").add(newMessage(user, text, parts.get("file")));
            server.data().list("tickets").add(ticket);
            return Response.json(201, ticketJson(ticket));
        }));
        server.route(SHOP_HOST, "GET", "/api/tickets/TicketShow/(\\d+)", withUser(server, (request, m, user) -> {
            JsonObject ticket = ticketOf(server.data(), user, m.group(1));
            if (ticket == null) return Response.json(404, message("ticket not found"));
            JsonObject shown = ticketJson(ticket);
            JsonArray details = new JsonArray();
            for (JsonElement e : ticket.getAsJsonArray("messages")) details.add(messageJson(e.getAsJsonObject()));
            shown.add("ticketDetails", details);
            JsonArray body = new JsonArray();
            body.add(shown);
            return Response.json(body);
        }));
        server.route(SHOP_HOST, "POST", "/api/tickets/Replay/save", withUser(server, (request, m, user) -> {
            Map<String, Part> parts = request.parts();
            String text = text(parts, "text");
            JsonObject ticket = ticketOf(server.data(), user, text(parts, "id"));
            if (ticket == null) return Response.json(404, message("ticket not found"));
            if (text.isEmpty()) return Response.json(422, message("text is required"));
            JsonObject reply = newMessage(user, text, parts.get("file"));
            ticket.getAsJsonArray("messages").add(reply);
            return Response.json(201, messageJson(reply));
        }));

        server.route(SHOP_HOST, "GET", "/api/orderanalistic", withUser(server, (request, m, user) ->
                Response.json(analysis(server.data(), user, LocalDate.now()))));
    }

    // region orders

    static List<JsonObject> ordersOf(ShopData data, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : data.list("orders")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(user.get("username").getAsString())) {
                orders.add(e.getAsJsonObject());
            }
        }
        return orders;
    }

    private static JsonObject orderOf(ShopData data, JsonObject user, String id) {
        for (JsonObject o : ordersOf(data, user)) {
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static long amountOf(JsonObject item) {
        return item.get("quantity").getAsLong() * item.get("price").getAsLong();
    }

    /** An order as api_model.Order reads it: id and amount as strings, its lines and status. */
    static JsonObject orderJson(ShopData data, JsonObject order) {
        JsonObject o = new JsonObject();
        int id = order.get("id").getAsInt();
        o.addProperty("id", String.valueOf(id));
        o.add("address", order.get("address"));
        o.add("date", order.get("date"));
        o.add("payment_method", order.get("payment_method"));
        JsonArray lines = new JsonArray();
        long total = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            JsonObject product = Apis.storedProduct(data, item.get("product_id").getAsString());
            if (product != null) line.add("orderProduct", Apis.productJson(data, product));
            line.add("quantity", item.get("quantity"));
            line.add("price", item.get("price"));
            line.addProperty("amount", String.valueOf(amountOf(item)));
            lines.add(line);
            total += amountOf(item);
        }
        // An order placed through the app keeps the payable total (with tax and toll) it was sent with.
        o.addProperty("amount", order.has("amount") ? order.get("amount").getAsString() : String.valueOf(total));
        o.add("order_detail", lines);
        JsonObject stored = order.getAsJsonObject("status");
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("order_id", id);
        String updated = null;
        for (String stage : STAGES) {
            JsonElement time = stored.get(stage);
            status.add(stage, time);
            if (time != null && !time.isJsonNull() && (updated == null || time.getAsString().compareTo(updated) > 0)) {
                updated = time.getAsString();
            }
        }
        status.add("created_at", stored.get("created"));
        status.addProperty("updated_at", updated);
        o.add("orderStatus", status);
        return o;
    }

    /** A one-page PDF 1.4 invoice: the order's lines and total as text in Courier. */
    static byte[] invoicePdf(ShopData data, JsonObject order) {
        List<String> lines = new ArrayList<>();
        lines.add("Invoice - order " + order.get("id").getAsInt());
        lines.add("Date: " + order.get("date").getAsString());
        lines.add("");
        lines.add("Code        Quantity    Unit price    Amount");
        long total = 0;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = Apis.storedProduct(data, item.get("product_id").getAsString());
            String code = product != null && product.has("code") ? product.get("code").getAsString() : item.get("product_id").getAsString();
            lines.add(String.format("%-12s%-12d%-14d%d", code, item.get("quantity").getAsLong(), item.get("price").getAsLong(), amountOf(item)));
            total += amountOf(item);
        }
        lines.add("");
        lines.add("Total: " + total);
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"
        };
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            write(pdf, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = pdf.size();
        write(pdf, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    // endregion

    // region tickets

    private static List<JsonObject> ticketsOf(ShopData data, JsonObject user) {
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonElement e : data.list("tickets")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(user.get("username").getAsString())) {
                tickets.add(e.getAsJsonObject());
            }
        }
        return tickets;
    }

    private static JsonObject ticketOf(ShopData data, JsonObject user, String id) {
        for (JsonObject t : ticketsOf(data, user)) {
            if (t.get("id").getAsString().equals(id)) return t;
        }
        return null;
    }

    /** A ticket as api_model.Ticket reads it. */
    private static JsonObject ticketJson(JsonObject ticket) {
        JsonObject t = new JsonObject();
        for (String key : new String[]{"id", "order_id", "subject", "user_id", "date"}) t.add(key, ticket.get(key));
        return t;
    }

    /** A message as api_model.TicketDetail reads it; an attached file by its name and size. */
    private static JsonObject messageJson(JsonObject message) {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"user_id", "text", "date"}) m.add(key, message.get(key));
        if (message.has("file")) {
            JsonObject file = new JsonObject();
            file.add("name", message.getAsJsonObject("file").get("name"));
            file.add("size", message.getAsJsonObject("file").get("size"));
            m.add("file", file);
        }
        return m;
    }

    private static JsonObject newMessage(JsonObject user, String text, Part file) {
        JsonObject message = new JsonObject();
        message.addProperty("user_id", user.get("id").getAsInt());
        message.addProperty("text", text);
        message.addProperty("date", now());
        if (file != null && file.filename != null) {
            JsonObject f = new JsonObject();
            f.addProperty("name", file.filename);
            f.addProperty("type", file.contentType);
            f.addProperty("size", file.data.length);
            f.addProperty("data", Base64.getEncoder().encodeToString(file.data));
            message.add("file", f);
        }
        return message;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part part = parts.get(name);
        return part == null ? "" : part.text().trim();
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DATE_TIME);
    }

    // endregion

    // region analysis

    /**
     * For each of the last ANALYSIS_DAYS days, today first: the number of orders, their amount and
     * the number of products in them; and the products most ordered (by quantity) today and in
     * those days. Canceled orders do not count.
     */
    static JsonObject analysis(ShopData data, JsonObject user, LocalDate today) {
        long[] count = new long[ANALYSIS_DAYS];
        long[] amount = new long[ANALYSIS_DAYS];
        long[] products = new long[ANALYSIS_DAYS];
        Map<String, Long> bestOfDay = new LinkedHashMap<>();
        Map<String, Long> bestOfMonth = new LinkedHashMap<>();
        for (JsonObject order : ordersOf(data, user)) {
            JsonElement canceled = order.getAsJsonObject("status").get("canceled");
            if (canceled != null && !canceled.isJsonNull()) continue;
            LocalDate day = LocalDateTime.parse(order.get("date").getAsString(), DATE_TIME).toLocalDate();
            long daysAgo = ChronoUnit.DAYS.between(day, today);
            if (daysAgo < 0 || daysAgo >= ANALYSIS_DAYS) continue;
            int i = (int) daysAgo;
            count[i]++;
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                amount[i] += amountOf(item);
                products[i] += item.get("quantity").getAsLong();
                String product = item.get("product_id").getAsString();
                bestOfMonth.merge(product, item.get("quantity").getAsLong(), Long::sum);
                if (i == 0) bestOfDay.merge(product, item.get("quantity").getAsLong(), Long::sum);
            }
        }
        JsonObject daily = new JsonObject();
        daily.add("order_count_daily", numbers(count));
        daily.add("order_amount_daily", numbers(amount));
        daily.add("product_count_daily", numbers(products));
        daily.add("best_products_daily", best(data, bestOfDay));
        JsonObject month = new JsonObject();
        month.add("best_product_month", best(data, bestOfMonth));
        JsonObject body = new JsonObject();
        body.add("daily", daily);
        body.add("month", month);
        return body;
    }

    private static JsonArray numbers(long[] values) {
        JsonArray a = new JsonArray();
        for (long v : values) a.add(v);
        return a;
    }

    private static JsonArray best(ShopData data, Map<String, Long> quantities) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(quantities.entrySet());
        entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        JsonArray best = new JsonArray();
        for (Map.Entry<String, Long> e : entries.subList(0, Math.min(BEST_PRODUCTS, entries.size()))) {
            JsonObject product = Apis.storedProduct(data, e.getKey());
            JsonObject b = new JsonObject();
            b.addProperty("product_id", e.getKey());
            JsonArray name = new JsonArray();
            if (product != null) name.add(product.get("name").getAsString());
            b.add("name", name);
            b.addProperty("sumquantity", e.getValue());
            best.add(b);
        }
        return best;
    }

    // endregion
}
