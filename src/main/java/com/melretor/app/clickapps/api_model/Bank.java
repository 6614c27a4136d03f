package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

/**
 * A bank a cheque can be drawn on. The id is sent back as "bank_id" with each cheque of an order.
 */
public class Bank {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
