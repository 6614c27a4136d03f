package com.melretor.app.clickapps.api_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a placed order: the product, how many, the unit price and the line's amount. The
 * amount is a decimal integer in a string, which the order screens parse to sum the lines.
 */
public class OrderDetail implements Parcelable {

    @SerializedName("orderProduct")
    private Product orderProduct;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("price")
    private long price;
    @SerializedName("amount")
    private String amount;

    public Product getOrderProduct() {
        return orderProduct;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    /*region Parcel*/
    protected OrderDetail(Parcel in) {
        // Reads must follow the write order in writeToParcel.
        this.orderProduct = in.readParcelable(Product.class.getClassLoader());
        this.quantity = in.readInt();
        this.price = in.readLong();
        this.amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.orderProduct, flags);
        dest.writeInt(this.quantity);
        dest.writeLong(this.price);
        dest.writeString(this.amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
    /*endregion*/
}
