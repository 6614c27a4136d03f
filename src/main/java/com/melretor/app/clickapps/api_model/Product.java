/*
 * Holds one product record read from JSON through the Gson key names, stored as a Realm object and
 * passed between Android components as a Parcelable. Every public getter and setter goes through
 * the realmGet$/realmSet$ accessors at the end, which read and write the plain fields, and setters
 * return the same instance so calls can chain. Helper methods turn the three flat category names
 * and the media list into string lists. getInstanceCopy builds a fresh copy field by field. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.melretor.app.clickapps.api_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_melretor_app_clickapps_api_model_ProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Realm proxy interface itself, so the accessor methods below are the one place
 * each field is read or assigned.
 */
public class Product extends RealmObject implements Parcelable,
        com_melretor_app_clickapps_api_model_ProductRealmProxyInterface {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("code") private String code;
    /**
     * The JSON key quantity is stored under stock, so the payload key and the code name differ.
     */
    @SerializedName("quantity") private int stock;
    @SerializedName("takhfif") private String takhfif;
    @SerializedName("keyword") private String keyword;
    @SerializedName("status") private String status;
    @SerializedName("text") private String description;

    @SerializedName("price") private long price;
    @SerializedName("masrafi") private long masrafiPrice;
    /**
     * Defaults of 0 for tax and toll apply when the JSON omits them; both constructors also set
     * them to 0 again through the setters.
     */
    @SerializedName("tax") private int tax = 0;
    @SerializedName("toll") private int toll = 0;

    @SerializedName("category_name1") private String category1;
    @SerializedName("category_name2") private String category2;
    @SerializedName("category_name3") private String category3;
    /**
     * Category objects from the category key are kept apart from the three flat name strings
     * above; getCategoryNames reads only the strings.
     */
    @SerializedName("category") private RealmList<Category> categories;

    @SerializedName("media") private RealmList<Media> medias;

    @SerializedName("measure_name") private String unit_name;
    /**
     * Gson fills this from unit_number, or from numunit when the payload uses that key instead.
     */
    @SerializedName(value = "unit_number", alternate = {"numunit"})
    private int pack_number;
    /**
     * The JSON key unit_name lands in pack_name while measure_name lands in unit_name, so these
     * field names do not match their keys.
     */
    @SerializedName("unit_name") private String pack_name;

    /**
     * When Realm creates this object as a proxy subclass, the object context is injected before
     * any accessor runs; tax and toll are then set to 0 through the setters.
     */
    public Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$tax(0);
        realmSet$toll(0);
    }

    /**
     * Builds a new list of the non-null, non-empty flat category names in the order 1, 2, 3; for
     * example category1 "A", category2 "" and category3 null give ["A"], and three missing names
     * give an empty list, never null.
     */
    public ArrayList<String> getCategoryNames() {
        ArrayList<String> categoryList = new ArrayList<>();
        if(realmGet$category1() != null && !realmGet$category1().isEmpty())
            categoryList.add(realmGet$category1());
        if(realmGet$category2() != null && !realmGet$category2().isEmpty())
            categoryList.add(realmGet$category2());
        if(realmGet$category3() != null && !realmGet$category3().isEmpty())
            categoryList.add(realmGet$category3());

        return categoryList;
    }

    /**
     * Returns the link of the first media item, or null when the list is null or empty; the link
     * returned may itself be null.
     */
    public String getFirstImageRelativeUrl() {
        if(realmGet$medias() == null || realmGet$medias().size() == 0)
            return null;

        return realmGet$medias().get(0).getLink();
    }

    /**
     * Collects each non-null, non-empty media link in list order, but returns null instead of an
     * empty list both when there is no media and when every link is blank, so callers must
     * null-check.
     */
    public List<String> getImageRelativeUrls() {
        if(realmGet$medias() == null || realmGet$medias().size() == 0)
            return null;

        List<String> strings = new ArrayList<>();
        for(Media media : realmGet$medias()) {
            String link = media.getLink();
            if (link != null && !link.equals("")) {
                strings.add(link);
            }
        }

        if(strings.size() == 0)
            return null;

        return strings;
    }

    public String getId() {
        return realmGet$id();
    }
    /**
     * Setters return this so getInstanceCopy can chain them in one expression.
     */
    public Product setId(String id) {
        realmSet$id(id);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public Product setName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getCode() {
        return realmGet$code();
    }

    public Product setCode(String code) {
        realmSet$code(code);
        return this;
    }

    public int getStock() {
        return realmGet$stock();
    }

    public Product setStock(int stock) {
        realmSet$stock(stock);
        return this;
    }

    public String getTakhfif() {
        return realmGet$takhfif();
    }

    public Product setTakhfif(String takhfif) {
        realmSet$takhfif(takhfif);
        return this;
    }

    public String getKeyword() {
        return realmGet$keyword();
    }

    public Product setKeyword(String keyword) {
        realmSet$keyword(keyword);
        return this;
    }

    public String getStatus() {
        return realmGet$status();
    }

    public Product setStatus(String status) {
        realmSet$status(status);
        return this;
    }

    public String getDescription() {
        return realmGet$description();
    }

    public Product setDescription(String description) {
        realmSet$description(description);
        return this;
    }

    public long getPrice() {
        return realmGet$price();
    }

    public Product setPrice(long price) {
        realmSet$price(price);
        return this;
    }

    public long getMasrafiPrice() {
        return realmGet$masrafiPrice();
    }

    public Product setMasrafiPrice(long masrafiPrice) {
        realmSet$masrafiPrice(masrafiPrice);
        return this;
    }

    public int getTax() {
        return realmGet$tax();
    }

    public Product setTax(int tax) {
        realmSet$tax(tax);
        return this;
    }

    public int getToll() {
        return realmGet$toll();
    }

    public Product setToll(int toll) {
        realmSet$toll(toll);
        return this;
    }

    public String getPack_name() {
        return realmGet$pack_name();
    }

    public Product setPack_name(String pack_name) {
        realmSet$pack_name(pack_name);
        return this;
    }

    public int getPack_number() {
        return realmGet$pack_number();
    }

    public Product setPack_number(int pack_number) {
        realmSet$pack_number(pack_number);
        return this;
    }

    public String getUnit_name() {
        return realmGet$unit_name();
    }

    public Product setUnit_name(String unit_name) {
        realmSet$unit_name(unit_name);
        return this;
    }

    public Product setMedias(RealmList<Media> medias) {
        realmSet$medias(medias);
        return this;
    }

    public List<Category> getCategories() {
        return realmGet$categories();
    }

    public Product setCategories(RealmList<Category> categories) {
        realmSet$categories(categories);
        return this;
    }

    /**
     * Creates a new Product and copies every field into it; each media and category element is
     * copied through its own getInstanceCopy, and a null list stays null in the copy because its
     * branch is skipped.
     */
    public Product getInstanceCopy() {
        Product newInstance = new Product();

        if (realmGet$medias() != null) {
            RealmList<Media> newMediass = new RealmList<>();
            for (Media media : realmGet$medias()) {
                newMediass.add(media.getInstanceCopy());
            }
            newInstance.setMedias(newMediass);
        }

        if (realmGet$categories() != null) {
            RealmList<Category> newCategories = new RealmList<>();
            for (Category category : realmGet$categories()) {
                newCategories.add(category.getInstanceCopy());
            }
            newInstance.setCategories(newCategories);
        }
        // The three flat category names have no public setters, so they are copied through the
        // accessors directly.
        newInstance.realmSet$category1(realmGet$category1());
        newInstance.realmSet$category2(realmGet$category2());
        newInstance.realmSet$category3(realmGet$category3());

        // The last setter in the chain returns the new instance, which is the method's result.
        return newInstance.setId(realmGet$id()).setName(realmGet$name()).setCode(realmGet$code())
                .setStock(realmGet$stock()).setTakhfif(realmGet$takhfif()).setKeyword(realmGet$keyword())
                .setStatus(realmGet$status()).setDescription(realmGet$description()).setPrice(realmGet$price())
                .setMasrafiPrice(realmGet$masrafiPrice()).setTax(realmGet$tax()).setToll(realmGet$toll())
                .setPack_name(realmGet$pack_name()).setPack_number(realmGet$pack_number())
                .setUnit_name(realmGet$unit_name());
    }


    /**
     * Reads fields in the same order writeToParcel writes them; changing one side without the
     * other shifts every later value. The tax and toll zeroing is overwritten by the parcel values
     * that follow.
     */
    protected Product(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$tax(0);
        realmSet$toll(0);
        realmSet$id(in.readString());
        realmSet$name(in.readString());
        realmSet$code(in.readString());
        realmSet$stock(in.readInt());
        realmSet$takhfif(in.readString());
        realmSet$keyword(in.readString());
        realmSet$status(in.readString());
        realmSet$description(in.readString());
        realmSet$price(in.readLong());
        realmSet$masrafiPrice(in.readLong());
        realmSet$tax(in.readInt());
        realmSet$toll(in.readInt());
        realmSet$pack_name(in.readString());
        realmSet$pack_number(in.readInt());
        realmSet$unit_name(in.readString());
        // Empty lists are installed first because readList fills the list it is given, so both
        // lists are non-null after unparceling.
        realmSet$medias(new RealmList<Media>());
        in.readList(realmGet$medias(), Media.class.getClassLoader());
        realmSet$categories(new RealmList<Category>());
        in.readList(realmGet$categories(), Category.class.getClassLoader());
    }
    /**
     * Writes id through unit_name, then media and categories; category1 to category3 are not
     * written, so an unparceled product has null flat names and getCategoryNames on it returns an
     * empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$code());
        dest.writeInt(realmGet$stock());
        dest.writeString(realmGet$takhfif());
        dest.writeString(realmGet$keyword());
        dest.writeString(realmGet$status());
        dest.writeString(realmGet$description());
        dest.writeLong(realmGet$price());
        dest.writeLong(realmGet$masrafiPrice());
        dest.writeInt(realmGet$tax());
        dest.writeInt(realmGet$toll());
        dest.writeString(realmGet$pack_name());
        dest.writeInt(realmGet$pack_number());
        dest.writeString(realmGet$unit_name());
        dest.writeList(realmGet$medias());
        dest.writeList(realmGet$categories());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a Product from a Parcel through the protected constructor
     * and to allocate typed arrays.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    // Realm proxy accessors

    @Override
    public RealmList<Category> realmGet$categories() {
        // These accessors return and assign the backing fields directly, and every public getter
        // and setter passes through them.
        return categories;
    }

    @Override
    public String realmGet$category1() {
        return category1;
    }

    @Override
    public String realmGet$category2() {
        return category2;
    }

    @Override
    public String realmGet$category3() {
        return category3;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$keyword() {
        return keyword;
    }

    @Override
    public long realmGet$masrafiPrice() {
        return masrafiPrice;
    }

    @Override
    public RealmList<Media> realmGet$medias() {
        return medias;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$pack_name() {
        return pack_name;
    }

    @Override
    public int realmGet$pack_number() {
        return pack_number;
    }

    @Override
    public long realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$stock() {
        return stock;
    }

    @Override
    public String realmGet$takhfif() {
        return takhfif;
    }

    @Override
    public int realmGet$tax() {
        return tax;
    }

    @Override
    public int realmGet$toll() {
        return toll;
    }

    @Override
    public String realmGet$unit_name() {
        return unit_name;
    }

    @Override
    public void realmSet$categories(RealmList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$category1(String category1) {
        this.category1 = category1;
    }

    @Override
    public void realmSet$category2(String category2) {
        this.category2 = category2;
    }

    @Override
    public void realmSet$category3(String category3) {
        this.category3 = category3;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$keyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void realmSet$masrafiPrice(long masrafiPrice) {
        this.masrafiPrice = masrafiPrice;
    }

    @Override
    public void realmSet$medias(RealmList<Media> medias) {
        // The list reference is stored as given, so later changes to that list show up in
        // getImageRelativeUrls and getFirstImageRelativeUrl.
        this.medias = medias;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    @Override
    public void realmSet$pack_number(int pack_number) {
        this.pack_number = pack_number;
    }

    @Override
    public void realmSet$price(long price) {
        this.price = price;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$stock(int stock) {
        this.stock = stock;
    }

    @Override
    public void realmSet$takhfif(String takhfif) {
        this.takhfif = takhfif;
    }

    @Override
    public void realmSet$tax(int tax) {
        this.tax = tax;
    }

    @Override
    public void realmSet$toll(int toll) {
        this.toll = toll;
    }

    @Override
    public void realmSet$unit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
