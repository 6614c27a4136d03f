/*
 * Tests the Realm-backed DAOs directly, without any activity. Each test starts from an empty
 * default Realm, writes through a DAO and reads it back to check the counts, identity and values
 * that the features rely on. The last two tests use Gson and Parcel on Product to check its JSON
 * field names, that getInstanceCopy makes a separate copy, and the Parcel round trip.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.BasketDAO;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.realm_model.CartDAO;
import com.melretor.app.clickapps.realm_model.Config;
import com.melretor.app.clickapps.realm_model.ConfigDAO;
import com.melretor.app.clickapps.realm_model.Favorite;
import com.melretor.app.clickapps.realm_model.FavoriteDAO;
import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the cart, basket, favourite and config features rest on, through the app's DAOs. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    @Before
    public void emptyStore() {
        // Deleting the default Realm before each test is what lets counts such as 1 or 0 below
        // start from nothing.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    /**
     * Every product has the price 1000 and the name "p" plus its id, for example "p7". Only the id
     * matters to these tests.
     */
    private static Product product(String id) {
        return new Product().setId(id).setName("p" + id).setPrice(1000);
    }

    @Test
    public void cartLineIsAddedUpdatedInPlaceAndDeleted() {
        CartDAO carts = new CartDAO();
        Cart cart = new Cart().setProduct(product("7")).setUnitNumber(2);
        cart.setBasketId(1);
        // A cart line is found by product id and basket id together: "7" in basket 1 here.
        carts.update(cart);
        Cart stored = carts.findCartInBasket("7", 1);
        assertEquals(2, stored.getUnitNumber());

        // The change is made on an instance copy and written back through update, not by setting
        // the stored object directly.
        Cart changed = stored.getInstanceCopy().setUnitNumber(5);
        carts.update(changed);
        // assertSame means the lookup returns the same object as before, which now reads 5. So
        // update rewrote the existing line for product 7 in basket 1, and the size check confirms
        // no second line was added.
        assertSame("updated in place", stored, carts.findCartInBasket("7", 1));
        assertEquals(5, stored.getUnitNumber());
        assertEquals(1, carts.finaAll().size());

        carts.deleteByCartInBasket("7", 1);
        // After deletion the object held earlier is no longer valid, and a new lookup returns
        // null.
        assertFalse(stored.isValid());
        assertNull(carts.findCartInBasket("7", 1));
    }

    @Test
    public void permanentBasketIsDeletedFullyWithItsLines() {
        BasketDAO baskets = new BasketDAO();
        // Points the shared FirstSetup.basketDAO at this instance, so any code that reaches
        // baskets through FirstSetup uses the same DAO during the test.
        FirstSetup.basketDAO = baskets;
        Basket basket = new Basket("weekly");
        baskets.update(basket);
        Basket stored = baskets.finaAll(RuntimeEnvironment.getApplication()).get(0);
        // The permanent flag is set on a copy and saved with update, and then read back by id to
        // show it was written.
        Basket copy = stored.getInstanceCopy();
        copy.setPermanent(true);
        baskets.update(copy);
        assertTrue(baskets.getBasketById(stored.getId()).isPermanent());

        Cart cart = new Cart().setProduct(product("3")).setUnitNumber(1);
        cart.setBasketId(stored.getId());
        new CartDAO().update(cart);
        // The basket now holds product "3" through a cart line keyed by the basket's id.
        assertTrue(baskets.isProductInBasket(RuntimeEnvironment.getApplication(), stored.getId(), "3"));

        // deleteBasketFully must remove the basket and also its cart lines: both the basket lookup
        // and its cart list come back empty.
        baskets.deleteBasketFully(stored.getId());
        assertNull(baskets.getBasketById(stored.getId()));
        assertTrue(baskets.getBasketCarts(stored.getId()).isEmpty());
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        FavoriteDAO favorites = new FavoriteDAO();
        // Adding one favourite and then deleting the stored instance returns the count from 1 to
        // 0.
        favorites.update(new Favorite("9"));
        assertEquals(1, favorites.finaAll().size());
        favorites.deletFavorite(favorites.finaAll().get(0));
        assertEquals(0, favorites.finaAll().size());
    }

    @Test
    public void configIsReplaced() {
        ConfigDAO configs = new ConfigDAO();
        // The second update replaces the first instead of adding to it: one config remains, with
        // 30 and true from the later call.
        configs.update(new Config(10, false));
        configs.update(new Config(30, true));
        assertEquals(1, configs.getAllConfig().size());
        assertTrue(configs.getConfig().getMultipleBaskets());
        assertEquals(30, configs.getConfig().getVisitorTimeLocation());
    }

    @Test
    public void productCopyHasItsOwnCategoriesAndItsCategoryNames() {
        // The JSON has one category_name1 value, one category and one media item. The copy must
        // expose the first two as a name list and a relative image URL.
        Product product = new Gson().fromJson("{\"id\":\"5\",\"category_name1\":\"لبنیات\",\"category\":[{\"id\":2,\"name\":\"شیر\"}],"
                + "\"media\":[{\"id\":\"1\",\"link\":\"/images/product/5.png\"}]}", Product.class);
        Product copy = product.getInstanceCopy();
        assertEquals(java.util.List.of("لبنیات"), copy.getCategoryNames());
        assertEquals("/images/product/5.png", copy.getFirstImageRelativeUrl());
        // Clearing the copy's categories must leave the original's list alone, so the copy has its
        // own list.
        copy.getCategories().clear();
        assertEquals("شیر", product.getCategories().get(0).getName());
    }

    @Test
    public void productReadsCrossedJsonNamesAndSurvivesParcel() {
        // The JSON keys cross over to other getters: measure_name to getUnit_name, unit_name to
        // getPack_name, numunit to getPack_number, quantity to getStock and text to
        // getDescription.
        Product product = new Gson().fromJson("{\"id\":\"5\",\"measure_name\":\"عدد\",\"unit_name\":\"کارتن\","
                + "\"numunit\":12,\"quantity\":40,\"text\":\"desc\",\"price\":2500}", Product.class);
        assertEquals("عدد", product.getUnit_name());
        assertEquals("کارتن", product.getPack_name());
        assertEquals(12, product.getPack_number());
        assertEquals(40, product.getStock());
        assertEquals("desc", product.getDescription());
        // unit_number is also read into pack_number, so both numunit and unit_number give 12.
        assertEquals(12, new Gson().fromJson("{\"unit_number\":12}", Product.class).getPack_number());

        Parcel parcel = Parcel.obtain();
        product.writeToParcel(parcel, 0);
        // Reading must start from position 0. After writing, the position sits at the end, and
        // reading from there would not find the product's data.
        parcel.setDataPosition(0);
        Product back = Product.CREATOR.createFromParcel(parcel);
        assertEquals("5", back.getId());
        assertEquals("کارتن", back.getPack_name());
        assertEquals(12, back.getPack_number());
        assertEquals(2500, back.getPrice());
    }
}
