/*
 * Stores one product line of a basket: the product, its pack and unit quantities, the owning
 * basket's id, and two color strings used by the delta flavor. The constructor sets -1 as the "not
 * set" value for both quantities, and getProductTotalNumber counts -1 as zero when it turns packs
 * into units. The chaining setters let getInstanceCopy build a separate copy that is not stored,
 * and getComment produces the color text only in the delta flavor.
 */
package com.melretor.app.clickapps.realm_model;

import android.content.Context;
import android.util.Log;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.utils.FlavorHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Cart extends RealmObject {

    private static final String TAG = "Cart";
    /**
     * Stored with the cart, which is why CartDAO and BasketDAO can query on "product.id".
     */
    private Product product;
    @PrimaryKey
    private int id;
    private int packNumber;
    private int unitNumber;
    /**
     * Links to Basket.id by value; no object reference, so deleting a basket does not delete its
     * carts by itself.
     */
    private int basketId;

    /** colors of product for delta app */
    private String deltaColor1;
    private String deltaColor2;


    /**
     * -1 marks a quantity the user has not set, and empty color strings are the non-delta default.
     */
    public Cart() {
        setPackNumber(-1);
        setUnitNumber(-1);
        setDeltaColor1("");
        setDeltaColor2("");
    }

    public String getDeltaColor1() {
        return deltaColor1;
    }

    public void setDeltaColor1(String deltaColor1) {
        this.deltaColor1 = deltaColor1;
    }

    public String getDeltaColor2() {
        return deltaColor2;
    }

    public void setDeltaColor2(String deltaColor2) {
        this.deltaColor2 = deltaColor2;
    }

    public int getId() {
        return id;
    }

    /**
     * These setters return this so getInstanceCopy can chain them; setBasketId returns void, so it
     * has to come last in the chain.
     */
    public Cart setId(int id) {
        this.id = id;
        return this;
    }

    public Product getProduct() {
        return product;
    }

    public Cart setProduct(Product product) {
        this.product = product;
        return this;
    }

    public int getPackNumber() {
        return packNumber;
    }

    public Cart setPackNumber(int packNumber) {
        this.packNumber = packNumber;
        return this;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public Cart setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
        return this;
    }

    /**
     * @return Product total pack number + unit number
     */
    public int getProductTotalNumber() {
        final int packNumber = getPackNumber() == -1 ? 0 : getPackNumber();
        final int unitNumber = getUnitNumber() == -1 ? 0 : getUnitNumber();
        // Example: 2 packs of a product with pack_number 12 plus 3 units gives 27; packs -1 and
        // units 5 gives 5.
        return packNumber * getProduct().getPack_number() + unitNumber;
    }

    public int getBasketId() {
        return basketId;
    }

    public void setBasketId(int basketId) {
        this.basketId = basketId;
    }


    /**
     * don't save this method as realm object, it's just instance of this object saved in ram
     *
     * @return instance copy of this object, not usable in realm
     */
    public Cart getInstanceCopy() {
        // Built with the plain constructor, so the copy is not stored; the product is copied
        // through its own getInstanceCopy.
        Cart cart = new Cart();
        cart.setId(getId())
                .setProduct(getProduct().getInstanceCopy())
                .setPackNumber(getPackNumber())
                .setUnitNumber(getUnitNumber())
                .setBasketId(getBasketId());

        // Outside the delta flavor, the copy keeps the empty colors set by the constructor.
        if (FlavorHelper.Companion.isDelta()) {
            cart.setDeltaColor1(getDeltaColor1());
            cart.setDeltaColor2(getDeltaColor2());
        }
        return cart;
    }


    public String getComment(Context context) {
        // Empty in every flavor but delta; there it reads as both color labels, each followed by
        // its value.
        String comment = "";
        if (FlavorHelper.Companion.isDelta()) {
            comment = context.getString(R.string.delta_color_1)
                    + " " + getDeltaColor1() + "، "
                    + context.getString(R.string.delta_color_2)
                    + " " + getDeltaColor2();
        }
        Log.d(TAG, "getComment: comment = " + comment);
        return comment;
    }
}
