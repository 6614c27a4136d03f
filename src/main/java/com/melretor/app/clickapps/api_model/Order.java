package com.melretor.app.clickapps.api_model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A placed order as the order list returns it. It is passed to the follow-up screens in a Parcel.
 * The id and the amount are decimal integers in strings; the list screen parses both.
 */
public class Order implements Parcelable {

    /**
     * Payment method codes, the same values Activity_Pay sends as "payment_method".
     */
    private static final int PAY_ONLINE = 0;
    private static final int PAY_CASH = 1;
    private static final int PAY_CHEQUE = 2;

    @SerializedName("id")
    private String id;
    @SerializedName("address")
    private String address;
    @SerializedName("amount")
    private String amount;
    @SerializedName("date")
    private String date;
    @SerializedName("payment_method")
    private int payment_method;
    @SerializedName("orderStatus")
    private OrderStatus orderStatus;
    @SerializedName("order_detail")
    private List<OrderDetail> order_detail;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    /**
     * An order without a status gets OrderStatus's placeholder, which reads as just created.
     */
    public OrderStatus getOrderStatus() {
        return orderStatus != null ? orderStatus : OrderStatus.getSampleInstance();
    }

    public List<OrderDetail> getOrder_detail() {
        return order_detail;
    }

    /**
     * Name of the payment method for display; an unknown code gives "".
     */
    public String getPayment_method_name(Context context) {
        switch (payment_method) {
            case PAY_ONLINE:
                return "پرداخت آنلاین";
            case PAY_CASH:
                return "پرداخت نقدی";
            case PAY_CHEQUE:
                return "پرداخت با چک";
            default:
                return "";
        }
    }

    /*region Parcel*/
    protected Order(Parcel in) {
        // Reads must follow the write order in writeToParcel.
        this.id = in.readString();
        this.address = in.readString();
        this.amount = in.readString();
        this.date = in.readString();
        this.payment_method = in.readInt();
        this.orderStatus = in.readParcelable(OrderStatus.class.getClassLoader());
        this.order_detail = in.createTypedArrayList(OrderDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.address);
        dest.writeString(this.amount);
        dest.writeString(this.date);
        dest.writeInt(this.payment_method);
        dest.writeParcelable(this.orderStatus, flags);
        dest.writeTypedList(this.order_detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
    /*endregion*/
}
