/*
 * The stand-in shop server's state: what shop-data.json holds, read into memory, plus what the
 * app sends while it runs (logins, sign-ups, orders, tickets ...). Nothing is written back.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class ShopData {

    public static final String KEY_STORE_PASSWORD = "shop-stand-in";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The whole data file; sections are read and changed in place. */
    public final JsonObject root;
    /** Live login tokens, each to its user's username. */
    public final Map<String, String> tokens = new HashMap<>();
    /** The weather key given at each login, to the username. */
    public final Map<String, String> weatherTokens = new HashMap<>();

    private ShopData(JsonObject root) {
        this.root = root;
    }

    static ShopData load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new ShopData(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A section of the data file that is a list; made empty where the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public JsonObject user(String username) {
        for (JsonElement e : list("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user of a live login named by "Authorization: Bearer <token>", or null. */
    public JsonObject userOf(ShopServer.Request request) {
        String auth = request.header("authorization");
        if (auth == null) return null;
        auth = auth.trim();
        if (!auth.startsWith("Bearer ")) return null;
        String username = tokens.get(auth.substring(7).trim());
        return username == null ? null : user(username);
    }

    /** The next free number for the "id" field of a list section. */
    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    public static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
