/*
 * Part of the stand-in shop server: the information pages of the shop host (FAQ, privacy, terms),
 * and the outside hosts that the news and currency screens read: the news feed (khabarfoori.com,
 * RSS with its pictures), the currency page (www.tgju.org, an HTML rate table), the flags
 * (flagpedia.net) and the picture hosts of the company news (cdn.pixabay.com,
 * image.shutterstock.com, plain placeholder pictures). All are built from the data file's "news",
 * "currencies" and "pages" sections.
 */
package shopserver;

import static shopserver.Apis.SHOP_HOST;
import static shopserver.Apis.message;
import static shopserver.Apis.withUser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import shopserver.ShopServer.Response;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.imageio.ImageIO;

final class ContentApi {

    private static final String NEWS_HOST = "khabarfoori\\.com";

    private ContentApi() {
    }

    static void register(ShopServer server) {
        for (String page : new String[]{"faq", "privacy", "terms"}) {
            server.route(SHOP_HOST, "GET", "/api/" + page, withUser(server, (request, m, user) -> {
                JsonElement html = server.data().object("pages").get(page);
                if (html == null) return Response.json(404, message("page not found"));
                // Call<String> reads the body through Gson: a JSON string.
                return Response.json(new JsonPrimitive(html.getAsString()));
            }));
        }

        server.route(NEWS_HOST, "GET", "/rss/ln", (request, m) -> {
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                    + "<title>خبر فوری</title><link>https://khabarfoori.com/</link><description>آخرین خبرها</description>\n");
            for (JsonElement e : server.data().list("news")) {
                JsonObject item = e.getAsJsonObject();
                String date = LocalDateTime.parse(item.get("date").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .atOffset(ZoneOffset.ofHoursMinutes(3, 30)).format(DateTimeFormatter.RFC_1123_DATE_TIME);
                rss.append("<item><title>").append(xml(item.get("title").getAsString())).append("</title>")
                        .append("<description>").append(xml(item.get("description").getAsString())).append("</description>");
                // An item without an id has no page (guid) and no picture.
                if (item.has("id")) rss.append("<guid>https://khabarfoori.com/news/").append(item.get("id").getAsInt()).append("</guid>");
                rss.append("<pubDate>").append(date).append("</pubDate>");
                if (item.has("id")) rss.append("<enclosure url=\"https://khabarfoori.com/files/news/").append(item.get("id").getAsInt())
                        .append(".jpg\" type=\"image/jpeg\" length=\"0\"/>");
                rss.append("</item>\n");
            }
            rss.append("</channel></rss>\n");
            return new Response(200, "application/rss+xml; charset=utf-8", rss.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.route(NEWS_HOST, "GET", "/files/news/(\\d+)\\.jpg", (request, m) -> {
            for (JsonElement e : server.data().list("news")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(m.group(1))) return picture(request.path);
            }
            return Response.text(404, "no such picture");
        });

        server.route("www\\.tgju\\.org", "GET", "/currency", (request, m) -> {
            StringBuilder rows = new StringBuilder();
            DecimalFormat grouped = new DecimalFormat("#,###");
            for (JsonElement e : server.data().list("currencies")) {
                JsonObject c = e.getAsJsonObject();
                long price = c.get("price").getAsLong();
                // A rate without a code has no flag, and one without a previous price no change.
                rows.append("<tr><th>");
                if (c.has("code")) rows.append("<span class=\"flag-").append(c.get("code").getAsString()).append("\"></span> ");
                rows.append(xml(c.get("name").getAsString())).append("</th><td class=\"nf\">").append(grouped.format(price));
                if (c.has("previous")) {
                    long previous = c.get("previous").getAsLong();
                    String direction = price > previous ? "high" : price < previous ? "low" : "";
                    String percent = String.format(Locale.ROOT, "%.2f", Math.abs(price - previous) * 100.0 / previous);
                    rows.append(" (").append(percent).append("%)</td>")
                            .append("<td><span class=\"").append(direction).append("\">").append(grouped.format(Math.abs(price - previous)))
                            .append("</span></td></tr>\n");
                } else {
                    rows.append("</td><td></td></tr>\n");
                }
            }
            String html = "<!DOCTYPE html><html lang=\"fa\"><head><meta charset=\"utf-8\"><title>نرخ ارز</title>"
                    + "<script src=\"/assets/app.js\"></script><script>var market = 'currency';</script></head><body>"
                    + "<main id=\"main\"><div class=\"container\"><div class=\"fs-row\"><div class=\"fs-row\"><div class=\"fs-cell\">"
                    + "<table class=\"data-table market-section-right\"><thead><tr><th>عنوان</th><th>نرخ</th><th>تغییر</th></tr></thead>"
                    + "<tbody>\n" + rows + "</tbody></table></div></div></div></div></main></body></html>\n";
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // Each flag here is a plain rectangle whose colour comes from its path, not the country's
        // flag that flagpedia.net serves, and only codes found in the data file's "currencies"
        // list get one.
        server.route("flagpedia\\.net", "GET", "/data/flags/h80/([a-z]+)\\.png", (request, m) -> {
            for (JsonElement e : server.data().list("currencies")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(m.group(1))) return picture(request.path);
            }
            return Response.text(404, "no such flag");
        });
        // Any path on these hosts that ends in .jpg or .png gets a picture, unlike the real hosts,
        // which answer only for the files they hold.
        server.route("cdn\\.pixabay\\.com|image\\.shutterstock\\.com", "GET", "/.+\\.(jpg|png)", (request, m) -> picture(request.path));
    }

    /** A plain placeholder picture in the format that the path names, its colour taken from the path. */
    private static Response picture(String path) throws IOException {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        if (path.endsWith(".png")) return Apis.png(rgb, 80, 60);
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 80, 60);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return new Response(200, "image/jpeg", jpeg.toByteArray());
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
