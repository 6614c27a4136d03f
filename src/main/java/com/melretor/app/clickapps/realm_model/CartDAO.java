/*
 * Reads and writes Cart records on one default Realm instance, giving new carts the next free id
 * when they are saved. finaAll and findBasketCarts replace the shared lists FirstSetup.carts and
 * FirstSetup.basketCarts with the query results. The lookups match carts by product id together
 * with basket id or delta colors. As with the other DAOs, calls must come from the thread that
 * constructed it and must come before close.
 */
package com.melretor.app.clickapps.realm_model;

import android.util.Log;

import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import io.realm.RealmResults;

public class CartDAO {

    private static final String TAG = "CartDAO";
    private Realm realm;

    public CartDAO() {
        realm = Realm.getDefaultInstance();
    }

    public void close() {
        realm.close();
    }

    public void update(Cart cart) {
        realm.executeTransaction(realm1 -> {
            final Number max = realm1.where(Cart.class)
                    .max("id");
            // Same id rule as BasketDAO.update: max id plus one, or 1 for an empty table; a
            // non-zero incoming id is kept and overwrites that record.
            int id = max == null ? 1 : max.intValue() + 1;

            // passed in realm object already has a local id
            if (cart.getId() != 0) {
                id = cart.getId();
            }

            cart.setId(id);
            realm1.copyToRealmOrUpdate(cart);
        });
    }

    public RealmResults<Cart> findBasketCarts(int basketId) {
        RealmResults<Cart> cart_results = realm.where(Cart.class).equalTo("basketId", basketId).findAll();
        try {
            // Replaces FirstSetup.basketCarts wholesale, so it holds only the last basket queried.
            FirstSetup.basketCarts.clear();
            FirstSetup.basketCarts.addAll(cart_results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cart_results;
    }

    public RealmResults<Cart> finaAll() {
        RealmResults<Cart> cart_results = realm.where(Cart.class).findAll();
        try {
            FirstSetup.carts.clear();
            FirstSetup.carts.addAll(cart_results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cart_results;
    }

    public void deleteAll() {
        // Deletes every cart in every basket, then empties the shared cache.
        realm.executeTransaction(realm1 -> finaAll().deleteAllFromRealm());
        // Needed because the finaAll call inside the transaction refilled FirstSetup.carts with
        // the rows it then deleted.
        FirstSetup.carts.clear();
    }

    public Cart findCartInBasket(String pid, int basket_id) {
        Log.d(TAG, "findCartInBasket: start");
        // Returns null when the product has no cart in that basket.
        Cart foundProduct = realm.where(Cart.class)
                .equalTo("product.id", pid)
                .equalTo("basketId", basket_id)
                .findFirst();
        Log.d(TAG, "findCartInBasket: looking for pid =" + pid
                + " bid = " + basket_id
                + " : found = " + foundProduct);
        return foundProduct;
    }

    public void deleteByCartInBasket(String pid, int basket_id) {
        realm.executeTransaction(realm1 -> {
            // A matching cart must exist, since findCartInBasket returns null otherwise.
            Cart targetProduct = findCartInBasket(pid, basket_id);
                targetProduct.deleteFromRealm();
            });
    }

    public Boolean isDeltaColoredProductInCart(String pid, String color1, String color2) {
        // Looks across all baskets; basketId plays no part in the match.
        return realm.where(Cart.class)
                .equalTo("product.id", pid)
                .equalTo("deltaColor1", color1)
                .equalTo("deltaColor2", color2)
                .findFirst() != null;
    }

}
