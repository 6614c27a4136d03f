/*
 * Realm-persisted profile of the signed-in user, keyed by its login token. It holds account and
 * contact details, an avatar kept as raw bytes, and a weather token. Most setters return the
 * instance for chaining. setWeatherToken returns void instead, so getInstanceCopy has to set that
 * field in a separate statement. getInstanceCopy copies every field onto an object made with the
 * plain constructor. That copy is not attached to any Realm, so it can be read or changed outside
 * a transaction.
 */
package com.melretor.app.clickapps.realm_model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    /**
     * Primary key: UserDAO.update with an existing token replaces that stored user, while a
     * different token adds another row.
     */
    @PrimaryKey
    private String loginToken;
    private int userId;
    private String companyName;
    private String userName;
    private String name;
    private String family;
    private String job;
    private String phoneNumber;
    private String postalCode;
    private String nationalCode;
    private String address;
    private byte[] avatar; //convert image to byte-array and store it in realm as field
    private String weatherToken;

    public String getWeatherToken() {
        return weatherToken;
    }

    public void setWeatherToken(String weatherToken) {
        this.weatherToken = weatherToken;
    }

    public User() {
        // A null avatar means no image is stored, so readers of getAvatar have to handle null.
        this.avatar = null;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public User setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public User setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public User setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public User setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getName() {
        return name;
    }

    public User setName(String name) {
        this.name = name;
        return this;
    }

    public String getFamily() {
        return family;
    }

    public User setFamily(String family) {
        this.family = family;
        return this;
    }

    public String getJob() {
        return job;
    }

    public User setJob(String job) {
        this.job = job;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public User setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public User setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public User setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public User setAddress(String address) {
        this.address = address;
        return this;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public User setAvatar(byte[] avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Values are read through the getters, so this works on a Realm-managed instance and yields a
     * detached object with the same field values.
     */
    public User getInstanceCopy() {
        User copy = new User()
                .setLoginToken(this.getLoginToken())
                .setCompanyName( this.getCompanyName() )
                .setUserId(this.getUserId())
                .setUserName(this.getUserName())
                .setName(this.getName())
                .setFamily(this.getFamily())
                .setJob(this.getJob())
                .setPhoneNumber(this.getPhoneNumber())
                .setPostalCode(this.getPostalCode())
                .setNationalCode(this.getNationalCode())
                .setAddress(this.getAddress())
                .setAvatar(this.getAvatar());
        // Set apart from the chain because setWeatherToken returns void.
        copy.setWeatherToken(this.getWeatherToken());
        return copy;
    }
}
