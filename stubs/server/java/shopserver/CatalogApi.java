/*
 * Part of the stand-in shop server: the catalogue on the shop host. Categories by level and all
 * of them, the home slider, products of categories (filtered by a search phrase, sorted by name
 * or price), one product, a search over name, code and keyword, products by id (or all of them),
 * and the pictures that these name (category pictures, product media, slides), drawn as plain
 * placeholder images in a colour of their own.
 */
package shopserver;

import static shopserver.Apis.SHOP_HOST;
import static shopserver.Apis.message;
import static shopserver.Apis.page;
import static shopserver.Apis.pageNumber;
import static shopserver.Apis.productJson;
import static shopserver.Apis.storedProduct;
import static shopserver.Apis.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registers the catalogue endpoints on a ShopServer. Every route except the picture route sits
 * behind withUser. Lists come back as pages from Apis.page, using the query's page number: 10
 * categories, 8 products or 10 search hits per page. Each product passes through productJson,
 * which gives it category objects. The category-product route reads a JSON body and needs a
 * categoriesId array. A body that fails to parse, or is not an object, counts as missing and gives
 * 422. An optional searchPhrase keeps only products whose name, code or keyword contains it,
 * ignoring case. An optional sort orders by price or by name. Name order follows PERSIAN_ORDER,
 * reads ي and ك as ی and ک, and puts letters outside the list after it, by code. Any other sort
 * value gives 422. product/get with an empty body answers with every product, unpaged. Pictures
 * are served only for paths that the data names, as 120 by 120 single-colour PNGs.
 */
final class CatalogApi {

    /** Page sizes, as the shop's paged lists use them. */
    static final int CATEGORIES_PER_PAGE = 10;
    static final int PRODUCTS_PER_PAGE = 8;
    static final int SEARCH_PER_PAGE = 10;

    private CatalogApi() {
    }

