package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

/**
 * The user as the login response sends it under "userInfo". Activity_Login copies these values
 * into the stored realm_model.User. A missing "isActive" key reads as false, an inactive account.
 */
public class User {

    @SerializedName("id")
    private int id;
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("job")
    private String job;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("nationalCode")
    private String nationalCode;
    @SerializedName("address")
    private String address;

    public int getId() {
        return id;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getJob() {
        return job;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getAddress() {
        return address;
    }
}
