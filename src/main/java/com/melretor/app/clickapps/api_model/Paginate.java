package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged list: the items under "data" and the page numbers that tell whether more
 * pages follow.
 */
public class Paginate<T> {

    @SerializedName("data")
    private List<T> data;
    @SerializedName("current_page")
    private int current_page;
    @SerializedName("last_page")
    private int last_page;

    public List<T> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    /**
     * True when this page is the last one, or past it.
     */
    public boolean isLastPage() {
        return current_page >= last_page;
    }
}
