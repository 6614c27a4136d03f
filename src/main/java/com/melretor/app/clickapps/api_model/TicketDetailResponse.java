package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An element of the ticket details answer; it carries the ticket's messages in order.
 */
public class TicketDetailResponse {

    @SerializedName("ticketDetails")
    private List<TicketDetail> ticketDetails;

    public List<TicketDetail> getTicketDetails() {
        return ticketDetails;
    }
}
