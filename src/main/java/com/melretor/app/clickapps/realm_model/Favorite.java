/*
 * Stores a favorite product by its id alone, and the id is also the primary key.
 */
package com.melretor.app.clickapps.realm_model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Favorite extends RealmObject {

    @PrimaryKey
    private String product_id;


    public Favorite() {
    }


    public Favorite(String product_id) {
        setProduct_id(product_id);
    }

    public String getProduct_id() {
        return product_id;
    }

    public Favorite setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    /**
     * Two favorites are equal when their product ids match, and a null argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        Favorite other = (Favorite) obj;
        if (obj == null) {
            return false;
        }else if (getProduct_id().equals(other.getProduct_id())){
            return true;
        }else {
            return false;
        }
    }
}
