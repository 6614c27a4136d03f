/*
 * Reads and writes Basket records, and the Cart rows that point to them through an integer
 * basketId, on one default Realm instance. update gives new baskets the next free id, and finaAll
 * mirrors every stored basket into FirstSetup.baskets, seeding a default basket when there are
 * none. Several methods go through FirstSetup.basketDAO rather than this instance, and
 * isProductInBasket may create it. Realm instances are bound to the thread that opened them, so
 * every call must come from the constructing thread, and none may follow close.
 */
package com.melretor.app.clickapps.realm_model;

import android.content.Context;
import android.util.Log;

import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class BasketDAO {

    private static final String TAG = "BasketDAO";
    private Realm realm;

    public BasketDAO() {
        realm = Realm.getDefaultInstance();
    }

    public void close() {
        realm.close();
    }

    public void update(Basket basket) {
        realm.executeTransaction(realm1 -> {
            final Number max = realm1.where(Basket.class)
                    .max("id");
            // Example: stored ids 1 and 3 give max 3, so the new id is 4; an empty table gives a
            // null max, so the new id is 1.
            int id = max == null ? 1 : max.intValue() + 1;

            // passed in realm object already has a local id
            if (basket.getId() != 0) {
                id = basket.getId();
            }

            basket.setId(id);
            // A non-zero incoming id is kept, so saving an existing basket overwrites the record
            // with that id instead of adding one.
            realm1.copyToRealmOrUpdate(basket);
        });
    }

    public RealmResults<Basket> finaAll(Context context) {
        RealmResults<Basket> baskets_result = realm.where(Basket.class).findAll();
        try {
            FirstSetup.baskets.clear();
            if (baskets_result.size() == 0) {
                // After seeding, FirstSetup.baskets stays empty for this call; the saved default
                // only shows up in the list on the next finaAll.
                update(getDefaultBasket(context));
            } else {
                FirstSetup.baskets.addAll(baskets_result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("BASKET", e.getMessage());
        }
        return baskets_result;
    }

    /**
     * The name depends on the config's multipleBaskets flag; the fixed id 1 survives update
     * because it is non-zero, so repeated seeding overwrites the same record.
     */
    public Basket getDefaultBasket(Context context) {
        Basket newBasket;
        if (AppHelperKt.getConfig(context).getMultipleBaskets()) {
            newBasket = new Basket("سبد خرید اصلی");
        } else {
            newBasket = new Basket("سبد خرید");
        }
        newBasket.setId(1);
        return newBasket;
    }

    public void deleteAll(Context context) {
        // Removes basket records only; their Cart rows are left in place.
        realm.executeTransaction(realm -> realm.where(Basket.class).findAll().deleteAllFromRealm());
    }

    public void deleteAllBasketCarts(final int basketId) {
        Log.d(TAG, "deleteAllBasketCarts: basketId = " + basketId);

        realm.executeTransaction(realm -> {
            for (Cart cart : getBasketCarts(basketId)) {
                cart.deleteFromRealm();
            }
        });
    }

    public void deleteBasketFully(final int basketId) {
        realm.executeTransaction(realm -> {
            // Carts are removed before their basket. The basket must exist, since getBasketById
            // returns null when there is no match.
            for (Cart cart : FirstSetup.basketDAO.getBasketCarts(basketId)) cart.deleteFromRealm();
            FirstSetup.basketDAO.getBasketById(basketId).deleteFromRealm();
        });
    }

    public ArrayList<Cart> getBasketCarts(final int basketId) {

        RealmResults<Cart> realmCarts = realm.where(Cart.class).equalTo("basketId", basketId).findAll();

        ArrayList<Cart> carts = new ArrayList<>();
        try {
            // Copies the results into a plain list; the elements are still the stored Realm
            // objects, so later edits to them need a transaction.
            carts.addAll(realmCarts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return carts;
    }

    public Basket getBasketById(int basketId) {
        // Returns null when no basket has that id; findBasketById runs the same query.
        return realm.where(Basket.class).equalTo("id", basketId).findFirst();
    }

    public Basket findBasketById(int id) {
        return realm.where(Basket.class).equalTo("id", id).findFirst();
    }

    /**
     * Deletes only the basket's carts; the Basket record itself stays.
     */
    public void deleteBasketById(final int id) {
        realm.executeTransaction(realm -> {
            for (Cart cart : getBasketCarts(id)) {
                cart.deleteFromRealm();
            }

        });
    }

    public Boolean isProductInBasket(Context context, int basketId, String productId) {
        Boolean bln = false;
        Log.d(TAG, "isProductInBasket: start, id = " + productId);
        if (FirstSetup.basketDAO == null)
            FirstSetup.basketDAO = new BasketDAO();
        // Side effect: refreshes FirstSetup.baskets and seeds the default basket if the table is
        // empty.
        FirstSetup.basketDAO.finaAll(context);
        RealmResults<Cart> realmCarts = realm.where(Cart.class).equalTo("product.id", productId).findAll();
        try {
            // Example: carts for product "p" in baskets 1 and 2, asked for basket 2, gives true;
            // with no cart for "p" the loop never runs and the result is false.
            for (Cart realmCart : realmCarts) {
                if (basketId == realmCart.getBasketId()) {
                    bln = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bln;
    }

}
