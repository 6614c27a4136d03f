/*
 * Wraps the default Realm to save, list and clear stored notifications. Every listing is also
 * mirrored into the shared FirstSetup.newNotifications collection. Each instance opens its own
 * Realm in the constructor, and that Realm must be released with close. The instance is used on
 * the thread that created it, because Realm instances are confined to their thread. deleteAll runs
 * finaAll inside its own transaction.
 */
package com.melretor.app.clickapps.realm_model;

import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import io.realm.RealmResults;

public class New_NotificationDAO {
    private Realm realm;

    public New_NotificationDAO() {
        this.realm = Realm.getDefaultInstance();
    }


    public void close(){
        realm.close();
    }


    public void update(New_Notification newNotification) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // max returns null when the table is empty. For example, with stored ids 1, 2 and
                // 5, a notification with id 0 receives 6.
                Number currentId = realm.where(New_Notification.class).max("id");
                int nextId;
                // keep an existing id, otherwise take the next free one
                if (newNotification.getId() != 0)
                    nextId = newNotification.getId();
                else if (currentId == null)
                    nextId = 1;
                else
                    nextId = currentId.intValue() + 1;
                newNotification.setId(nextId);
                // With a kept id this overwrites the existing row of that id rather than failing
                // on the duplicate key.
                realm.copyToRealmOrUpdate(newNotification);
            }
        });
    }

    public RealmResults<New_Notification> finaAll() {
        RealmResults<New_Notification> task = realm.where(New_Notification.class).findAll();
        try {
        // The list is cleared first so it then holds exactly the current results; any exception
        // while copying is printed and the results are still returned.
        FirstSetup.newNotifications.clear();
            for (New_Notification n:task){
                FirstSetup.newNotifications.add(n);
            }
            }catch (Exception e){
            e.printStackTrace();
        }
        return task;
    }
    public void deleteAll(){

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The query and its deletion run inside this transaction.
                finaAll().deleteAllFromRealm();
        }});
    }
}
