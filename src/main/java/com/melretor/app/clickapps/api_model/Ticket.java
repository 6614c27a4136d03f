package com.melretor.app.clickapps.api_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A support ticket about one order. It is passed to the ticket screens in a Parcel.
 */
public class Ticket implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("order_id")
    private int order_id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("user_id")
    private int user_id;

    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getSubject() {
        return subject;
    }

    public int getUser_id() {
        return user_id;
    }

    /*region Parcel*/
    protected Ticket(Parcel in) {
        // Reads must follow the write order in writeToParcel (id, order_id, subject, user_id).
        this.id = in.readInt();
        this.order_id = in.readInt();
        this.subject = in.readString();
        this.user_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.order_id);
        dest.writeString(this.subject);
        dest.writeInt(this.user_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
    /*endregion*/
}
