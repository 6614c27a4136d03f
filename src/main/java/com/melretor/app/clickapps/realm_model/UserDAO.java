/*
 * Wraps the default Realm to read, replace and delete the stored User. Each listing points
 * FirstSetup.user at the first stored row, or at null when there is none. The Realm is opened in
 * the constructor and released by close.
 */
package com.melretor.app.clickapps.realm_model;

import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserDAO {
    private final Realm realm;

    public UserDAO() {
        this.realm = Realm.getDefaultInstance();
    }

    public void close(){
        realm.close();
    }

    public RealmResults<User> finaAll() {
        RealmResults<User> task = realm.where(User.class).findAll();

        try {
            // On an empty table get(0) throws, and the catch then sets FirstSetup.user to null.
            FirstSetup.user = task.get(0);
        }catch (Exception e){
            e.printStackTrace();
            FirstSetup.user = null;
            }

        return task;
    }

    public void deleteAll(){
        realm.executeTransaction(realm1 -> finaAll().deleteAllFromRealm());
        // Cleared again after the transaction, so the shared user is null even if the listing had
        // just set it.
        FirstSetup.user = null;
    }

    public void update(User user){
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(user));
    }
}
