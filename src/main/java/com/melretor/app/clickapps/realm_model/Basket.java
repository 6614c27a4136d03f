package com.melretor.app.clickapps.realm_model;

import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Carts belong to a basket through Cart.basketId, not through a Realm link, so every helper here
 * queries carts by id.
 */
public class Basket extends RealmObject {

    private static final String TAG = "Basket";
    /**
     * An id of 0 means "not stored yet". BasketDAO.update then assigns highest id + 1.
     */
    @PrimaryKey
    private int id;
    private String cartName;
    private boolean permanent;

    public Basket() {
        setPermanent(false);
    }

    public Basket(String cartName) {
        setPermanent(false);
        setCartName(cartName);
    }

    public boolean isPermanent() {
        return permanent;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCartName() {
        return cartName;
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    /**
     * calculates all prices in a basket
     *
     * @return total price of the basket
     */
    public long getPrice() {
        // Each cart adds price × units. For example, price 1000, 2 packs of 6 plus 3 units gives
        // 15 units and 15000.
        long price = 0;

        for (Cart cart : FirstSetup.basketDAO.getBasketCarts(getId())) {
            price += cart.getProduct().getPrice() * cart.getProductTotalNumber();
        }

        return price;
    }

    /**
     * Calculates total number of products in this basket
     *
     * @return total number
     */
    public long getTotalCount() {
        int count = 0;

        // Packs are expanded to single units before summing.
        for (Cart cart : FirstSetup.basketDAO.getBasketCarts(getId())) {
            count += cart.getProductTotalNumber();
        }

        return count;
    }


    /**
     * calculates how many kinds of products are in a basket
     *
     * @return number
     */
    public int getProductsCount() {
        // Counts cart rows for this basket, not units.
        return FirstSetup.basketDAO.getBasketCarts(getId()).size();
    }


    public String getPriceText() {
        return FirstSetup.splitDigits(getPrice());
    }


    /**
     * don't save this method as realm object, it's just instance of this object saved in ram
     *
     * @return instance copy of this object, not usable in realm
     */
    public Basket getInstanceCopy() {
        // The copy is unmanaged and holds no carts, because carts are looked up by basket id.
        Basket basket = new Basket();
        basket.setId(getId());
        basket.setPermanent(isPermanent());
        basket.setCartName(getCartName());
        return basket;
    }
}
