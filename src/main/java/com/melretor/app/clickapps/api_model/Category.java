/*
 * Category record that Gson fills from JSON, Realm stores and Android passes between components as
 * a Parcelable. The setters return the instance, so getInstanceCopy can chain them into a new
 * object with the same four values. The Parcel constructor and writeToParcel share one field
 * order: id, name, level, pic.
 */
package com.melretor.app.clickapps.api_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Category extends RealmObject implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private String level;
    @SerializedName("pic")
    private String pic;

    /**
     * Realm needs a public no-argument constructor on its model classes, and getInstanceCopy
     * starts from it.
     */
    public Category() {
    }

    public int getId() {
        return id;
    }

    public Category setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Category setName(String name) {
        this.name = name;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public Category setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getPic() {
        return pic;
    }

    public Category setPic(String pic) {
        this.pic = pic;
        return this;
    }


    /**
     * Builds the copy with new, so it is not attached to any Realm, and copies each field through
     * the chained setters.
     */
    public Category getInstanceCopy() {
        return new Category()
                .setId(id)
                .setName(name)
                .setLevel(level)
                .setPic(pic)
                ;
    }

    /*region Parcel*/
    protected Category(Parcel in) {
        // Must read in the same order that writeToParcel writes. Swapping name and level on one
        // side only would swap their values after a round trip.
        this.id = in.readInt();
        this.name = in.readString();
        this.level = in.readString();
        this.pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.level);
        dest.writeString(this.pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    /*endregion*/

}
