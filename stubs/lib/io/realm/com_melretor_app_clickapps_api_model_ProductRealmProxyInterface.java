// Stand-in for the interface that Realm's annotation processor generates for the app's
// api_model.Product: io.realm's native core cannot run on a plain JVM under Robolectric, so the
// app uses an in-memory io.realm and no processor runs. It declares exactly the accessor pairs that
// Product implements.
package io.realm;

import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.api_model.Media;

/**
 * One realmGet$/realmSet$ pair per stored field of Product.
 */
public interface com_melretor_app_clickapps_api_model_ProductRealmProxyInterface {

    RealmList<Category> realmGet$categories();

    void realmSet$categories(RealmList<Category> categories);

    String realmGet$category1();

    void realmSet$category1(String category1);

    String realmGet$category2();

    void realmSet$category2(String category2);

    String realmGet$category3();

    void realmSet$category3(String category3);

    String realmGet$code();

    void realmSet$code(String code);

    String realmGet$description();

    void realmSet$description(String description);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$keyword();

    void realmSet$keyword(String keyword);

    long realmGet$masrafiPrice();

    void realmSet$masrafiPrice(long masrafiPrice);

    RealmList<Media> realmGet$medias();

    void realmSet$medias(RealmList<Media> medias);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$pack_name();

    void realmSet$pack_name(String pack_name);

    int realmGet$pack_number();

    void realmSet$pack_number(int pack_number);

    long realmGet$price();

    void realmSet$price(long price);

    String realmGet$status();

    void realmSet$status(String status);

    int realmGet$stock();

    void realmSet$stock(int stock);

    String realmGet$takhfif();

    void realmSet$takhfif(String takhfif);

    int realmGet$tax();

    void realmSet$tax(int tax);

    int realmGet$toll();

    void realmSet$toll(int toll);

    String realmGet$unit_name();

    void realmSet$unit_name(String unit_name);
}
