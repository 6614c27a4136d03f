/*
 * Part of the stand-in shop server: log in, splash config, account, banks, device and traffic
 * reports on the shop host, and sign-up on the sign-up host (tenant.example). The SMS gateway that
 * would send the activation code cannot be had: the code is written to the server's log.
 */
package shopserver;

import static shopserver.Apis.SHOP_HOST;
import static shopserver.Apis.message;
import static shopserver.Apis.withUser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import shopserver.ShopServer.Response;

import java.util.Map;

/**
 * Registers the account endpoints on a ShopServer, sharing its ShopData. Login finds the user by
 * the form's email, checks the password, and stores two random tokens: token to username in
 * tokens, and username to weather token in weatherTokens. It answers with user info (the nine
 * USER_INFO keys), currency, app version (the user's own if set) and config. Routes wrapped in
 * withUser answer 401 through Apis.requireUser when no live token comes with the request. Sign-up
 * takes three calls in order. registerycode keeps the query under the phone as a pending entry
 * with a six-digit code, replacing any earlier entry for that phone. singup checks the code and
 * adds a token to the entry. setpassword finds the entry by its bearer token, appends a user built
 * from it, and drops the entry. Traffic reports add up on the user, with a missing value counted
 * as 0.
 */
final class AccountApi {

    private static final String SIGN_UP_HOST = "tenant\\.example";
    private static final String[] USER_INFO = {"id", "isActive", "name", "family", "job", "phoneNumber", "postalCode", "nationalCode", "address"};

    private AccountApi() {
    }