    static void register(ShopServer server) {
        server.route(SHOP_HOST, "GET", "/api/shop/category/(\\d+)/lvl", withUser(server, (request, m, user) -> {
            List<JsonElement> level = new ArrayList<>();
            for (JsonElement c : server.data().list("categories")) {
                if (c.getAsJsonObject().get("level").getAsString().equals(m.group(1))) level.add(c);
            }
            return Response.json(page(level, pageNumber(request), CATEGORIES_PER_PAGE));
        }));
        server.route(SHOP_HOST, "GET", "/api/shop/category/all", withUser(server, (request, m, user) ->
                Response.json(page(all(server.data().list("categories")), pageNumber(request), CATEGORIES_PER_PAGE))));
        server.route(SHOP_HOST, "GET", "/api/slider/all", withUser(server, (request, m, user) -> Response.json(server.data().list("sliders"))));

        server.route(SHOP_HOST, "POST", "/api/v2/category/product", withUser(server, (request, m, user) -> {
            JsonObject body = jsonBody(request);
            if (body == null || !body.has("categoriesId") || !body.get("categoriesId").isJsonArray()) {
                return Response.json(422, message("categoriesId is required"));
            }
            Set<Integer> wanted = new HashSet<>();
            for (JsonElement id : body.getAsJsonArray("categoriesId")) wanted.add(id.getAsInt());
            String phrase = text(body, "searchPhrase");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.data().list("products")) {
                JsonObject p = e.getAsJsonObject();
                boolean inCategory = false;
                for (JsonElement c : p.getAsJsonArray("categoryIds")) inCategory |= wanted.contains(c.getAsInt());
                if (inCategory && (phrase == null || matches(p, phrase))) found.add(p);
            }
            String sort = text(body, "sort");
            if ("name".equals(sort)) {
                found.sort(Comparator.comparing(p -> p.get("name").getAsString(), CatalogApi::comparePersian));
            } else if ("price".equals(sort)) {
                found.sort(Comparator.comparingLong(p -> p.get("price").getAsLong()));
            } else if (sort != null) {
                return Response.json(422, message("sort must be name or price"));
            }
            return Response.json(page(asProducts(server, found), pageNumber(request), PRODUCTS_PER_PAGE));
        }));
        server.route(SHOP_HOST, "GET", "/api/v2/product/single/([^/]+)", withUser(server, (request, m, user) -> {
            JsonObject stored = storedProduct(server.data(), m.group(1));
            if (stored == null) return Response.json(404, message("product not found"));
            return Response.json(productJson(server.data(), stored));
        }));
        server.route(SHOP_HOST, "POST", "/api/shop/searchy/all", withUser(server, (request, m, user) -> {
            String phrase = request.form().getOrDefault("text", "").trim();
            if (phrase.isEmpty()) return Response.json(422, message("text is required"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.data().list("products")) {
                if (matches(e.getAsJsonObject(), phrase)) found.add(e.getAsJsonObject());
            }
            return Response.json(page(asProducts(server, found), pageNumber(request), SEARCH_PER_PAGE));
        }));
        server.route(SHOP_HOST, "POST", "/api/v2/product/get", withUser(server, (request, m, user) -> {
            if (request.body.length == 0) {
                // No ids asked for: the whole list, not a page.
                JsonArray products = new JsonArray();
                for (JsonObject p : asProducts(server, all(server.data().list("products")))) products.add(p);
                return Response.json(products);
            }
            JsonObject body = jsonBody(request);
            if (body == null || !body.has("id") || !body.get("id").isJsonArray()) return Response.json(422, message("id is required"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("id")) {
                JsonObject stored = storedProduct(server.data(), id.getAsString());
                if (stored != null) found.add(stored);
            }
            return Response.json(page(asProducts(server, found), pageNumber(request), PRODUCTS_PER_PAGE));
        }));

        server.route(SHOP_HOST, "GET", "/images/(category|product|slider)/(\\d+(?:-\\d+)?)\\.png", (request, m) -> {
            if (!pictureExists(server.data(), request.path)) return Response.json(404, message("no such picture"));
            // Each picture its own colour: the hue follows its number (101-2 counts as 1012),
            // in golden-ratio steps that keep neighbours far apart.
            double hue = (Long.parseLong(m.group(2).replace("-", "")) * 0.6180339887 + m.group(1).length() * 0.1) % 1;
            return Apis.png(java.awt.Color.HSBtoRGB((float) hue, 0.55f, 0.9f) & 0xffffff, 120, 120);
        });
    }

    /** Whether the data names this picture: a category's pic, a product's media, or a slide. */
    private static boolean pictureExists(ShopData data, String path) {
        for (JsonElement c : data.list("categories")) {
            if (path.equals(c.getAsJsonObject().get("pic").getAsString())) return true;
        }
        for (JsonElement p : data.list("products")) {
            for (JsonElement media : p.getAsJsonObject().getAsJsonArray("media")) {
                if (path.equals(media.getAsJsonObject().get("link").getAsString())) return true;
            }
        }
        for (JsonElement s : data.list("sliders")) {
            if (s.getAsJsonObject().get("imageUrl").getAsString().endsWith(path)) return true;
        }
        return false;
    }

    /** A phrase matches a product when its name, code or keyword contains it. */
    static boolean matches(JsonObject product, String phrase) {
        String wanted = phrase.toLowerCase(Locale.ROOT);
        for (String field : new String[]{"name", "code", "keyword"}) {
            if (product.has(field) && product.get(field).getAsString().toLowerCase(Locale.ROOT).contains(wanted)) return true;
        }
        return false;
    }

    /** Persian alphabetical order, as the shop's database collates names (space first). */
    static int comparePersian(String a, String b) {
        for (int i = 0; i < Math.min(a.length(), b.length()); i++) {
            int d = persianRank(a.charAt(i)) - persianRank(b.charAt(i));
            if (d != 0) return d;
        }
        return a.length() - b.length();
    }

    private static int persianRank(char c) {
        int rank = PERSIAN_ORDER.indexOf(c == 'ي' ? 'ی' : c == 'ك' ? 'ک' : c);
        return rank >= 0 ? rank : PERSIAN_ORDER.length() + c;
    }

    private static final String PERSIAN_ORDER = " آابپتثجچحخدذرزژسشصضطظعغفقکگلمنوهی";

    private static List<JsonObject> all(JsonArray list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list) items.add(e.getAsJsonObject());
        return items;
    }

    private static List<JsonObject> asProducts(ShopServer server, List<JsonObject> stored) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : stored) products.add(productJson(server.data(), p));
        return products;
    }

    private static JsonObject jsonBody(ShopServer.Request request) {
        try {
            JsonElement body = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A string field of a JSON body; null when absent, JSON null or blank. */
    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty()) return null;
        return e.getAsString().trim();
    }
}
