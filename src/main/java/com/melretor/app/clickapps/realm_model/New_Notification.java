/*
 * Realm-persisted record of one received push notification, holding a title, body, logo URL and
 * link under an integer primary key. Each setter returns the same instance, so a notification can
 * be built in one chained expression. An id of 0 is the unassigned state that
 * New_NotificationDAO.update replaces with the next free id.
 */
package com.melretor.app.clickapps.realm_model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class New_Notification extends RealmObject {

    /**
     * Primary key, so saving a second record with the same id overwrites the stored row instead of
     * adding one.
     */
    @PrimaryKey
    private int id;
    private String title;
    private String body;
    private String logoUrl;
    private String link;


    /**
     * Realm builds managed objects through this public no-argument constructor.
     */
    public New_Notification() {}

    public int getId() {
        return id;
    }

    public New_Notification setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public New_Notification setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getBody() {
        return body;
    }

    public New_Notification setBody(String body) {
        this.body = body;
        return this;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public New_Notification setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public String getLink() {
        return link;
    }

    public New_Notification setLink(String link) {
        this.link = link;
        return this;
    }
}
