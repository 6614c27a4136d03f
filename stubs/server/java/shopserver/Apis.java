/*
 * Part of the stand-in shop server: registers every group of endpoints, and the helpers that they
 * share (errors, login check, pages of a list, placeholder images).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Apis {

    /** The shop API's host, as the app's login stores it. */
    public static final String SHOP_HOST = "login-host\\.example";

    private Apis() {
    }

    static void register(ShopServer server) {
        AccountApi.register(server);
        OrderApi.register(server);
        FollowupApi.register(server);
        ContentApi.register(server);
        CatalogApi.register(server);
        SettingsApi.register(server);
    }

    /** The data file's product of this id, or null. */
    public static JsonObject storedProduct(ShopData data, String id) {
        for (com.google.gson.JsonElement e : data.list("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A product as the app reads it (api_model.Product): its categories as objects, not ids. */
    public static JsonObject productJson(ShopData data, JsonObject stored) {
        JsonObject product = stored.deepCopy();
        JsonArray categories = new JsonArray();
        for (com.google.gson.JsonElement id : product.remove("categoryIds").getAsJsonArray()) {
            for (com.google.gson.JsonElement c : data.list("categories")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) categories.add(c.deepCopy());
            }
        }
        product.add("category", categories);
        for (int level = 1; level <= categories.size(); level++) {
            product.addProperty("category_name" + level, categories.get(level - 1).getAsJsonObject().get("name").getAsString());
        }
        return product;
    }

    public static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** Thrown by a handler to answer with an error status. */
    public static final class Refused extends RuntimeException {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The logged-in user of the request; answers 401 without a live token. */
    public static JsonObject requireUser(ShopServer server, ShopServer.Request request) {
        JsonObject user = server.data().userOf(request);
        if (user == null) throw new Refused(401, "Unauthenticated.");
        return user;
    }

    /** A handler that needs a live login: it gets the user too. */
    public interface UserHandler {
        ShopServer.Response handle(ShopServer.Request request, java.util.regex.Matcher m, JsonObject user) throws Exception;
    }

    public static ShopServer.Handler withUser(ShopServer server, UserHandler handler) {
        return (request, m) -> {
            try {
                return handler.handle(request, m, requireUser(server, request));
            } catch (Refused r) {
                return ShopServer.Response.json(r.status, message(r.getMessage()));
            }
        };
    }

    /** One page (1-based, perPage items) of a list, in the shape that api_model.Paginate reads. */
    public static JsonObject page(List<? extends com.google.gson.JsonElement> items, int page, int perPage) {
        int lastPage = Math.max(1, (items.size() + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(items.size(), page * perPage); i++) data.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", lastPage);
        o.addProperty("per_page", perPage);
        o.addProperty("total", items.size());
        return o;
    }

    public static int pageNumber(ShopServer.Request request) {
        String p = request.query.get("page");
        return p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
    }

    /** A plain placeholder picture: a PNG filled with one colour (0xRRGGBB). */
    public static ShopServer.Response png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new ShopServer.Response(200, "image/png", png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] typeBytes = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
