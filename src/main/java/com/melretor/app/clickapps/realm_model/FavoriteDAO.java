/*
 * Stores and removes Favorite records on one default Realm instance and mirrors them into
 * FirstSetup.favorites. Because product_id is the primary key, update overwrites instead of
 * duplicating, and deletFavorite matches by that id.
 */
package com.melretor.app.clickapps.realm_model;

import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import io.realm.RealmResults;

public class FavoriteDAO {

    private Realm realm;

    public FavoriteDAO() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Saving the same product id twice leaves one record.
     */
    public void update(Favorite favorite) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm1) {
                realm1.copyToRealmOrUpdate(favorite);
            }
        });
    }

    public void colse() {
        realm.close();
    }

    public RealmResults<Favorite> finaAll() {
        RealmResults<Favorite> favorite_result = realm.where(Favorite.class).findAll();
        try {
            FirstSetup.favorites.clear();
            // Replaces the shared favorites list with everything stored.
            FirstSetup.favorites.addAll(favorite_result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favorite_result;
    }

    public void deleteAll() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm1) {
                // The finaAll call here also refills FirstSetup.favorites with the rows being
                // deleted.
                finaAll().deleteAllFromRealm();
            }
        });
    }

    public void deletFavorite(Favorite favorite) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm1) {
                // Matches by product id, so the given Favorite need not be a stored object; an
                // unknown id deletes nothing.
                realm1.where(Favorite.class).equalTo("product_id", favorite.getProduct_id()).findAll().deleteAllFromRealm();
            }
        });
    }
}
