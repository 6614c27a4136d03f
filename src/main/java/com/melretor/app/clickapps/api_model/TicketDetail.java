package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a ticket's conversation. The text travels under "text", the name the reply call
 * sends it with. Messages whose user_id equals the ticket's user_id are the user's own.
 */
public class TicketDetail {

    @SerializedName("user_id")
    private int user_id;
    @SerializedName("text")
    private String message;
    @SerializedName("date")
    private String date;

    public int getUser_id() {
        return user_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }
}
