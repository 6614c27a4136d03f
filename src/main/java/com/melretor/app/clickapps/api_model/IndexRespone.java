/*
 * Gson target whose "data" array becomes a list of IndexPro; the list stays null when that key is
 * absent.
 */
package com.melretor.app.clickapps.api_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexRespone {

    @SerializedName("data")
    private List<IndexPro> indexList;

    public List<IndexPro> getIndexList ( ) {
        return indexList;
    }

    public void setIndexList(List<IndexPro> indexList) {
        this.indexList = indexList;
    }

}
