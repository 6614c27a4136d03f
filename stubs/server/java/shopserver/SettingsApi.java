/*
 * Part of the stand-in shop server: profile edit on the shop host, the app file that the offered
 * app version links to, and the weather API (api.openweathermap.org, /data/2.5/weather), which
 * answers with the weather of a city of the data file's "weather" section and takes as its key
 * only a weather token that the shop gave at a login.
 */
package shopserver;

import static shopserver.Apis.SHOP_HOST;
import static shopserver.Apis.message;
import static shopserver.Apis.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import shopserver.ShopServer.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SettingsApi {

    private static final String WEATHER_HOST = "api\\.openweathermap\\.org";
    /** The edit form's fields, each to the user field that it changes. */
    private static final String[][] EDIT_FIELDS = {{"name", "name"}, {"famil", "family"}, {"shop", "job"},
            {"phone", "phoneNumber"}, {"codeposti", "postalCode"}, {"codemeli", "nationalCode"}, {"address", "address"}};
    /** Fields that the edit form must carry, not blank. */
    private static final String[] REQUIRED = {"name", "famil", "shop", "phone", "codeposti", "address"};
    private static final String[] TEMPERATURES = {"temp", "feels_like", "temp_min", "temp_max"};

    private SettingsApi() {
    }

    static void register(ShopServer server) {
        server.route(SHOP_HOST, "POST", "/api/user/edit", withUser(server, (request, m, user) -> {
            Map<String, String> form = request.form();
            JsonObject errors = new JsonObject();
            for (String field : REQUIRED) {
                if (form.getOrDefault(field, "").trim().isEmpty()) {
                    JsonArray list = new JsonArray();
                    list.add("The " + field + " field is required.");
                    errors.add(field, list);
                }
            }
            if (errors.size() > 0) {
                JsonObject body = message("The given data was invalid.");
                body.add("errors", errors);
                return Response.json(422, body);
            }
            for (String[] field : EDIT_FIELDS) {
                if (form.containsKey(field[0])) user.addProperty(field[1], form.get(field[0]).trim());
            }
            JsonObject body = message("user info updated");
            body.add("user", AccountApi.userInfo(user));
            return Response.json(body);
        }));

        server.route(SHOP_HOST, "GET", "/files/[^/]+\\.apk", (request, m) -> {
            JsonObject version = offeredVersion(server, "http://login-host.example" + request.path);
            if (version == null) return Response.json(404, message("not found"));
            return new Response(200, "application/vnd.android.package-archive", appFile(version));
        });

        server.route(WEATHER_HOST, null, "/data/2\\.5/weather", (request, m) -> {
            String key = request.query.getOrDefault("APPID", request.query.getOrDefault("appid", ""));
            if (key.isEmpty() || !server.data().weatherTokens.containsValue(key)) {
                return Response.json(401, weatherError(401, "Invalid API key. Please see https://openweathermap.org/faq#error401 for more info."));
            }
            String id = request.query.getOrDefault("id", "");
            for (JsonElement e : server.data().list("weather")) {
                JsonObject city = e.getAsJsonObject();
                if (city.get("id").getAsString().equals(id)) return Response.json(weather(city, request.query.getOrDefault("units", "standard")));
            }
            return Response.json(404, weatherError("404", "city not found"));
        });
    }

    /** The offered app version (the data's own, or a user's) whose link is this one, or null. */
    private static JsonObject offeredVersion(ShopServer server, String link) {
        JsonObject version = server.data().root.getAsJsonObject("appVersion");
        if (version.get("link").getAsString().equals(link)) return version;
        for (JsonElement u : server.data().list("users")) {
            JsonObject own = u.getAsJsonObject().getAsJsonObject("appVersion");
            if (own != null && own.get("link").getAsString().equals(link)) return own;
        }
        return null;
    }

    /** A small package file (a zip, as an APK is) that names its version. */
    private static byte[] appFile(JsonObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + version.get("versionCode").getAsInt() + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A city's weather as the weather API gives it, its temperatures (kept in °C) in the units asked for. */
    private static JsonObject weather(JsonObject city, String units) {
        JsonObject body = city.deepCopy();
        JsonObject main = body.getAsJsonObject("main");
        for (String key : TEMPERATURES) {
            if (!main.has(key)) continue;
            double celsius = main.get(key).getAsDouble();
            double value = "metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
            main.addProperty(key, Math.round(value * 100) / 100.0);
        }
        body.addProperty("dt", System.currentTimeMillis() / 1000);
        body.addProperty("cod", 200);
        return body;
    }

    private static JsonObject weatherError(Object cod, String text) {
        JsonObject o = new JsonObject();
        if (cod instanceof Integer) o.addProperty("cod", (Integer) cod);
        else o.addProperty("cod", cod.toString());
        o.addProperty("message", text);
        return o;
    }
}
