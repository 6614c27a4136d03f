/*
 * Media record that ties a link string to a product id. Gson reads it from JSON, Realm stores it
 * and Android parcels it between components. Chained setters let getInstanceCopy build a new
 * unmanaged copy. The Parcel constructor and writeToParcel both use the order id, product_id,
 * link.
 */
package com.melretor.app.clickapps.api_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Media extends RealmObject implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("product_id")
    private String product_id;
    @SerializedName("link")
    private String link;

    /**
     * Realm requires this public no-argument constructor on its model classes.
     */
    public Media() {
    }

    public String getId() {
        return id;
    }

    public Media setId(String id) {
        this.id = id;
        return this;
    }

    public String getProduct_id() {
        return product_id;
    }

    public Media setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public String getLink() {
        return link;
    }

    public Media setLink(String link) {
        this.link = link;
        return this;
    }


    /**
     * Creates the copy with new, so it holds the three current values and is not attached to any
     * Realm.
     */
    public Media getInstanceCopy() {
        return new Media()
                .setId(id)
                .setProduct_id(product_id)
                .setLink(link)
                ;
    }

    /*region Parcel*/
    protected Media(Parcel in) {
        // Reads three strings in the order that writeToParcel writes them; both sides must keep
        // the same order.
        this.id = in.readString();
        this.product_id = in.readString();
        this.link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.product_id);
        dest.writeString(this.link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
    /*endregion*/
}