    static void register(ShopServer server) {
        server.route(SHOP_HOST, "POST", "/api/v2/login", (request, m) -> {
            Map<String, String> form = request.form();
            JsonObject user = server.data().user(form.getOrDefault("email", "").trim());
            if (user == null) return Response.json(404, message("user not found"));
            if (!user.get("password").getAsString().equals(form.get("password"))) {
                return Response.json(401, message("wrong password"));
            }
            String token = ShopData.randomToken();
            String weatherToken = ShopData.randomToken();
            String username = user.get("username").getAsString();
            server.data().tokens.put(token, username);
            server.data().weatherTokens.put(username, weatherToken);
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            body.addProperty("currency", server.data().root.get("currency").getAsString());
            body.add("userInfo", userInfo(user));
            body.add("appVersion", appVersion(server, user));
            body.addProperty("weatherToken", weatherToken);
            body.add("config", user.get("config"));
            return Response.json(body);
        });
        server.route(SHOP_HOST, "GET", "/api/splash", withUser(server, (request, m, user) -> {
            JsonObject body = new JsonObject();
            body.add("config", user.get("config"));
            body.addProperty("currency", server.data().root.get("currency").getAsString());
            body.add("updateapplication", appVersion(server, user));
            body.addProperty("is_active", user.get("isActive").getAsBoolean());
            return Response.json(body);
        }));
        server.route(SHOP_HOST, "GET", "/api/checklogin", withUser(server, (request, m, user) -> {
            JsonObject body = new JsonObject();
            body.addProperty("message", true);
            return Response.json(body);
        }));
        server.route(SHOP_HOST, "GET", "/api/updateapplication", withUser(server, (request, m, user) -> {
            JsonObject body = new JsonObject();
            body.add("info", appVersion(server, user));
            return Response.json(body);
        }));
        server.route(SHOP_HOST, "GET", "/api/user/info", withUser(server, (request, m, user) -> Response.json(userInfo(user))));
        server.route(SHOP_HOST, "GET", "/api/bank", withUser(server, (request, m, user) -> Response.json(server.data().list("banks"))));
        server.route(SHOP_HOST, "POST", "/api/user/device-info", withUser(server, (request, m, user) -> {
            Map<String, String> form = request.form();
            JsonObject device = new JsonObject();
            for (String key : new String[]{"fcm", "Application_v", "Android_v", "imei"}) device.addProperty(key, form.get(key));
            user.add("deviceInfo", device);
            return Response.json(message("device info saved"));
        }));
        server.route(SHOP_HOST, "POST", "/api/settraffic", withUser(server, (request, m, user) -> {
            long traffic = Long.parseLong(request.form().getOrDefault("traffic", "0"));
            long total = (user.has("traffic") ? user.get("traffic").getAsLong() : 0) + traffic;
            user.addProperty("traffic", total);
            return Response.json(message("traffic saved"));
        }));

        server.route(SIGN_UP_HOST, "POST", "/api/registerycode", (request, m) -> {
            Map<String, String> q = request.query;
            String phone = q.getOrDefault("phone", "").trim();
            if (phone.isEmpty()) return Response.json(422, message("phone is required"));
            String code = ShopData.randomDigits(6);
            JsonObject pending = new JsonObject();
            for (Map.Entry<String, String> e : q.entrySet()) pending.addProperty(e.getKey(), e.getValue());
            pending.addProperty("code", code);
            server.data().object("pendingSignUps").add(phone, pending);
            server.log("SMS to " + phone + ": activation code " + code);
            return Response.json(message("activation code sent"));
        });
        server.route(SIGN_UP_HOST, "POST", "/api/singup", (request, m) -> {
            String phone = request.query.getOrDefault("phone", "").trim();
            JsonElement pending = server.data().object("pendingSignUps").get(phone);
            if (pending == null || !pending.getAsJsonObject().get("code").getAsString().equals(request.query.get("singup_code"))) {
                return Response.json(message("کد فعال سازی درست نیست"));
            }
            String token = ShopData.randomToken();
            pending.getAsJsonObject().addProperty("token", token);
            JsonObject success = new JsonObject();
            success.addProperty("token", token);
            JsonObject body = new JsonObject();
            body.add("success", success);
            return Response.json(body);
        });
        server.route(SIGN_UP_HOST, "POST", "/api/setpassword", (request, m) -> {
            String auth = request.header("authorization") == null ? "" : request.header("authorization").trim();
            String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            String password = request.query.getOrDefault("password", "");
            for (Map.Entry<String, JsonElement> e : server.data().object("pendingSignUps").entrySet()) {
                JsonObject pending = e.getValue().getAsJsonObject();
                if (!pending.has("token") || !pending.get("token").getAsString().equals(token)) continue;
                if (password.isEmpty()) return Response.json(422, message("password is required"));
                server.data().list("users").add(newUser(server, e.getKey(), password, pending));
                server.data().object("pendingSignUps").remove(e.getKey());
                JsonObject success = new JsonObject();
                success.addProperty("message", "password set");
                JsonObject body = new JsonObject();
                body.add("success", success);
                return Response.json(body);
            }
            return Response.json(401, message("Unauthenticated."));
        });
    }

    private static JsonObject newUser(ShopServer server, String phone, String password, JsonObject signUp) {
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("id", server.data().nextId("users"));
        user.addProperty("isActive", true);
        user.addProperty("name", signUp.has("first_name") ? signUp.get("first_name").getAsString() : "");
        user.addProperty("family", signUp.has("last_name") ? signUp.get("last_name").getAsString() : "");
        user.addProperty("job", signUp.has("activity") ? signUp.get("activity").getAsString() : "");
        user.addProperty("phoneNumber", phone);
        user.addProperty("postalCode", signUp.has("postcode") ? signUp.get("postcode").getAsString() : "");
        user.addProperty("nationalCode", signUp.has("national_code") ? signUp.get("national_code").getAsString() : "");
        user.addProperty("address", signUp.has("address") ? signUp.get("address").getAsString() : "");
        user.add("config", server.data().root.get("defaultConfig").deepCopy());
        return user;
    }

    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : USER_INFO) info.add(key, user.get(key));
        return info;
    }

    /** The app version that the user is offered: the user's own where the data gives one. */
    private static JsonElement appVersion(ShopServer server, JsonObject user) {
        return user.has("appVersion") ? user.get("appVersion") : server.data().root.get("appVersion");
    }
}
